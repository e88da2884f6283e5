/*
 * Carries PTP containers between the phone and a camera over USB bulk transfers. open finds the
 * still-image interface and its two bulk endpoints, then opens and claims the device. dispatch
 * then runs one whole transaction per command, and close releases the device, after which dispatch
 * returns at once with General Error. dispatch is synchronized, so commands from different threads
 * never interleave their containers on the cable.
 */
package app.camera;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import app.camera.command.Command;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * PTP over USB: each command goes out as one operation container on the bulk-out endpoint; its
 * data container and then its response container come back on bulk-in.
 */
public class UsbTransport implements RequestContext.Dispatcher {
    /**
     * Each bulk-in read asks for up to 16384 bytes, so a longer data container arrives over
     * several reads.
     */
    public static final int CHUNK_LENGTH = 16384;
    public static final int TIMEOUT_MILLIS = 5000;
    public static final int TYPE_DATA = 2;
    public static final int TYPE_RESPONSE = 3;
    /**
     * dispatch presets this into every command, so any exit that sees no response container leaves
     * General Error as the result.
     */
    public static final int GENERAL_ERROR = 0x2002;

    public final UsbManager manager;
    public final UsbDevice device;
    public UsbDeviceConnection connection;
    public UsbInterface usbInterface;
    public UsbEndpoint bulkIn;
    public UsbEndpoint bulkOut;

    public UsbTransport(UsbManager manager, UsbDevice device) {
        this.manager = manager;
        this.device = device;
    }

    /**
     * Claims the still-image interface; false when the device has none or cannot be opened.
     */
    public boolean open() {
        // Stops at the first still-image interface; the field keeps it, so a later open on the
        // same object skips this search.
        for (int i = 0; i < device.getInterfaceCount() && usbInterface == null; i++) {
            UsbInterface candidate = device.getInterface(i);
            if (candidate.getInterfaceClass() == UsbConstants.USB_CLASS_STILL_IMAGE) {
                usbInterface = candidate;
            }
        }
        if (usbInterface == null) {
            return false;
        }
        for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
            UsbEndpoint endpoint = usbInterface.getEndpoint(i);
            if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                    bulkIn = endpoint;
                } else {
                    bulkOut = endpoint;
                }
            }
        }
        if (bulkIn == null || bulkOut == null) {
            return false;
        }
        connection = manager.openDevice(device);
        // The true flag forces the claim, detaching any kernel driver bound to the interface.
        return connection != null && connection.claimInterface(usbInterface, true);
    }

    public void close() {
        if (connection != null) {
            connection.releaseInterface(usbInterface);
            connection.close();
            connection = null;
        }
    }

    @Override
    public synchronized void dispatch(Command command) {
        command.responseCode = GENERAL_ERROR;
        command.receivedLength = 0;
        if (connection == null) {
            return;
        }
        // The buffer holds getLength bytes, 32 by default, but only the bytes buildRequest wrote
        // up to its position are sent; OpenSession writes 16.
        ByteBuffer request = ByteBuffer.allocate(command.getLength()).order(ByteOrder.LITTLE_ENDIAN);
        command.buildRequest(request);
        if (connection.bulkTransfer(bulkOut, request.array(), request.position(), TIMEOUT_MILLIS) < 0) {
            return;
        }
        byte[] chunk = new byte[CHUNK_LENGTH];
        ByteBuffer data = ByteBuffer.wrap(chunk).order(ByteOrder.LITTLE_ENDIAN);
        while (true) {
            int read = connection.bulkTransfer(bulkIn, chunk, CHUNK_LENGTH, TIMEOUT_MILLIS);
            // A short read, or a negative one on timeout, ends the exchange with the General Error
            // preset.
            if (read < Command.HEADER_LENGTH) {
                return;
            }
            // Container header, little-endian: total length at offset 0, type at 4, response code
            // at 6.
            int total = data.getInt(0);
            int type = data.getShort(4) & 0xFFFF;
            if (type == TYPE_RESPONSE) {
                command.responseCode = data.getShort(6) & 0xFFFF;
                return;
            }
            if (type != TYPE_DATA) {
                return;
            }
            // The data container may span many reads; the command sees each one as it comes.
            while (true) {
                // Take a 40000-byte container: reads of 16384, 16384 and 7232 bytes raise
                // receivedLength to 40000, which ends this loop, and the outer loop then reads the
                // response container.
                data.position(0);
                command.receiveData(data, total, command.receivedLength, read);
                command.receivedLength += read;
                if (command.receivedLength >= total) {
                    break;
                }
                read = connection.bulkTransfer(bulkIn, chunk, CHUNK_LENGTH, TIMEOUT_MILLIS);
                if (read <= 0) {
                    // A failed read in the data phase lets the command drop its partial transfer,
                    // and the result stays General Error.
                    command.closeTempFile();
                    return;
                }
            }
        }
    }
}
