/*
 * Runs one SSDP search when the screen starts and prints the replies into a text view. initData
 * launches through the view model, runs the blocking searchDevices on a private two-thread pool,
 * awaits the list and formats it. searchDevices holds a Wi-Fi multicast lock while it sends one
 * search message and reads a reply, and its finally block closes the client and releases the lock
 * even when an error occurs. The thread pool belongs to the activity and is closed in onDestroy.
 */
package www.pailixiang.com.photoshare.ac

import android.content.Context
import android.net.wifi.WifiManager
import android.util.Log
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import helper.launch
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.newFixedThreadPoolContext
import logging.AppLogger
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import net.tortarel.SsdpClient
import www.pailixiang.com.photoshare.R
import www.pailixiang.com.photoshare.base.BaseActivity
import www.pailixiang.com.photoshare.bean.SSDPSearchMsg
import www.pailixiang.com.photoshare.databinding.ActivitySsdpBinding
import www.pailixiang.com.photoshare.viewmodel.SsdpViewModel

@Route(path = "/common/ssdp")
class SsdpActivity : BaseActivity<ActivitySsdpBinding>() {

    /**
     * A fixed pool of two threads named "bg", used only for the search and closed in onDestroy.
     */
    private val backgroundScope: ExecutorCoroutineDispatcher = newFixedThreadPoolContext(2, "bg")

    private var multicastLock: WifiManager.MulticastLock? = null

    /**
     * Shared result list: it is cleared just before a reply is read, and searchDevices returns
     * this same instance.
     */
    private val foundDevices = mutableListOf<String>()

    override fun getLayoutId(): Int = R.layout.activity_ssdp

    private val ssdpViewModel: SsdpViewModel by lazy {
        getViewModel<SsdpViewModel> { parametersOf(this) }
    }

    override fun initData() {
        ssdpViewModel.launch({
            // async on the pool keeps the blocking socket work off the launching context, and
            // await suspends until the list is ready.
            val lastDataDeferred: Deferred<List<String>> = async(backgroundScope) {
                searchDevices()
            }

            var result = StringBuilder()

            val list = lastDataDeferred.await()
            list.forEachIndexed { index, s ->
                result.append(index).append("\r")
                        .append("\t").append(s).append("\r\n")
                        .append("-----------------------").append("\r\n")
            }

            val retString = result.toString()
            binding.tvResult.text = retString
            Log.d(className, "result = $retString")

        })
    }

    private fun searchDevices(): List<String> {
        acquireMulticastLock()

        val sch = SSDPSearchMsg("ST:miivii")
        var client: SsdpClient? = null
        try {
            client = SsdpClient()
            // Send a datagram using the SsdpClient
            client.send(sch.toString())

            Log.i(className, "要发送的消息为：$sch")


            foundDevices.clear()
            // Obtain a DatagramPacket representing the received packet
            val packet = client.receive()
            // The whole packet buffer is decoded, so the trim, which drops every character up to '
            // ', strips the trailing NUL bytes and line breaks along with spaces.
            val remoteMessage = String(packet!!.data).trim { it <= ' ' }
            val remoteAddr = packet.address.toString().trim()
            Log.e(className, "接收到的消息为：\n" + remoteMessage + "\n来源IP地址：" + remoteAddr)

            // Message and sender address are joined with no separator between them.
            foundDevices.add("$remoteMessage$remoteAddr")
        } catch (e: Exception) {
            // Errors are only logged; the method still returns the list as it stands.
            AppLogger.logError(e.fillInStackTrace())
        } finally {

            client?.close()

            releaseMulticastLock()
        }
        return foundDevices
    }

    private fun acquireMulticastLock() {
        val wifi = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // A new lock is created for each search. Because it is reference counted, every acquire
        // must be matched by exactly one release, which the finally block performs.
        multicastLock = wifi.createMulticastLock("multicastLock")
        multicastLock?.setReferenceCounted(true)
        multicastLock?.acquire()
    }

    private fun releaseMulticastLock() {
        if (multicastLock != null) multicastLock!!.release()
    }

    override fun onClick(v: View?) {

    }

    override fun onRefresh(isRefresh: Boolean) {

    }

    /**
     * Closing the dispatcher ends its two threads together with the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        backgroundScope.close()
    }
}
