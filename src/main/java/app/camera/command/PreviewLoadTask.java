/*
 * Fetches object info for one position and, for two listed format codes only, reuses or downloads
 * its thumbnail, then hands position, info and thumbnail path to the callback. A failed info query
 * or null info ends the task without calling back.
 */
package app.camera.command;

import camera.Action;
import camera.Camera.ResultCallback;
import camera.RequestContext;
import model.ObjectInfo;

import java.io.File;

public class PreviewLoadTask implements Action {

    public final ResultCallback callback;
    public final int position;
    public final RequestContext session;

    public PreviewLoadTask(RequestContext session, ResultCallback callback, int position) {
        this.session = session;
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void reset() {

    }

    @Override
    public void fetch(RequestContext.Dispatcher dispatcher) {

        // 1. Obtain thumbnail's object info
        ObjectInfoCommand command = new ObjectInfoCommand(session, position);
        dispatcher.execute(command);
        if (command.getResponseCode() != 8193) {
            return;
        }

        ObjectInfo info = command.getInfo();
        if (info == null) return;

        String path = null;

        if (info.format == 14344 || info.format == 14337) {  // don't download other formats

            // Relative path built from capture date, position and file name, e.g. date "C",
            // position 3 and "a.jpg" give "C_3_a.jpg"; an existing file there is reused without a
            // download.
            String thumbPath = info.captureDate + "_" + position + "_" + info.fileName;

            File thumbFile = new File(thumbPath);

            if (!thumbFile.exists()) {

                FetchThumbnailCommand commandThumb = new FetchThumbnailCommand(session, position, info, "");
                dispatcher.execute(commandThumb);

                if (commandThumb.getResponseCode() == 8193) {

                    path = commandThumb.getPath();
                }
            } else {
                path = thumbPath;
            }

        }
        // Called even when no thumbnail is available, with path null for unlisted formats or a
        // failed download.
        callback.onResult(position, command.getInfo(), path);
    }

}
