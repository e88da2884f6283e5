/*
 * Builds a UsbCommunication for a device, interface and endpoint pair. The nullable return lets an
 * implementation decline, so callers must handle null.
 */
package usb.transfer

import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager

/**
 * A factory interface for [UsbCommunication].
 *
 */
public interface UsbCommunicationFactory {
    public fun createCommunication(
        usbManager: UsbManager, usbDevice: UsbDevice, usbInterface: UsbInterface, outEndpoint: UsbEndpoint,
        inEndpoint: UsbEndpoint
    ): UsbCommunication?
}
