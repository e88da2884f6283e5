/*
 * Checks two FileUtils helpers under Robolectric. cleanExpiredFiles must remove a file dated 200
 * days back and keep one just written. writeTextFile and readTextFile must return text mixing
 * Chinese and Latin characters unchanged.
 */
package app.util

import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FileUtilsTest {
    @Test
    fun cleaningKeepsRecentFilesAndDeletesOldOnes() {
        val folder = Files.createTempDirectory("clean").toFile()
        val recent = File(folder, "recent.jpg").apply { writeText("x") }
        // The 200L makes the arithmetic Long: 200 × 24 × 60 × 60 × 1000 is 17,280,000,000 ms,
        // which would overflow an Int.
        val old = File(folder, "old.jpg").apply { writeText("x"); setLastModified(System.currentTimeMillis() - 200L * 24 * 60 * 60 * 1000) }
        FileUtils.cleanExpiredFiles(folder)
        assertTrue(recent.exists())
        assertFalse(old.exists())
    }

    @Test
    fun textReadsBackAsItWasWritten() {
        val file = File.createTempFile("text", ".txt")
        FileUtils.writeTextFile(file, "相册 Album")
        assertEquals("相册 Album", FileUtils.readTextFile(file))
    }
}
