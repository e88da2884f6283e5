/*
 * Checks one object handle for a positive XMP rating and, when one is found, hands the target
 * paths to a CacheWriter with a download callback. execute fetches object info and dispatches
 * ImageTransform toward the app's sign.jpg path. It then reads the rating from the file that
 * command reports. Both album paths must be set before checkAndRun is called. The callback
 * checkAndFetch repeats the info request on the same dispatcher and skips objects whose files
 * exist; otherwise it saves the object and registers it with the session.
 */
package app.photo.sync;

import com.drew.imaging.jpeg.JpegMetadataReader;
import com.drew.imaging.jpeg.JpegProcessingException;
import com.drew.metadata.Metadata;
import com.drew.metadata.xmp.XmpDirectory;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import camera.Action;
import camera.RequestContext;

import app.camera.command.Command;
import app.camera.command.ObjectInfoCommand;
import app.camera.command.ObjectSaveCommand;

import core.CacheWriter;

import logging.AppLogger;

import model.ObjectInfo;

import app.photo.PhotoItem;

import app.util.StringUtils;

import www.pailixiang.com.photoshare.application.MyApp;
import www.pailixiang.com.photoshare.entity.AlbumData;

import xmp.XmpException;

import xmpdata.XmpProperty;

public class SignRatingFetcher implements Action {
    public final RequestContext session;
    public final CacheWriter listener;
    /**
     * Passed as the object handle to every info, transform and save command, and used in the
     * id-prefixed file name.
     */
    public final int cameraId;
    public SignRatingFetcher(RequestContext session, final int cameraId, CacheWriter listener){
        this.session=session;
        this.listener=listener;
        this.cameraId=cameraId;
    }
    private void checkAndFetch( final RequestContext.Dispatcher dispatcher,String dir){
        ObjectInfoCommand infoCommand;
        infoCommand = new ObjectInfoCommand(session,  cameraId);
        dispatcher.dispatch(infoCommand);
        // Unlike execute, this path also requires response code 8193 before it uses the info.
        if (infoCommand.getResponseCode() != 8193) {
            return;
        }
        if(infoCommand.getInfo()==null){
            return;
        }
        ObjectInfo info=infoCommand.getInfo();
        PhotoItem PhotoItem=new PhotoItem();
        // Items registered from this path are marked hidden; ImageDownloader does not set this
        // flag.
        PhotoItem.setHidden(true);
        if ( info.objectFormat == 14337) {
            PhotoItem.setPhotoId(cameraId);
            PhotoItem.setLevel(info.level);
            PhotoItem.setPreviewUrl(info.previewUrl);
            PhotoItem.setPageCount(info.pageCount);
            PhotoItem.setSpanCount(info.spanCount);
            PhotoItem.setDepth(info.depth);
            PhotoItem.setExtra(info.extra);
            // Skips the download if either the size-and-name file or the id-prefixed variant
            // exists, e.g. dir /d/, level 2048, name A.JPG, id 7 give /d/2048_A.JPG and
            // /d/7#2048_A.JPG.
            String path = dir + PhotoItem.getLevel()+"_" + PhotoItem.getPreviewUrl();
            PhotoItem.getLevel();
            PhotoItem.getPreviewUrl();
            File f = new File(path);
            if (f.exists()) {
                return;
            }

            path = dir +cameraId+"#"+ PhotoItem.getLevel()+"_" + PhotoItem.getPreviewUrl();
            f = new File(path);
            if (f.exists()) {
                return;
            }
            AppLogger.d("GetObjectCommand for checksize");
            final Command command = new ObjectSaveCommand(session,  cameraId, PhotoItem);
            dispatcher.dispatch(command);
            // The object is registered whatever response code the save returns.
            if (command.getResponseCode() == 8193) {
                session.addObject(cameraId, infoCommand.getInfo().objectFormat, infoCommand.getInfo().storageId, PhotoItem);
            } else {
                session.addObject(cameraId, infoCommand.getInfo().objectFormat, infoCommand.getInfo().storageId, PhotoItem);
            }
        }
    }
    @Override
    public void execute(RequestContext.Dispatcher dispatcher) {
        // Target file for ImageTransform, placed under the app's file path.
        String signPht=MyApp.instance.filePath+"sign.jpg";
        ObjectInfoCommand infoCommand;
        infoCommand = new ObjectInfoCommand(session,  cameraId);
        dispatcher.dispatch(infoCommand);
        ObjectInfo info=infoCommand.getInfo();
        RequestContext.Dispatcher mdDispatcher=dispatcher;
        // Only the presence of info and format 14337 are checked here, not the response code.
        if ( info == null || info.objectFormat != 14337) {
            return ;
        }

        ImageTransform command = new ImageTransform(session,  cameraId, signPht);
        dispatcher.dispatch(command);
        if (command.getResponseCode() != 8193) {
            return;
        }
        // A rating of zero or less stops here, and so does a blank, missing or unreadable file,
        // since each of these reads as 0.
        int rating=readXmpRating(command.getFilePath());
        if(rating<=0){
            return ;
        }
        String dir=(String)AlbumData.INSTANCE.getBigPath().getValue();
        String previewPath=AlbumData.INSTANCE.getPath().getValue();
        // previewPath is only tested for blankness; both album paths must be set to go on.
        if(StringUtils.INSTANCE.isBlankText(dir)||StringUtils.INSTANCE.isBlankText(previewPath)){
            return ;
        }
        CacheWriter  mListener=listener;
        // These are the same two path forms that checkAndFetch tests, so the writer and the
        // callback agree on file names.
        String path = dir+  info.level + "_" + info.previewUrl;
        final String pathPrimitive = dir +cameraId+"#"+  info.level + "_" + info.previewUrl;
        if((mListener !=null)&&(listener!=null)){
            String finalDir = dir;
            // The lambda captures the original dispatcher and directory, so checkAndFetch uses
            // them whenever checkAndRun invokes it.
            mListener .checkAndRun(cameraId, path,pathPrimitive,()->checkAndFetch(mdDispatcher,finalDir));
        }
    }

    @Override
    public void reset() {

    }
    /**
     * Returns the integer value of the first xmp:Rating property across the file's XMP
     * directories, e.g. "3" gives 3 and "-1" gives -1; a blank or missing path, a JPEG or IO read
     * error, or an XMP error yields 0.
     */
    public final int  readXmpRating(String filePath) {
        if (StringUtils.INSTANCE.isBlankText(filePath)) {
            return 0;
        }
        File filepath = new File(filePath);
        if (!filepath.exists()) {
            return 0;
        }
        int jpegCommentValue = 0;
        Metadata metadata;
        try {
            metadata = JpegMetadataReader.readMetadata(filepath);
            for (XmpDirectory xmpDirectory : metadata.getDirectoriesOfType(XmpDirectory.class)) {
                Iterator iterator = xmpDirectory.getXMPMeta().iterator();
                while (iterator.hasNext()) {
                    XmpProperty property = (XmpProperty) iterator.next();
                    String name = property.getPath();

                    if ("xmp:Rating".equals(name)) {
                        // A value that is not an integer, such as 2.5, makes parseInt throw
                        // NumberFormatException, which none of the catches below handle.
                        jpegCommentValue = Integer.parseInt(property.getValue());
                        return jpegCommentValue;

                    }
                }
            }
        } catch (JpegProcessingException nfe) {
            return 0;
        } catch (IOException e) {
            return 0;
        } catch (XmpException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
