package www.pailixiang.com.photoshare.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.util2.IpUtils
import www.pailixiang.com.photoshare.entity.AlbumData
import logging.AppLogger

class NetChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // With no context, the stored address is left as it was.
        if (null != context) {
            // Logs the previous address, since it is replaced on the next line.
            AppLogger.d("onReceive getIP ${AlbumData.ip.get()}")
            AlbumData.ip.set(IpUtils.resolveIpAddress(context))
            val wifi = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager).activeNetworkInfo
            network.NetworkMonitor.notifyChanged(when { wifi?.isConnected != true -> network.PhotoCommand.NONE
                wifi.type == android.net.ConnectivityManager.TYPE_WIFI -> network.PhotoCommand.WIFI else -> network.PhotoCommand.OTHER })
        }
    }
}
