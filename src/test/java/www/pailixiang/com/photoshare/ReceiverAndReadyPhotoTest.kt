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
        org.junit.Assert.assertTrue(java.io.File(app.getPailixiangDir(app), "thumbnail/77").isDirectory)
        org.junit.Assert.assertTrue(java.io.File(app.getBigCacheDir(app), "77").isDirectory)
        org.junit.Assert.assertTrue(photo.cache.CacheManager.getInstance().isReady)
    }
}
