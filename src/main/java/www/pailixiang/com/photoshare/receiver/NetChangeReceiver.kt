/*
 * Refreshes the shared IP in AlbumData on each connectivity broadcast, then tells NetworkMonitor
 * whether the active network is absent (NONE), Wi-Fi (WIFI) or something else (OTHER).
 */
package www.pailixiang.com.photoshare.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import app.util2.IpUtils
import network.NetworkMonitor
import network.PhotoCommand
import www.pailixiang.com.photoshare.entity.AlbumData
import logging.AppLogger

class NetChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (null != context) {
            // Logs the IP before it is replaced.
            AppLogger.d("onReceive getIP ${AlbumData.ip.get()}")
            AlbumData.ip.set(IpUtils.resolveIpAddress(context))
            val wifi = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
            NetworkMonitor.notifyChanged(
                when {
                    // A null activeNetworkInfo counts as disconnected, so later branches see a
                    // non-null network.
                    wifi?.isConnected != true -> PhotoCommand.NONE
                    wifi.type == ConnectivityManager.TYPE_WIFI -> PhotoCommand.WIFI
                    else -> PhotoCommand.OTHER
                }
            )
        }
    }
}
