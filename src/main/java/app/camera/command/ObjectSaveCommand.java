/*
 * Receives one object's data in chunks and writes it to a temporary _txt.txt file under the
 * AlbumData big path. On the final chunk it renames that file to a handle-tagged image name,
 * creates a .bak marker and records the paths on the PhotoItem. It also hides the item when its
 * XMP rating is above 0 and writes the EXIF thumbnail under the small path. receiveData writes
 * phase 0 directly and batches later chunks in chunkBuffer, flushing through saveObject every 101
 * chunks or at the end. Once writeFailed is set, later writes stop until reset.
 */
package app.camera.command;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.drew.imaging.jpeg.JpegMetadataReader;
import com.drew.imaging.jpeg.JpegProcessingException;
import com.drew.metadata.xmp.XmpDirectory;
import com.adobe.internal.xmp.XMPException;
import com.adobe.internal.xmp.properties.XMPPropertyInfo;

import app.camera.RequestContext;

import app.photo.PhotoItem;
import app.util.StringUtils;
import logging.AppLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Iterator;

import www.pailixiang.com.photoshare.entity.AlbumData;

/**
 * 接收相机传来的对象数据并写入临时文件；
 * 传输完成后重命名为正式文件，读取评分并提取缩略图
 */
public class ObjectSaveCommand extends Command {

    public static final String TAG = "k";
    public final int handle;
    public RandomAccessFile tempWriter = null;
    public PhotoItem item;
    /**
     * Chunk count and byte count held in chunkBuffer since the last saveObject call; both return
     * to 0 after each flush.
     */
    public int chunkCount = 0;
    public int offsetSum = 0;
    public String savedPath;
    public boolean finished;
    public int status;
    /**
     * Once set, saveObject ignores further data and skips the rename; only reset clears it.
     */
    private boolean writeFailed = false;

    public ObjectSaveCommand(RequestContext session, int handle, PhotoItem item) {
        super(session);
        this.handle = handle;
        this.item = item;
    }

    /**
     * Packs length bytes from start into an int with the first byte highest, or the last byte
     * highest when reversed. For example, {0x01, 0x02} gives 258, and 513 when reversed. Beyond
     * four bytes, the earliest bytes are shifted out.
     */
    public static int readBytes(byte[] bytes, int start, int length, boolean reversed) {
        int tCurPos = start;
        int rlt = 0;
        int step = 1;
        if (reversed) {
            tCurPos = length + start - 1;
            step = -1;
        }
        while (length-- > 0) {
            rlt = rlt <<= 8;
            rlt |= bytes[tCurPos] & 0xff;
            tCurPos += step;
        }
        return rlt;
    }

    /**
     * Maps the EXIF orientation tag to 90, 180 or 270 degrees. Normal, mirrored or missing values,
     * and any IOException, give 0.
     */
    public static int readOrientation(String path) {
        int orientation = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    orientation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    orientation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    orientation = 270;
                    break;
                default:
                    orientation = 0;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return orientation;
    }

    /**
     * Reads the time taken and the EXIF thumbnail of the saved photo (the item's caption), the
     * thumbnail into path. thumbUrl is set only when no IOException occurred.
     */
    public boolean extractThumbnail(String path, PhotoItem item) {
        byte[] thumbData;
        try {
            ExifInterface exifInterface = new ExifInterface(item.getCaption());
            // The time taken, as the FTP and MTP imports read it; the photo record needs it.
            item.setShootTime(exifInterface.getAttribute(ExifInterface.TAG_DATETIME_DIGITIZED));
            thumbData = exifInterface.getThumbnail();
            // A photo without an embedded thumbnail makes the write fail, so false is returned
            // after an empty file has been created at path; the shoot time has already been set by
            // then.
            if (!writeBytesToFile(thumbData, path)) {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        item.setThumbUrl(path);
        return true;
    }

    public final Bitmap rotateBitmap(Bitmap bitmap, float rotate) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.reset();
        matrix.setRotate(rotate);
        // createBitmap may hand back the source itself, and only a new bitmap lets the source be
        // recycled, so callers must use the returned bitmap from then on.
        Bitmap bmps = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        if (bmps.equals(bitmap)) {
            return bmps;
        }
        bitmap.recycle();
        return bmps;
    }

    @Override
    public void execute(RequestContext.Dispatcher d) {

        // Always throws; the request comes from buildRequest and the bytes arrive through
        // receiveData.
        throw new UnsupportedOperationException();
    }

    @Override
    public void receiveData(ByteBuffer data, int total, int phase, int length) {
        // Phase 0 goes straight to saveObject with offsetSum equal to length, and saveObject then
        // skips its first 12 bytes.
        if (phase == 0) {
            saveObject(data, total, phase, length, length);
        } else {
            if (chunkBuffer == null) {
                // Sized from the first chunk as 110 chunk lengths, enough for a full batch of 101
                // chunks of that size.
                chunkBuffer = ByteBuffer.allocate(length * 110);
                chunkBuffer.order(ByteOrder.LITTLE_ENDIAN);
                chunkBuffer.position(0);
            }
            // 先累积分块，满 100 块或到达末尾时再写入
            if (chunkCount < 100) {
                chunkBuffer.put(data.array(), 0, length);
                data.clear();
                chunkCount++;
                offsetSum += length;
                // A batch is flushed early when this chunk brings receivedLength plus length up to
                // total, so the tail is written.
                if (total <= receivedLength + length) {
                    saveObject(chunkBuffer, total, phase, offsetSum, length);
                    chunkCount = 0;
                    offsetSum = 0;
                }
            } else {
                // The 101st chunk is added and the batch is always flushed; unlike the branch
                // above, data is not cleared here.
                chunkBuffer.put(data.array(), 0, length);
                chunkCount++;
                offsetSum += length;
                saveObject(chunkBuffer, total, phase, offsetSum, length);
                chunkCount = 0;
                offsetSum = 0;
            }
        }
    }

    @Override
    public void onResponse(ByteBuffer data, int length) {

    }

    @Override
    public void buildRequest(ByteBuffer buffer) {
        AppLogger.INSTANCE.d("GetObjectCommand=" + handle);
        // Operation 4105, with the handle as its only parameter.
        writeOperation(buffer, 4105, handle);
    }

    @Override
    public void closeTempFile() {
        // Any failure, including a null writer, is swallowed. The field keeps its reference,
        // whereas reset also sets it to null.
        try {
            this.tempWriter.close();
        } catch (Exception e) {
        }
    }

    @Override
    public void reset() {
        // Closes any open writer and clears the write-failed flag, saved path and finished flag;
        // the chunk counters are left as they are.
        super.reset();
        try {
            this.tempWriter.close();
        } catch (Exception e) {
        }
        this.tempWriter = null;
        writeFailed = false;
        this.savedPath = null;
        finished = false;

    }

    /**
     * Returns false when opening or writing fails, for example on null content. Flush and close
     * errors are only printed.
     */
    public final boolean writeBytesToFile(byte[] content, String path) {
        File file = new File(path);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(content, 0, content.length);
        } catch (Exception e) {
            return false;
        } finally {
            try {
                fos.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Same steps and results as writeBytesToFile.
     */
    public final boolean writeBytesToStream(byte[] content, String path) {
        File file = new File(path);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(content, 0, content.length);
        } catch (Exception e) {
            return false;
        } finally {
            try {
                fos.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * offsetSum is the number of valid bytes at the start of data's backing array, and length is
     * the newest chunk's size, which is added to receivedLength to detect completion. The normal,
     * blank-path and failed-state exits rewind data to 0, so chunkBuffer is refilled from its
     * start.
     */
    public void saveObject(ByteBuffer data, int total, int phase, int offsetSum, int length) {
        try {

            String bigPath = AlbumData.INSTANCE.getBigPath().getValue();
            String path = AlbumData.INSTANCE.getPath().getValue();
            if (StringUtils.INSTANCE.isBlankText(bigPath) || StringUtils.INSTANCE.isBlankText(path)) {
                data.position(0);
                if (tempWriter != null) {
                    tempWriter.close();
                    tempWriter = null;
                }
                return;
            }
            String fileName = baseName(item.getPreviewUrl());
            // With bigPath /a/, handle 7, level 2 and preview x/IMG.JPG, data goes to
            // /a/7#2_txt.txt and is renamed to /a/7#2_IMG.JPG. The token becomes /a/2_IMG.JPG, and
            // the thumbnail goes to the small path plus 2_IMG.JPG.
            String tempFileStr = bigPath + handle + "#" + item.getLevel() + "_" + fileName;
            String tempTxtStr = bigPath + handle + "#" + item.getLevel() + "_txt.txt";
            String tokenStr = bigPath + item.getLevel() + "_" + fileName;
            String thumbStr = path + item.getLevel() + "_" + fileName;

            try {
                if (writeFailed) {
                    data.position(0);
                    return;
                }
                if (tempWriter == null) {
                    // Opened on the first chunk and kept open across calls until the object ends
                    // or a write fails.
                    tempWriter = new RandomAccessFile(tempTxtStr, "rw");
                    tempWriter.seek(0);
                }
                int gap1 = 0, gap2 = 0;
                if (phase == 0) {
                    // phase=0 时跳过开头的 12 字节
                    gap1 = 12;
                    gap2 = 12;
                }

                // Writes from the start of the backing array, not from the buffer position; a
                // 512-byte phase-0 packet gives 500 bytes starting at index 12.
                tempWriter.write(data.array(), gap1, (offsetSum - gap2));
                data.position(0);
            } catch (Exception e) {
                e.printStackTrace();
                // A failed write closes the writer and marks the command failed, so later chunks
                // and the rename are skipped.
                writeFailed = true;
                try {
                    tempWriter.close();
                    tempWriter = null;
                } catch (Exception ex) {
                }
            } finally {
                // On the last chunk the writer is closed even after a failure; a null writer only
                // throws into the empty catch.
                if (total <= receivedLength + length) {
                    try {
                        tempWriter.close();
                        tempWriter = null;
                    } catch (Exception e) {
                    }
                }
            }
            if (!writeFailed && total <= receivedLength + length) {
                AppLogger.INSTANCE.d(tempTxtStr + " + " + tempFileStr);
                // The rename result is not checked, and the item fields below are set either way.
                new File(tempTxtStr).renameTo(new File(tempFileStr));

                String tempBKStr = bigPath + item.getLevel() + "_" + fileName + ".bak";
                // Empty marker file next to the token path, with .bak appended.
                new File(tempBKStr).createNewFile();

                // The token gets the level-named path, while caption and name get the
                // handle-tagged file that now holds the data. extractThumbnail reads EXIF from the
                // caption, so the caption must be set before it runs.
                item.setToken(tokenStr);
                item.setCaption(tempFileStr);
                item.setName(tempFileStr);
                int rt = readRating(tempFileStr);
                // Any positive XMP rating hides the item. A rating of 0, which is also returned on
                // read failures, leaves the item as it is.
                if (rt > 0) {
                    item.setHidden(true);
                }

                savedPath = item.getName();

                extractThumbnail(thumbStr, item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String baseName(String name) {
        if (name == null) {
            return null;
        }
        // Keeps the text after the last slash or backslash, so a/b\c.jpg gives c.jpg; a name with
        // neither is returned whole.
        int i = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        return i >= 0 ? name.substring(i + 1) : name;
    }

    public String getSavedPath() {
        return savedPath;
    }

    public final int readRating(String filePath) {
        if (StringUtils.INSTANCE.isBlankText(filePath)) return 0;
        File file = new File(filePath);
        if (!file.exists()) return 0;
        try {
            // Returns the first xmp:Rating value found across the JPEG's XMP directories. A blank
            // or missing path, an unreadable JPEG, IO errors and non-numeric values give 0, and
            // XMP errors are printed before 0 is returned.
            Iterable<XmpDirectory> dir = JpegMetadataReader.readMetadata(file).getDirectoriesOfType(XmpDirectory.class);
            for (XmpDirectory xmpDirectory : dir) {
                Iterator iterator = xmpDirectory.getXMPMeta().iterator();
                while (iterator.hasNext()) {
                    XMPPropertyInfo property = (XMPPropertyInfo) iterator.next();
                    if ("xmp:Rating".equals(property.getPath())) {
                        return Integer.parseInt(property.getValue());
                    }
                }
            }
        } catch (JpegProcessingException | IOException | NumberFormatException e) {
        } catch (XMPException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public boolean isFinished() {
        return this.finished;
    }

}
