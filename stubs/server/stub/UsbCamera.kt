// Stand-in for a camera on the USB cable (a device, not rebuilt): a still-image interface whose
// bulk endpoints speak PTP. Each JPEG in [folder] is one object, its handle its place in name
// order from 1; a photo [take]n while connected is also reported in Canon's event list (GetEvent),
// and waits in a Sony camera's memory (handle 0xFFFFC001, announced by property 0xD215) for its PC mode.
// Robolectric puts [Connection] in place of the USB connection, which hands the camera each
// container the app writes and reads back the camera's answer; a [massStorage] camera is read
// through Android's MTP host instead, which [Mtp] plays over the same folder.
package stub

import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.mtp.MtpConstants
import android.mtp.MtpDevice
import android.mtp.MtpDeviceInfo
import android.mtp.MtpObjectInfo
import org.robolectric.util.ReflectionHelpers
import android.hardware.usb.IUsbSerialReader
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.SimpleDateFormat
import java.util.Locale
import javax.imageio.ImageIO
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowUsbDeviceConnection

class UsbCamera(val vendorId: Int, val folder: File, massStorage: Boolean = false) {
    /** Every operation the app sent, with its parameters. */
    val operations = mutableListOf<Pair<Int, List<Int>>>()
    private val events = mutableListOf<Int>()
    private val answer = ArrayDeque<ByteArray>()
    private var reading: ByteBuffer? = null

    val device: UsbDevice = UsbDevice.Builder("/dev/bus/usb/001/002", vendorId, 0x3294, 0, 0, 0, "Maker", "Camera $vendorId", "1.0",
        arrayOf(UsbConfiguration(1, "PTP", 0, 0).apply {
            setInterfaces(arrayOf((if (massStorage) UsbInterface(0, 0, "MTP", UsbConstants.USB_CLASS_MASS_STORAGE, 6, 0x50)
                else UsbInterface(0, 0, "PTP", UsbConstants.USB_CLASS_STILL_IMAGE, 1, 1)).apply {
                setEndpoints(arrayOf(UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 512, 0),
                    UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 512, 0),
                    UsbEndpoint(0x83, UsbConstants.USB_ENDPOINT_XFER_INT, 64, 8)))
            }))
        }), "0001", false, false, false, false, false)
        .build(object : IUsbSerialReader.Stub() { override fun getSerial(packageName: String?) = "0001" })

    fun photos(): List<File> = folder.listFiles { f -> f.name.endsWith(".JPG") }!!.sortedBy { it.name }

    fun take(name: String, jpeg: ByteArray) = synchronized(this) {
        File(folder, name).writeBytes(jpeg)
        events.add(photos().indexOfFirst { it.name == name } + 1)
    }

    /** An operation container from the app: the answer waits for the reads that follow. */
    @Synchronized
    fun receive(request: ByteBuffer) {
        val length = request.int
        request.short
        val code = request.short.toInt() and 0xFFFF
        val transaction = request.int
        val params = List((length - 12) / 4) { request.int }
        operations.add(code to params)
        val shot = params.firstOrNull() == SONY_SHOT
        val photo = params.firstOrNull()?.let { photos().getOrNull((if (shot) events.firstOrNull() ?: 0 else it) - 1) }
        val data: ByteArray? = when (code) {
            0x1002, 0x9201 -> null
            0x1007 -> photos().let { all ->
                val jpegs = if (params[1] == 0 || params[1] == 0x3801) all.indices.map { it + 1 } else emptyList()
                le(4 + 4 * jpegs.size).putInt(jpegs.size).apply { jpegs.forEach { putInt(it) } }.array()
            }
            0x1008 -> photo?.let { objectInfo(it) }
            0x1009 -> photo?.readBytes().also { if (shot && photo != null) events.removeAt(0) }
            0x9202 -> ByteArray(8)
            0x9209 -> le(8 + 11).putLong(1).putShort(0xD215.toShort()).putShort(4).putShort(1).putShort(0)
                .putShort(if (events.isEmpty()) 0 else 0x8001.toShort()).put(0).array()
            0x9116 -> le(8 + 18 * events.size + 8).apply {
                events.forEach { putInt(18).putInt(0xC181).putInt(it).putInt(0).putShort(0x3801) }
                events.clear()
                putInt(8).putInt(0)
            }.array()
            else -> return respond(0x2005, transaction)
        }
        if (code in listOf(0x1008, 0x1009) && photo == null) return respond(0x2009, transaction)
        if (data != null) answer.add(le(12 + data.size).putInt(12 + data.size).putShort(2).putShort(code.toShort()).putInt(transaction).put(data).array())
        respond(0x2001, transaction)
    }

    private fun respond(code: Int, transaction: Int) {
        answer.add(le(12).putInt(12).putShort(3).putShort(code.toShort()).putInt(transaction).array())
    }

    /** One bulk-in read: the next bytes of the container being sent, never past its end. */
    @Synchronized
    fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        val current = reading?.takeIf { it.hasRemaining() } ?: ByteBuffer.wrap(answer.removeFirstOrNull() ?: return -1).also { reading = it }
        val count = minOf(length, current.remaining())
        current.get(buffer, offset, count)
        return count
    }

    private fun objectInfo(photo: File): ByteArray {
        val image = ImageIO.read(photo)
        val date = SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US).format(photo.lastModified())
        return le(200).putInt(0x00010001).putShort(0x3801).putShort(0).putInt(photo.length().toInt())
            .putShort(0x3808).putInt(0).putInt(0).putInt(0).putInt(image.width).putInt(image.height).putInt(24)
            .putInt(0).putShort(0).putInt(0).putInt(0)
            .also { info -> listOf(photo.name, date, date, "").forEach { ptpString(info, it) } }
            .let { it.array().copyOf(it.position()) }
    }

    private fun ptpString(buffer: ByteBuffer, text: String) {
        if (text.isEmpty()) { buffer.put(0); return }
        buffer.put((text.length + 1).toByte())
        text.forEach { buffer.putChar(it) }
        buffer.putChar(0.toChar())
    }

    private companion object {
        const val SONY_SHOT = 0xFFFFC001.toInt()
    }

    private fun le(size: Int) = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN)

    /** The USB connection to [camera]: bulk-out writes reach it, bulk-in reads come from it. */
    @Implements(UsbDeviceConnection::class)
    class Connection : ShadowUsbDeviceConnection() {
        @Implementation
        public override fun bulkTransfer(endpoint: UsbEndpoint, buffer: ByteArray, offset: Int, length: Int, timeout: Int): Int =
            if (endpoint.direction == UsbConstants.USB_DIR_OUT) {
                camera!!.receive(ByteBuffer.wrap(buffer, offset, length).order(ByteOrder.LITTLE_ENDIAN))
                length
            } else camera!!.read(buffer, offset, length)

        @Implementation
        public override fun bulkTransfer(endpoint: UsbEndpoint, buffer: ByteArray, length: Int, timeout: Int): Int =
            bulkTransfer(endpoint, buffer, 0, length, timeout)

        companion object {
            @JvmStatic
            var camera: UsbCamera? = null
        }
    }

    /** Android's MtpDevice opened on [Connection.camera]: its photos, one storage, each imported by copying. */
    @Implements(MtpDevice::class)
    class Mtp {
        private val camera get() = Connection.camera!!

        @Implementation
        fun open(connection: UsbDeviceConnection) = true

        @Implementation
        fun getDeviceInfo(): MtpDeviceInfo = ReflectionHelpers.callConstructor(MtpDeviceInfo::class.java)
            .also { ReflectionHelpers.setField(it, "mModel", camera.device.productName) }

        @Implementation
        fun getStorageIds() = intArrayOf(0x00010001)

        @Implementation
        fun getObjectHandles(storageId: Int, format: Int, parent: Int) = IntArray(camera.photos().size) { it + 1 }

        @Implementation
        fun getObjectInfo(handle: Int): MtpObjectInfo? = camera.photos().getOrNull(handle - 1)?.let {
            MtpObjectInfo.Builder().setObjectHandle(handle).setName(it.name).setCompressedSize(it.length()).setFormat(MtpConstants.FORMAT_EXIF_JPEG).build()
        }

        @Implementation
        fun importFile(handle: Int, path: String): Boolean = camera.photos().getOrNull(handle - 1)?.copyTo(File(path), true) != null
    }
}
