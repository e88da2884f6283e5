/*
 * Robolectric tests of three app entry points that need no login: the connectivity receiver, the
 * "/ready/photo" route and the "/common/ssdp" route. Each test boots the app through
 * AppDriver.start() and then checks one side effect: a refreshed address, folders created on disk
 * and a ready cache, or a device reply shown on screen. The SSDP test points the search at a
 * loopback UDP responder through system properties and clears those properties at the end.
 */
package www.pailixiang.com.photoshare

import android.content.Intent
import android.net.ConnectivityManager
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import www.pailixiang.com.photoshare.entity.AlbumData

@RunWith(RobolectricTestRunner::class)
class ReceiverAndReadyPhotoTest {
    @Test
    fun aNetworkChangeRefreshesTheFtpAddress() {
        AppDriver.start()
        // A marker value; any address the receiver writes will differ from it.
        AlbumData.ip.set("stale")
        @Suppress("DEPRECATION")
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        AppDriver.idle()
        assertNotEquals("stale", AlbumData.ip.get())
    }

    @Test
    fun readyPhotoPreparesTheAlbumsFolders() {
        AppDriver.start()
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/ready/photo").withString("id", "77").navigation()
        AppDriver.launch(AppDriver.nextStarted())
        val app = www.pailixiang.com.photoshare.application.MyApp.getInstance()
        // The route's id (77) names the album's thumbnail folder and its large-image cache folder.
        org.junit.Assert.assertTrue(java.io.File(app.getPailixiangDir(app), "thumbnail/77").isDirectory)
        org.junit.Assert.assertTrue(java.io.File(app.getBigCacheDir(app), "77").isDirectory)
        org.junit.Assert.assertTrue(photo.cache.CacheManager.getInstance().isReady)
    }

    @Test
    fun ssdpSearchShowsTheDevicesReply() {
        val responder = java.net.DatagramSocket(0, java.net.InetAddress.getLoopbackAddress())
        // Set before the screen starts, so its search goes to the local responder.
        System.setProperty("photoshare.ssdp.address", "127.0.0.1")
        System.setProperty("photoshare.ssdp.port", responder.localPort.toString())
        val asked = java.util.concurrent.CompletableFuture<String>()
        Thread {
            val packet = java.net.DatagramPacket(ByteArray(1024), 1024)
            var request: String
            do {
                responder.receive(packet)
                request = String(packet.data, 0, packet.length)
            } while (!request.startsWith("M-SEARCH * HTTP/1.1\r\n") || !request.contains("\r\nMAN: \"ssdp:discover\"\r\n"))
            asked.complete(request)
            val reply = "HTTP/1.1 200 OK\r\nST:miivii\r\nUSN:camera-1".toByteArray()
            // The reply goes back to the port the search came from.
            responder.send(java.net.DatagramPacket(reply, reply.size, packet.socketAddress))
        }.start()
        try {
            AppDriver.start()
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/common/ssdp").navigation()
            val screen = AppDriver.launch(AppDriver.nextStarted())
            AppDriver.waitUntil("the reply on screen") {
                // The screen shows the reply's USN joined to the sender's address.
                AppDriver.find(screen.window.decorView) { it is android.widget.TextView && it.text.contains("USN:camera-1/127.0.0.1") } != null
            }
            // The search must ask for MX 5 and the ST value that the reply echoes.
            org.junit.Assert.assertTrue(asked.get().contains("\r\nMX: 5\r\nST:miivii\r\n\r\n"))
        } finally {
            // Cleared even on failure, so that the properties do not leak into other tests in the
            // same JVM.
            responder.close()
            System.clearProperty("photoshare.ssdp.address")
            System.clearProperty("photoshare.ssdp.port")
        }
    }
}
