package app.camera;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import app.cache.CacheWriter;
import app.photo.PhotoItem;

/**
 * A camera that reports new and changed objects through its own event list (Canon's GetEvent);
 * the objects it reports are fetched as they come.
 */
public class ObjectSession extends CameraSession {

    public ObjectSession(UsbManager manager, UsbDevice device, CacheWriter listener) {
        super(manager, device, listener);
    }

    @Override
    public int getTransferMode() {
        return 2;
    }

    /**
     * An object fetched from an event joins the album once its file is in the album's folder.
     */
    public void addObject(int handle, int format, int storageId, PhotoItem photo) {
        items.put(handle, photo);
        onPhotoDownloaded(handle, format, storageId, photo);
    }

    /**
     * The object was removed or changed on the camera: the next listing looks at it afresh.
     */
    public void invalidateObject(int handle) {
        items.remove(handle);
    }

    public void updateObject(int handle) {
        items.remove(handle);
    }

    public String getKeyPrefix() {
        return getDeviceId();
    }
}
