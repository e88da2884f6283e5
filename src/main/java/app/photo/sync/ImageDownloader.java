/*
 * Drives one sync pass by running an EosEventHandler to collect object ids, then fetching info for
 * each id. For objects of format 14337 it fills a PhotoItem and either registers it with the
 * session directly or saves it to disk first. A save happens only when a big-image directory is
 * configured and none of the candidate files exists. An existing file skips the object entirely,
 * registration included. Every command goes through the dispatcher passed to execute and shares
 * the one session.
 */
package app.photo.sync;

import java.io.File;

import app.camera.Action;
import app.camera.ObjectSession;
import app.camera.RequestContext;

import app.camera.command.Command;
import app.camera.command.ObjectInfoCommand;
import app.camera.command.ObjectSaveCommand;

import logging.AppLogger;

import app.camera.model.ObjectInfo;

import app.photo.PhotoItem;

import app.util.StringUtils;

import www.pailixiang.com.photoshare.entity.AlbumData;

public class ImageDownloader implements Action {

    public final ObjectSession session;

    public ImageDownloader(ObjectSession session) {
        this.session = session;
    }

    @Override
    public void execute(RequestContext.Dispatcher dispatcher) {
        EosEventHandler command = new EosEventHandler(session);
        // The event command is executed rather than dispatched, so it can re-queue itself on
        // response code 8217; its ids are read right after.
        command.execute(dispatcher);

        for (int objectId : command.getObjectIds()) {
            ObjectInfoCommand infoCommand = new ObjectInfoCommand(session, objectId);
            dispatcher.dispatch(infoCommand);
            // Objects whose info request does not return 8193, or returns no info, are skipped
            // without being registered.
            if (infoCommand.getResponseCode() != 8193) {
            continue;
            }
            if(infoCommand.getInfo()==null){
            continue;
            }
            ObjectInfo info=infoCommand.getInfo();
            PhotoItem PhotoItem=new PhotoItem();
            // Only format 14337 is handled; objects of other formats are neither saved nor
            // registered.
            if ( info.objectFormat == 14337) {
            PhotoItem.setPhotoId(objectId);
            PhotoItem.setOffsetX(objectId);
            // Level holds the compressed size and previewUrl the filename; the file names below
            // are built from these two.
            PhotoItem.setLevel(info.compressedSize);
            PhotoItem.setPreviewUrl(info.filename);
                PhotoItem.setExtra(info.captureDate);
                PhotoItem.setPageCount(info.imagePixHeight);
                PhotoItem.setSpanCount(info.imagePixWidth);
                PhotoItem.setDepth(info.depth);


                String spath = AlbumData.INSTANCE.getBigPath().getValue();
                // With no big-image directory, the object is registered but nothing is downloaded.
                if(StringUtils.INSTANCE.isBlankText(spath)){
                    session.addObject(objectId, infoCommand.getInfo().objectFormat, infoCommand.getInfo().storageId, PhotoItem);
                    continue;
                }
                // With dir /d/, size 2048, file IMG_1.JPG and id 7, these give /d/2048_IMG_1.JPG
                // and /d/7#2048_IMG_1.JPG; the id-prefixed name is only checked with a .bak
                // suffix.
                String bigTOpath = spath + PhotoItem.getLevel() + "_" + PhotoItem.getPreviewUrl();
                final String sTOpath = spath + objectId + "#" + PhotoItem.getLevel() + "_" + PhotoItem.getPreviewUrl();

                File f = new File(bigTOpath);
            if (f.exists()) {
                continue;
            }
                f = new File( sTOpath+".bak" );
            if (f.exists()) {
                continue;
            }

                bigTOpath = spath + PhotoItem.getLevel() + "_" + PhotoItem.getPreviewUrl();
            f = new File(bigTOpath);
            if (f.exists()) {
                continue;
            }
                // The .bak form of the size-and-filename name also counts as already downloaded.
                bigTOpath = spath + PhotoItem.getLevel() + "_" + PhotoItem.getPreviewUrl()+".bak";
                f = new File(bigTOpath);
                if (f.exists()) {
                    continue;
                }
            // The save command gets the PhotoItem; the object is then registered whatever response
            // code the save returns.
            final Command command1 = new ObjectSaveCommand(session,  objectId, PhotoItem);
            dispatcher.dispatch(command1);
                AppLogger.d("GetObjectCommand1");
            if (command1.getResponseCode() == 8193) {
                session.addObject(objectId, infoCommand.getInfo().objectFormat, infoCommand.getInfo().storageId, PhotoItem);
            } else {
                session.addObject(objectId, infoCommand.getInfo().objectFormat, infoCommand.getInfo().storageId, PhotoItem);
            }

            }
        }
    }

    /**
     * Holds no per-run state, so there is nothing to reset.
     */
    @Override
    public void reset() {
    }
}
