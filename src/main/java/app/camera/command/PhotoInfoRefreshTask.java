/*
 * Refreshes one photo from the device: it fetches object info by photo id, copies size,
 * dimensions, depth, filename and capture date onto the given item, then saves the photo with
 * ObjectSaveCommand and reports the photo id through the callback. A non-8193 response or missing
 * info at either step ends the task without a callback.
 */
package app.camera.command;

import app.photo.PhotoItem;
import callback.Callback;
import app.camera.Action;
import app.camera.RequestContext;
import logging.AppLogger;
import app.camera.model.ObjectInfo;

public class PhotoInfoRefreshTask implements Action {

    public final RequestContext session;
    public final Callback<Integer> callback;
    public final PhotoItem photo;

    public PhotoInfoRefreshTask(RequestContext session, Callback<Integer> callback, PhotoItem photo) {
        this.session = session;
        this.callback = callback;
        this.photo = photo;
    }

    @Override
    public void reset() {

    }

    @Override
    public void execute(RequestContext.Dispatcher dispatcher) {
        // 1. Obtain the object info
        ObjectInfoCommand command = new ObjectInfoCommand(session, photo.getPhotoId());
        dispatcher.dispatch(command);
        if (command.getResponseCode() != 8193) {
            return;
        }

        ObjectInfo info = command.getInfo();
        if (info == null) return;

        // Not a copy: the caller's item is updated in place before the save result is known.
        PhotoItem photoBean = photo;
        photoBean.setLevel(info.compressedSize);
        photoBean.setPageCount(info.imagePixHeight);
        photoBean.setSpanCount(info.imagePixWidth);
        photoBean.setDepth(info.depth);
        photoBean.setPreviewUrl(info.filename);
        photoBean.setExtra(info.captureDate);


        // 2. fetch the photo
        Command commandOriginal = new ObjectSaveCommand(session, photo.getPhotoId(),
                photoBean);
        dispatcher.dispatch(commandOriginal);

        // The callback gets only the id, and only on response code 8193.
        if (commandOriginal.getResponseCode() == 8193) {
            callback.onResult(photoBean.getPhotoId());
        } else {
            AppLogger.d("GetObjectCommand error");
        }
    }

    public void setCallback(Callback<PhotoItem> callback) {

    }
}
