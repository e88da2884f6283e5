/*
 * Loads a thumbnail the same way as the preview loader: object info for a position, a thumbnail
 * for two format codes only, then one callback with position, info and path. readRating separately
 * reads the xmp:Rating value from a JPEG file's XMP metadata and returns a negative code when it
 * cannot.
 */
package app.camera.command;

import com.drew.imaging.jpeg.JpegMetadataReader;
import com.drew.imaging.jpeg.JpegProcessingException;
import com.drew.metadata.Metadata;
import com.drew.metadata.xmp.XmpDirectory;

import app.util.StringUtils;
import camera.Action;
import camera.Camera.ResultCallback;
import camera.RequestContext;
import logging.AppLogger;
import model.ObjectInfo;
import properties.XmpProperty;
import xmp.XmpException;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

public class RatingPreviewTask implements Action {

    public final ResultCallback callback;
    public final int position;
    public final RequestContext session;

    public RatingPreviewTask(RequestContext session, ResultCallback callback, int position) {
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

        if (info.format == 14344 || info.format == 14337) {  // not download for other formats

            // Same naming as the preview loader, e.g. "C_3_a.jpg", resolved against the working
            // directory.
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
        // path stays null when the format is not listed or the thumbnail command does not return
        // 8193.
        callback.onResult(position, command.getInfo(), path);
    }


    /**
     * Independent of fetch; it takes any file path, such as one passed to the callback.
     */
    public final int readRating(String path) {
        // -1: blank path; -2: no such file; -3: no rating read

        AppLogger.d("rating=" + path);

        // Checked before touching the file system.
        if (StringUtils.INSTANCE.isBlankText(path)) {
            return -1;
        }
        File file = new File(path);
        if (!file.exists()) {
            return -2;
        }

        try {
            // Parses the file as JPEG; a non-JPEG or unreadable file lands in the catches below
            // and gives -3.
            Metadata metadata = JpegMetadataReader.readMetadata(file);
            for (XmpDirectory xmpDirectory : metadata.getDirectoriesOfType(XmpDirectory.class)) {
                Iterator iterator = xmpDirectory.getXMPMeta().iterator();
                while (iterator.hasNext()) {
                    XmpProperty xmpProperty = (XmpProperty) iterator.next();
                    // Only the exact path xmp:Rating counts, and the first match across all XMP
                    // directories wins; a value that is not an integer throws
                    // NumberFormatException, which none of the catches handles.
                    if ("xmp:Rating".equals(xmpProperty.getPath())) {
                        int value = Integer.parseInt(xmpProperty.getValue());
                        return value;
                    }
                }
            }
        } catch (JpegProcessingException e) {
            return -3;
        } catch (IOException e) {
            return -3;
        } catch (XmpException e) {
            return -3;
        }
        // Also returned when the JPEG has no XMP directory or none of them holds a rating.
        return -3;
    }


}
