package app.camera;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import app.cache.CacheWriter;
import app.camera.command.Command;
import app.camera.command.ObjectFetchAction;
import app.camera.command.ObjectHandlesCommand;
import app.exif.LastPathPropertyHandler;
import app.exif.OpenSessionAction;
import app.exif.OpenSessionWithPcModeAction;
import app.photo.PhotoItem;
import app.util2.UiThread;
import logging.AppLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingDeque;

import www.pailixiang.com.photoshare.entity.AlbumData;
import www.pailixiang.com.photoshare.entity.PtpBeanUpload;

/**
 * A camera on the cable, spoken to over PTP on a thread of its own: it opens the session, then
 * every few seconds lists the camera's JPEGs and fetches the new ones into the album's folder
 * while the upload screen is open.
 */
public class CameraSession extends RequestContext {
    public static final int CANON = 0x04A9;
    public static final int SONY = 0x054C;
    public static final int ALL_STORAGES = 0xFFFFFFFF;
    public static final int FORMAT_JPEG = 0x3801;
    /** Where a Sony camera in its PC mode holds the shot it has just taken. */
    public static final int SONY_SHOT = 0xFFFFC001;
    public static final long POLL_MILLIS = 2000;

    public final UsbDevice device;
    public final UsbTransport transport;
    public final CacheWriter listener;
    /** Work for the session's thread: queued commands, and the originals fetched again on request. */
    public final LinkedBlockingDeque<Action> queue = new LinkedBlockingDeque<>();
    /** The photos seen on the camera, by handle. */
    public final Map<Integer, PhotoItem> items = new LinkedHashMap<>();
    /** Handles before this index in the first listing are older than the sync range. */
    public int firstSynced = -1;
    public Thread worker;
    /** A Sony camera opened in its PC mode keeps its shots in memory instead of listing its card. */
    public boolean pcMode;

    public CameraSession(UsbManager manager, UsbDevice device, CacheWriter listener) {
        this.device = device;
        this.transport = new UsbTransport(manager, device);
        this.listener = listener;
    }

    /**
     * Canon cameras report new objects through their own event list; others are listed only.
     */
    public static CameraSession of(UsbManager manager, UsbDevice device, CacheWriter listener) {
        return device.getVendorId() == CANON ? new ObjectSession(manager, device, listener)
                : new CameraSession(manager, device, listener);
    }

    /**
     * Runs the session on its own thread, once the previous session on the cable has ended.
     */
    public void start(CameraSession previous) {
        worker = new Thread(() -> {
            try {
                if (previous != null && previous.worker != null) {
                    previous.worker.join();
                }
            } catch (InterruptedException e) {
                return;
            }
            run();
        }, "camera-" + device.getDeviceName());
        worker.start();
    }

    public void close() {
        state = SessionState.Closed;
        if (worker != null) {
            worker.interrupt();
        }
    }

    public void run() {
        if (!transport.open()) {
            transport.close();
            onSessionFailed("Couldn't open the camera's USB interface");
            return;
        }
        pcMode = isSony() && Boolean.TRUE.equals(AlbumData.INSTANCE.getSonyControl().getValue());
        Action open = pcMode ? new OpenSessionWithPcModeAction(this) : new OpenSessionAction(this);
        open.execute(transport);
        try {
            while (state == SessionState.Active) {
                Action next = queue.poll();
                if (next != null) {
                    next.execute(transport);
                    continue;
                }
                if (Boolean.TRUE.equals(AlbumData.INSTANCE.getActivityStatus().getValue())) {
                    if (pcMode) {
                        new LastPathPropertyHandler(this, SONY_SHOT).execute(transport);
                    } else {
                        importPhotos();
                    }
                }
                Thread.sleep(POLL_MILLIS);
            }
        } catch (InterruptedException e) {
            AppLogger.d("camera session closed");
        } finally {
            transport.close();
        }
    }

    /**
     * Lists the camera's JPEGs and fetches those in the sync range that are not in the album's
     * folder yet.
     */
    public void importPhotos() {
        ObjectHandlesCommand list = new ObjectHandlesCommand(this, ALL_STORAGES, FORMAT_JPEG);
        list.execute(transport);
        Integer[] handles = list.getHandles();
        if (firstSynced < 0) {
            // Sync range: -1 every photo, 0 none of those already taken, n the latest n.
            Integer range = AlbumData.INSTANCE.getSyncPhoteNum().getValue();
            firstSynced = range == null || range < 0 ? 0 : Math.max(0, handles.length - range);
            UiThread.post(() -> AlbumData.INSTANCE.getList().clear());
        }
        AlbumData.INSTANCE.getCammeraNum().set(handles.length);
        List<PhotoItem> fetch = new ArrayList<>();
        // The camera's listing, kept as the MTP import keeps it: originals asked for later are looked up in it.
        List<PtpBeanUpload> listed = new ArrayList<>();
        for (Integer handle : Arrays.asList(handles).subList(Math.min(firstSynced, handles.length), handles.length)) {
            PhotoItem item = items.get(handle);
            if (item == null) {
                item = new PhotoItem();
                item.setPhotoId(handle);
                item.setOffsetX(handle);
                items.put(handle, item);
                listed.add(new PtpBeanUpload(item));
            }
            fetch.add(item);
        }
        UiThread.post(() -> AlbumData.INSTANCE.getList().addAll(listed));
        List<PhotoItem> cached = new ArrayList<>();
        for (PtpBeanUpload upload : AlbumData.INSTANCE.getList().toArray(new PtpBeanUpload[0])) {
            cached.add(upload.getPtpBean());
        }
        new ObjectFetchAction(this, listener, fetch.toArray(new PhotoItem[0]), cached,
                new ArrayList<>(AlbumData.INSTANCE.getListUnique())).execute(transport);
    }

    @Override
    public void retry(Command command, boolean busy) {
        if (busy) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        transport.dispatch(command);
    }

    @Override
    public void enqueue(Command command, boolean first) {
        if (first) {
            queue.addFirst(command);
        } else {
            queue.addLast(command);
        }
    }

    @Override
    public String getDeviceId() {
        return device.getVendorId() + "_" + device.getProductId();
    }

    @Override
    public boolean isSony() {
        return device.getVendorId() == SONY;
    }

    @Override
    public void onSessionOpened() {
        state = SessionState.Active;
        AlbumData data = AlbumData.INSTANCE;
        data.getDeviceName().postValue(device.getProductName());
        data.getDevicename().postValue(device.getProductName());
        data.getProductId().postValue(device.getProductId());
        data.getConnectStatus().postValue(true);
    }

    @Override
    public void onSessionFailed(String message) {
        state = SessionState.Closed;
        AppLogger.d(message);
        AlbumData.INSTANCE.getConnectStatus().postValue(false);
    }

    /**
     * A shot fetched from the camera's memory joins the album once its file is in the album's
     * folder.
     */
    public void onPhotoDownloaded(int handle, int format, int storageId, PhotoItem photo) {
        if (photo.getCaption() != null && new File(photo.getCaption()).exists()) {
            listener.add(photo);
        }
    }
}
