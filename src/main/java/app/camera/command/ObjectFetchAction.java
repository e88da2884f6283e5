/*
 * Walks an array of photo items and has each one fetched through an OriginalPhotoTask, reporting
 * progress through the shared AlbumData percent and wait values. execute first requests the first
 * item's object info and clears KvStore when its capture date is newer. A first pass then runs
 * until a transfer reports pending, goes back up to 30 items and force-transfers from there to the
 * end; with no pending item it force-transfers the last 30 instead. Every pass exits early once
 * the activity status turns false, flushing the CacheWriter and clearing the wait flag.
 * transferItem filters items and hands them off, and processItem is its non-forced entry for a
 * single item.
 */
package app.camera.command;

import app.camera.Action;
import app.camera.ObjectSession;
import app.camera.RequestContext;
import app.camera.StreamSession;

import thumbnail.ThumbnailAction;

import app.photo.PhotoItem;
import app.photo.sync.ImageDownloader;
import app.util.StringUtils;
import app.util2.KvStore;
import app.util2.UiThread;

import app.cache.CacheWriter;

import logging.AppLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import www.pailixiang.com.photoshare.bean.NeedOrginalBean;
import www.pailixiang.com.photoshare.entity.AlbumData;

public class ObjectFetchAction implements Action {
    public final RequestContext session;
    public final CacheWriter listener;
    public PhotoItem[] items;
    public List<PhotoItem> itemList;
    public List<NeedOrginalBean> originalList;
    public List<PhotoItem> pending = new ArrayList<>();

    /**
     * Highest photo id seen by this instance. It persists across execute calls, and an item whose
     * id does not raise it is transferred with force.
     */
    public long maxHandle;
    public long startTime = 0;
    /**
     * Set when a first-pass transfer reports pending, and chooses which rewind branch execute
     * takes; nothing here resets it to false.
     */
    public boolean stopped = false;

    public ObjectFetchAction(RequestContext session,
                             CacheWriter listener,
                             PhotoItem[] items,
                             List<PhotoItem> list,
                             List<NeedOrginalBean> originalList) {
        AppLogger.INSTANCE.d("GetObJectsAction");
        this.session = session;
        this.listener = listener;
        this.items = items;
        this.itemList = list;
        this.originalList = originalList;
    }

    public static void resetPercent() {
        AlbumData.INSTANCE.getPercent().set(0);
    }

    public static void setPercent(int p) {
        AlbumData.INSTANCE.getPercent().set(p);
    }

    /**
     * Only moves the shared percent upward, so the rewind passes, which restart j at a lower
     * value, cannot make the progress go back.
     */
    public static void raisePercent(int p) {
        AlbumData g = AlbumData.INSTANCE;
        if (g.getPercent().get() < p)
            g.getPercent().set(p);
    }

    @Override
    public void execute(RequestContext.Dispatcher d) {
        AlbumData.INSTANCE.setLastCompareIndex(0);
        AlbumData.INSTANCE.setLastCompareListDIndex(0);
        startTime = System.currentTimeMillis();
        // The wait flag goes true here and is posted false on each return path of execute.
        AlbumData.INSTANCE.getWait().postValue(true);
        UiThread.post(ObjectFetchAction::resetPercent);

        if (items.length > 0) {
            ObjectInfoCommand photoInfoCommand = new ObjectInfoCommand(session, items[0].getPhotoId());

            d.dispatch(photoInfoCommand);

            KvStore kvStore = KvStore.INSTANCE;
            if (kvStore.isNewerDate(photoInfoCommand.getInfo().captureDate)) {
                kvStore.clearAll();
            }
        }

        // j starts at -1 so the first item gives 0%, and ii is the denominator for every percent.
        int targetIndex = -1;
        int j = -1;
        int ii = items.length;

        for (int i = 0; i < items.length; i++) {
            if (!AlbumData.INSTANCE.getActivityStatus().getValue()) {
                listener.flush();
                AlbumData.INSTANCE.getWait().postValue(false);
                return;
            }

            j += 1;
            // Integer percent capped at 99: j=50 with ii=200 gives 25. This method never posts
            // 100.
            int p = Math.min(j * 100 / ii, 99);
            UiThread.post(() -> setPercent(p));

            PhotoItem item = items[i];
            // isForce is true when this id does not exceed the previous maximum. With ids 10, 12,
            // 11, item 11 leaves maxHandle at 12 and is forced.
            long tempMaxHandle = maxHandle;
            maxHandle = Math.max(maxHandle, item.getPhotoId());
            if (transferItem(item, d, tempMaxHandle == maxHandle)) {
                stopped = true;
                targetIndex = i;
                break;
            }
        }
        if (targetIndex == -1) {
            targetIndex = items.length;
        }

        // 回退最多 30 项，强制重新传输其后的所有项
        if (stopped) {
            // j is rewound by the same amount, so progress resumes from the rewind point. For
            // example, targetIndex 100 gives start 70, and j drops from 100 to 70.
            int start = Math.max(0, targetIndex - 30);
            j -= targetIndex - start;
            for (int i = start; i < items.length; i++) {
                if (!AlbumData.INSTANCE.getActivityStatus().getValue()) {
                    listener.flush();
                    AlbumData.INSTANCE.getWait().postValue(false);
                    return;
                }

                j += 1;
                int p = Math.min(j * 100 / ii, 99);
                UiThread.post(() -> raisePercent(p));

                transferItem(items[i], d, true);
            }
        } else {
            // Without a pending item, the last 30 items, or all of them when there are fewer, are
            // sent again with force. With 200 items, start is 170 and j drops from 199 to 169.
            int start = Math.max(0, items.length - 30);
            j -= items.length - start;
            for (int i = start; i < items.length; i++) {
                if (!AlbumData.INSTANCE.getActivityStatus().getValue()) {
                    listener.flush();
                    AlbumData.INSTANCE.getWait().postValue(false);
                    return;
                }

                j += 1;
                int p = Math.min(j * 100 / ii, 99);
                UiThread.post(() -> raisePercent(p));

                transferItem(items[i], d, true);
            }
        }

        // Buffered cache writes are flushed before the wait flag is cleared, the same order the
        // early exits use.
        listener.flush();
        AlbumData.INSTANCE.getWait().postValue(false);
    }

    /**
     * Non-forced transfer of one item; the pending result is dropped.
     */
    public final void processItem(PhotoItem item, RequestContext.Dispatcher d) {
        transferItem(item, d, false);
    }

    public final boolean transferItem(PhotoItem item, RequestContext.Dispatcher d,
                                      boolean isForce) {

        // An item is handled only if it is enabled, not yet loaded unless forced, and the session
        // is Active. Otherwise the method returns false, which the first pass treats as not
        // pending.
        if (item.isEnabled() && (!item.isLoaded() || isForce) && session.getState() == RequestContext.SessionState.Active) {

            String path = AlbumData.INSTANCE.getPath().getValue();
            String bigPath = AlbumData.INSTANCE.getBigPath().getValue();
            // Both storage paths must be set. If either is blank, nothing is fetched and the
            // method returns false.
            if (StringUtils.INSTANCE.isBlankText(bigPath) || StringUtils.INSTANCE.isBlankText(path)) {
                return false;
            }

            // 非强制时，已有本地文件则跳过
            if(!isForce && item.getToken() != null && new File(item.getToken()).exists()){
                return false;
            }

            // The task runs on the same dispatcher before its pending flag is read, and that flag
            // is what stops the first pass.
            OriginalPhotoTask cmd = new OriginalPhotoTask(session,
                    listener,
                    item,
                    itemList,
                    originalList, isForce);

            cmd.setMode(1);
            cmd.execute(d);

            boolean isPending = cmd.pending;

            // For ids with abs(id % 1000) == 5, such as 1005 or -2005, an extra task runs: mode 2
            // casts the session to ObjectSession for ImageDownloader, and mode 1 casts it to
            // StreamSession for ThumbnailAction. Mode 3 and any other mode run nothing.
            if (session.getTransferMode() != 3 && Math.abs(item.getPhotoId() % 1000) == 5) {
                if (session.getTransferMode() == 2) {
                    new ImageDownloader((ObjectSession) session).execute(d);
                } else if (session.getTransferMode() == 1) {
                    new ThumbnailAction((StreamSession) session).execute(d);
                }
            }
            return isPending;
        }

        return false;
    }

    @Override
    public void reset() {

    }
}
