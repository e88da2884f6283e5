/*
 * Decides, for one camera photo, whether its full-size file still has to be downloaded, and
 * downloads and caches it when no local copy is known. execute first fills the PhotoItem from
 * object info, taken either from the device or from JSON in KvStore under the key
 * deviceId_photoId. It then applies the AlbumData date filter, looks for existing files under
 * AlbumData's big path, and scans originalBeans and cachedBeans for a matching entry, resuming
 * each scan at an index saved in AlbumData. Any hit ends the task, storing freshly fetched info
 * JSON in KvStore on the way out. With no hit, execute runs once more with retried set so the info
 * is re-read from the device, and only then dispatches ObjectSaveCommand and adds the item to the
 * CacheWriter if the saved file exists.
 */
package app.camera.command;

import app.photo.PhotoItem;
import app.util2.DateUtils2;
import app.util2.KvStore;
import app.cache.CacheWriter;
import callback.Callback;
import app.camera.Action;
import app.camera.RequestContext;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import logging.AppLogger;
import app.camera.model.ObjectInfo;
import www.pailixiang.com.photoshare.bean.NeedOrginalBean;
import www.pailixiang.com.photoshare.entity.AlbumData;

import java.io.File;
import java.util.Date;
import java.util.List;

public class OriginalPhotoTask implements Action {


    /**
     * Receives the item after a save whose file exists; mode picks which of its add methods is
     * used.
     */
    public final CacheWriter cache;
    /**
     * 1 sends saved items to cache.addAlternate; any other value sends them to cache.add.
     */
    public int mode = 0;

    /**
     * May be replaced in execute by a fresh item holding only the photo id, so a caller's
     * reference to the original item then stops receiving updates.
     */
    public PhotoItem photo;
    public final RequestContext session;

    public Callback<PhotoItem> listener;
    /**
     * Compared by photo id, token path and rotation; read only, scanned starting at
     * AlbumData.getLastCompareIndex().
     */
    public List<PhotoItem> cachedBeans;
    /**
     * Compared by unique ID; scanned from AlbumData.getLastCompareListDIndex() and then wrapped
     * around from 0.
     */
    public List<NeedOrginalBean> originalBeans;
    /**
     * When true, execute starts by fetching object info from the device; execute also sets it
     * before its single re-run.
     */
    public boolean retried = false;
    /**
     * Set only after a device fetch in the retried branch or after the stored entry gave no info;
     * if both this and retried are still false when no copy is found, execute runs again.
     */
    public boolean fetched = false;
    /**
     * Set true only after every file, list and cache check has failed.
     */
    public boolean pending = false;

    /**
     * Same as the full constructor with retry false, so execute may use info stored in KvStore
     * first.
     */
    public OriginalPhotoTask(RequestContext session, CacheWriter cache, PhotoItem photo, List<PhotoItem> cachedBeans, List<NeedOrginalBean> originalBeans) {
        this(session, cache, photo, cachedBeans, originalBeans, false);
    }

    public OriginalPhotoTask(RequestContext session, CacheWriter cache, PhotoItem photo, List<PhotoItem> cachedBeans, List<NeedOrginalBean> originalBeans, boolean retry) {
        this.session = session;
        this.cache = cache;
        this.photo = photo;
        this.cachedBeans = cachedBeans;
        this.originalBeans = originalBeans;
        retried = retry;
    }


    /**
     * Keeps every field, so a task run again still carries its retried, fetched and pending flags
     * and any replaced photo.
     */
    @Override
    public void reset() {

    }

    @Override
    public void execute(RequestContext.Dispatcher dispatcher) {

        // JSON of info fetched from the device in the non-retried path; it stays null when info
        // came from the store, which leaves photo's originalUrl null there.
        String json = null;
        // object info JSON read from the store; when set, the store is not written again
        String cachedJson = null;
        ObjectInfo info = null;
        // A retry always goes back to the device, ignoring both the item's existing fields and the
        // stored JSON.
        if (retried) {
            ObjectInfoCommand command = new ObjectInfoCommand(session, photo.getPhotoId());
            dispatcher.dispatch(command);
            // Any response code other than 8193 ends the task with nothing saved or stored.
            if (command.getResponseCode() != 8193) {
                return;
            }
            fetched = true;

            info = command.getInfo();

            if (photo.getPreviewUrl() != null) {
                // When the device's filename differs from the item's preview URL, the new item
                // keeps only the id, so no other field of the old item survives.
                if (!info.filename.equals(photo.getPreviewUrl())) {
                    int photoId = photo.getPhotoId();
                    photo = new PhotoItem();
                    photo.setPhotoId(photoId);
                }
            }
            // level receives the compressed size, and pageCount and spanCount receive height and
            // width; level and previewUrl later build every file path and uniqueId.
            photo.setLevel(info.compressedSize);
            photo.setPageCount(info.imagePixHeight);
            photo.setSpanCount(info.imagePixWidth);
            photo.setDepth(info.depth);
            photo.setPreviewUrl(info.filename);
            photo.setExtra(info.captureDate);
            AppLogger.d(" bean.setPhotoSize=" + info.compressedSize + " " + photo.getPreviewUrl());
            // The info JSON is kept in originalUrl, and that is what the store writes below
            // persist.
            photo.setOriginalUrl(command.getJson());

            // The modification date is preferred and the capture date is the fallback; if neither
            // parses, modifiedTime keeps its old value.
            Date date = DateUtils2.parse(info.modificationDate);
            if (date == null) {
                date = DateUtils2.parse(info.captureDate);
            }
            if (date != null) {
                photo.setModifiedTime(date.getTime());
            }

        } else if (photo.getLevel() != 0 && photo.getPreviewUrl() != null && (!retried)) {
            // object info is already known

        } else {

            // The key is the device id, an underscore and the photo id, e.g. device "D1" and id 5
            // give "D1_5"; every store write below uses the same key.
            String jsonInfo = KvStore.INSTANCE.getString(session.getDeviceId() + "_" + photo.getPhotoId());

            // With no stored entry the device is asked and its JSON is kept for saving later;
            // fetched is not set on this path.
            if (jsonInfo == null) {
                ObjectInfoCommand command = new ObjectInfoCommand(session, photo.getPhotoId());
                dispatcher.dispatch(command);
                if (command.getResponseCode() != 8193) {
                    return;
                }
                info = command.getInfo();
                json = command.getJson();
            } else {
                // Malformed stored JSON leaves info null, which triggers the device fetch just
                // below.
                try {
                    info = new Gson().fromJson(jsonInfo, ObjectInfo.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
            // After a failed parse, the fetched JSON makes cachedJson null, so the next store
            // write replaces the bad entry.
            if (info == null) {
                ObjectInfoCommand command = new ObjectInfoCommand(session, photo.getPhotoId());
                dispatcher.dispatch(command);
                if (command.getResponseCode() != 8193) {
                    return;
                }
                fetched = true;

                info = command.getInfo();
                json = command.getJson();
            }

            photo.setLevel(info.compressedSize);
            photo.setPageCount(info.imagePixHeight);
            photo.setSpanCount(info.imagePixWidth);
            photo.setDepth(info.depth);
            photo.setPreviewUrl(info.filename);
            photo.setExtra(info.captureDate);
            photo.setOriginalUrl(json);

            Date date = DateUtils2.parse(info.modificationDate);
            if (date == null) {
                date = DateUtils2.parse(info.captureDate);
            }
            if (date != null) {
                photo.setModifiedTime(date.getTime());
            }
            // json is null only when info came from the store, so cachedJson then holds the stored
            // text and blocks rewriting it; after any fetch cachedJson is null and the writes go
            // ahead.
            cachedJson = json == null ? jsonInfo : null;
        }

        // photos taken before the selected date are skipped
        if ((AlbumData.INSTANCE.getCheckedDate().getValue())) {

            // The album date is compared directly with modifiedTime, so it must be on the same
            // millisecond scale as Date.getTime(); an item whose time is 0 is never filtered.
            if (photo.getModifiedTime() == 0) {
                // no time known, go on
            } else if (photo.getModifiedTime() < AlbumData.INSTANCE.getDate().getValue()) {

                // Skipped photos still persist freshly fetched info, so later runs read it from
                // the store instead of querying the device.
                if (photo.getOriginalUrl() != null) {
                    if (cachedJson == null) {
                        KvStore.INSTANCE.putString(session.getDeviceId() + "_" + photo.getPhotoId(), photo.getOriginalUrl());
                        KvStore.INSTANCE.putLastDate(photo.getExtra());
                    }
                }
                return;
            }
        }


        // Example: big path "/big/", id 5, level 1024 and previewUrl "a.jpg" give
        // "/big/5#1024_a.jpg"; the name forms checked below drop the id.
        String path = AlbumData.INSTANCE.getBigPath().getValue() + photo.getPhotoId() + "#" + photo.getLevel() + "_" + photo.getPreviewUrl();

        AppLogger.d("new_path bean.setPhotoSize=" + photo.getLevel() + " " + photo.getPreviewUrl());

        // Each found-file branch below repeats the same store write: the info JSON under the
        // device_photo key plus putLastDate with the capture date, skipped when there is no JSON
        // or when it came from the store.
        if (new File(path).exists()) {
            if (photo.getOriginalUrl() != null) {
                if (cachedJson == null) {
                    KvStore.INSTANCE.putString(session.getDeviceId() + "_" + photo.getPhotoId(), photo.getOriginalUrl());
                    KvStore.INSTANCE.putLastDate(photo.getExtra());
                }
            }
            return;
        }

        // With the same values this is "/big/1024_a.jpg"; path keeps this form for the ".bak"
        // check and for matching cachedBeans tokens later.
        path = AlbumData.INSTANCE.getBigPath().getValue() + photo.getLevel() + "_" + photo.getPreviewUrl();

        AppLogger.d("path bean.setPhotoSize=" + photo.getLevel() + " " + photo.getPreviewUrl());

        if (new File(path).exists()) {
            if (photo.getOriginalUrl() != null) {
                if (cachedJson == null) {
                    KvStore.INSTANCE.putString(session.getDeviceId() + "_" + photo.getPhotoId(), photo.getOriginalUrl());
                    KvStore.INSTANCE.putLastDate(photo.getExtra());
                }
            }
            return;
        }


        // Continuing the example, "/big/1024_a.jpg.bak".
        File file = new File(path + ".bak");

        AppLogger.d("bak bean.setPhotoSize=" + photo.getLevel() + " " + photo.getPreviewUrl());
        if (file.exists()) {
            if (photo.getOriginalUrl() != null) {
                if (cachedJson == null) {
                    KvStore.INSTANCE.putString(session.getDeviceId() + "_" + photo.getPhotoId(), photo.getOriginalUrl());
                    KvStore.INSTANCE.putLastDate(photo.getExtra());
                }
            }
            return;
        }


        //sony
        if (session.isSony()) {
            // Named by capture date instead of size, e.g. extra "X" gives "/big/X_a.jpg"; these
            // two returns skip the store write.
            String sonyPath = AlbumData.INSTANCE.getBigPath().getValue() + photo.getExtra() + "_" + photo.getPreviewUrl();
            AppLogger.d("sony capture " + sonyPath);
            if (new File(sonyPath).exists()) {
                return;
            }

            if (new File(sonyPath + ".bak").exists()) {
                return;
            }
            sonyPath = AlbumData.INSTANCE.getBigPath().getValue() + photo.getExtra() + "_" + photo.getPreviewUrl();

            sonyPath += ".bak";
            file = new File(sonyPath);

            AppLogger.d("bak Sony bean.setPhotoSize=" + photo.getLevel() + " " + photo.getPreviewUrl());
            if (file.exists()) {
                if (photo.getOriginalUrl() != null) {
                    if (cachedJson == null) {
                        KvStore.INSTANCE.putString(session.getDeviceId() + "_" + photo.getPhotoId(), photo.getOriginalUrl());
                        KvStore.INSTANCE.putLastDate(photo.getExtra());
                    }
                }
                return;
            }

        }

        // The size-based file name without directory, e.g. "1024_a.jpg", compared with each
        // NeedOrginalBean unique ID.
        String uniqueId = photo.getLevel() + "_" + photo.getPreviewUrl();

        AppLogger.d(" bean.setPhotoSize=" + photo.getLevel() + " " + photo.getPreviewUrl());

        // Shared across tasks through AlbumData, so photos processed in list order usually hit at
        // or just after the previous match instead of rescanning from 0.
        int lastCompareListDIndex = AlbumData.INSTANCE.getLastCompareListDIndex();

        if (originalBeans != null && originalBeans.size() > 0) {

            for (int i = lastCompareListDIndex; i < originalBeans.size(); i++) {
                NeedOrginalBean originalBean = originalBeans.get(i);
                boolean hander = false;
                if (session.isSony()) {
                    // An entry first has to end with the preview URL; then, when its shoot handle
                    // is -16383 or the part before the first underscore contains "T", that part
                    // must equal photo's extra (the capture date), otherwise the whole ID must
                    // equal uniqueId.
                    if (originalBean.getUniqueID().endsWith(photo.getPreviewUrl())) {
                        hander = true;

                        if (originalBean.getShootHandle() == -16383 || originalBean.getUniqueID().split("_")[0].contains("T")) {
                            try {
                                hander = originalBean.getUniqueID().split("_")[0].equals(photo.getExtra());
                            } catch (Exception e) {

                            }
                        } else {
                            hander = uniqueId.equals(originalBean.getUniqueID());
                        }
                    }
                } else {
                    if (uniqueId.equals(originalBean.getUniqueID())) {
                        hander = true;

                    }
                }
                if (hander) {

                    // Saving the hit index makes the next task start its scan here.
                    AlbumData.INSTANCE.setLastCompareListDIndex(i);

                    if (photo.getOriginalUrl() != null) {
                        if (cachedJson == null) {
                            KvStore.INSTANCE.putString(session.getDeviceId() + "_" + photo.getPhotoId(), photo.getOriginalUrl());
                            KvStore.INSTANCE.putLastDate(photo.getExtra());
                        }
                    }

                    return;

                }
            }
        }


        // Same resumption scheme for cachedBeans, with its own saved index.
        int lastCompareIndex = AlbumData.INSTANCE.getLastCompareIndex();

        if (cachedBeans != null && cachedBeans.size() > 0) {
            for (int i = lastCompareIndex; i < cachedBeans.size(); i++) {
                PhotoItem cachedBean = cachedBeans.get(i);
                // A cached item matches only with the same id, a token equal to the size-based
                // path built above, and rotation 4.
                if (cachedBean.getPhotoId() == photo.getPhotoId() && path.equals(cachedBean.getToken()) && cachedBean.getRotation() == 4) {
                    AlbumData.INSTANCE.setLastCompareIndex(i);

                    if (photo.getOriginalUrl() != null) {
                        if (cachedJson == null) {
                            KvStore.INSTANCE.putString(session.getDeviceId() + "_" + photo.getPhotoId(), photo.getOriginalUrl());
                            KvStore.INSTANCE.putLastDate(photo.getExtra());
                        }
                    }

                    return;
                }
            }
        }

        // Wrap-around pass over the indices before the saved one, e.g. with saved index 3 and 10
        // entries the forward pass saw 3 to 9 and this one sees 0 to 2.
        for (int i = 0; originalBeans != null && i < Math.min(lastCompareListDIndex, originalBeans.size()); i++) {
            NeedOrginalBean originalBean = originalBeans.get(i);
            boolean hander = false;
            if (session.isSony()) {
                // Unlike the forward pass, the isSony case here matches on the preview URL suffix
                // alone.
                if (originalBean.getUniqueID().endsWith(photo.getPreviewUrl())) {
                    hander = true;
                }
            } else {
                if (uniqueId.equals(originalBean.getUniqueID())) {
                    hander = true;
                }
            }
            if (hander) {

                AlbumData.INSTANCE.setLastCompareListDIndex(i);

                if (photo.getOriginalUrl() != null) {
                    KvStore.INSTANCE.putString(session.getDeviceId() + "_" + photo.getPhotoId(), photo.getOriginalUrl());
                    KvStore.INSTANCE.putLastDate(photo.getExtra());
                }

                if (photo.getOriginalUrl() != null) {
                    if (cachedJson == null) {
                        KvStore.INSTANCE.putString(session.getDeviceId() + "_" + photo.getPhotoId(), photo.getOriginalUrl());
                        KvStore.INSTANCE.putLastDate(photo.getExtra());
                    }
                }
                return;

            }
        }

        // Wrap-around pass for cachedBeans, bounded the same way by lastCompareIndex.
        for (int i = 0; cachedBeans != null && i < Math.min(lastCompareIndex, cachedBeans.size()); i++) {
            PhotoItem cachedBean = cachedBeans.get(i);
            if (cachedBean.getPhotoId() == photo.getPhotoId() && path.equals(cachedBean.getToken()) && cachedBean.getRotation() == 4) {
                AlbumData.INSTANCE.setLastCompareIndex(i);

                if (photo.getOriginalUrl() != null) {
                    if (cachedJson == null) {
                        KvStore.INSTANCE.putString(session.getDeviceId() + "_" + photo.getPhotoId(), photo.getOriginalUrl());
                        KvStore.INSTANCE.putLastDate(photo.getExtra());
                    }
                }

                return;
            }
        }


        pending = true;


        // On the first pass without a device fetch, execute runs again with retried set so the
        // info is refreshed before downloading; that inner call cannot recurse again because
        // retried stays true, and this call returns without saving.
        if (!fetched && !retried) {
            retried = true;
            execute(dispatcher);
            return;
        }


        Command command = new ObjectSaveCommand(session, photo.getPhotoId(), photo);
        dispatcher.dispatch(command);

        // The item's caption is used as the local file path; the cache add and store write happen
        // only if that file exists, whatever the save's response code.
        File file2 = new File(photo.getCaption());

        if (file2.exists()) {
            if (mode == 1) {
                cache.addAlternate(photo);
            } else {
                cache.add(photo);
            }
            if (photo.getOriginalUrl() != null) {
                KvStore.INSTANCE.putString(session.getDeviceId() + "_" + photo.getPhotoId(), photo.getOriginalUrl());
                KvStore.INSTANCE.putLastDate(photo.getExtra());
            }
        }

        // A failed save is only logged; nothing is undone and no retry follows.
        if (command.getResponseCode() != 8193) {
            AppLogger.d("GetObjectCommand error");
        }
    }

    public void setListener(Callback<PhotoItem> listener) {
        this.listener = listener;
    }

    /**
     * Takes effect only if called before execute; only the value 1 changes behaviour.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }
}
