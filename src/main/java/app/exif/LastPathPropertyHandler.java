/*
 * Takes new images off the camera one at a time. Each pass reads the property list and finds
 * property 53781. While its current value is 0x8000 or more, the pass fetches object info for
 * storageId and downloads the object. A format of 14337 uses ThumbnailDownloadCommand; any other
 * format gets ThumbnailStubCommand. The method then calls itself again. The loop ends when the
 * list is missing, the value is below 0x8000, or the object info fails its checks.
 */
package app.exif;

import app.camera.Action;
import app.camera.CameraSession;
import app.camera.RequestContext;
import app.camera.command.ObjectInfoCommand;
import app.camera.model.DevicePropDesc;
import app.camera.model.ObjectInfo;
import logging.AppLogger;

public class LastPathPropertyHandler implements Action {
    public final CameraSession session;
    public final int storageId;
    /**
     * Static, so every handler shares one value; an object whose filename equals it is not
     * downloaded, but the loop still recurses.
     */
    public static String lastPath = "";

    public LastPathPropertyHandler(CameraSession session, int storageId) {
        this.session = session;
        this.storageId = storageId;
    }

    @Override
    public void execute(RequestContext.Dispatcher dispatcher) {
        GetPropertyListCommand props = new GetPropertyListCommand(session);
        dispatcher.dispatch(props);
        int number = 0;
        if (props.getProperties() == null) {
            return;
        }
        for (DevicePropDesc dp : props.getProperties()) {
            if (dp.getPropertyCode() == 53781) {
                AppLogger.INSTANCE.d("mumber=" + dp.getDefaultValue());
                // The cast works only when readValue boxed an Integer, which means data types 2,
                // 4, 5 or 6; a missing property leaves number at 0 and ends the loop.
                number = (Integer) dp.getCurrentValue();
                AppLogger.INSTANCE.d("mumber=" + number);
                break;
            }
        }
        // Values from 0x8000 up mean another object is waiting
        if (number < 0x8000) {
            return;
        }
        ObjectInfoCommand info = new ObjectInfoCommand(session, storageId);
        dispatcher.dispatch(info);
        if (info.getResponseCode() != 8193) {
            return;
        }
        if (info.getInfo() == null) {
            return;
        }
        ObjectInfo o = info.getInfo();
        if (o.filename != null && !o.filename.equals(lastPath))
        {
            int photoId = 0;
            if (o.objectFormat == 14337) {
                // storageId goes in the handle position, so the photoId read below is that same
                // value, set by the constructor.
                ThumbnailDownloadCommand command = new ThumbnailDownloadCommand(session, storageId, o);
                dispatcher.dispatch(command);
                photoId = command.photo.getPhotoId();
                session.onPhotoDownloaded(photoId, info.getInfo().objectFormat, info.getInfo().storageId, command.photo);
            } else {
                dispatcher.dispatch(new ThumbnailStubCommand(session, storageId, o));
            }
        }
        // Each pass adds a stack frame, so the stack depth grows with the number of objects
        // handled in one run.
        execute(dispatcher);
    }

    @Override
    public void reset() {

    }
}
