package app.camera;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import app.cache.CacheWriter;

/**
 * The stream transfer mode (1). No camera that CameraSession.of picks opens one.
 */
public class StreamSession extends CameraSession {

    public StreamSession(UsbManager manager, UsbDevice device, CacheWriter listener) {
        super(manager, device, listener);
    }

    @Override
    public int getTransferMode() {
        return 1;
    }
}
