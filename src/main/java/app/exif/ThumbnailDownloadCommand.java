/*
 * Downloads one camera object with operation 4105 and turns it into a PhotoItem. receiveData takes
 * each data packet: the first (bytesTotal 0) is written at once, and later ones are gathered in
 * the inherited chunkBuffer and passed to flushChunks in batches. On the completing call,
 * flushChunks renames the temp file and fills in the photo's paths. It also hides the photo if its
 * XMP rating is positive and stores the EXIF thumbnail under the album's visible path. execute
 * throws, so a dispatcher must drive the command directly.
 */
package app.exif;

import android.media.ExifInterface;

import com.drew.imaging.jpeg.JpegMetadataReader;
import com.drew.imaging.jpeg.JpegProcessingException;
import com.drew.metadata.xmp.XmpDirectory;
import com.adobe.internal.xmp.XMPException;
import com.adobe.internal.xmp.properties.XMPPropertyInfo;

import app.camera.RequestContext;
import app.camera.command.Command;
import app.camera.model.ObjectInfo;
import logging.AppLogger;
import app.photo.PhotoItem;
import app.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Iterator;

import www.pailixiang.com.photoshare.entity.AlbumData;

public class ThumbnailDownloadCommand extends Command {

	public static final String TAG = "h";

	public final int handle;
	public ObjectInfo objectInfo;
	public String savedPath;
	public RandomAccessFile tempFile = null;
	public boolean done;
	/**
	 * Set when a temp-file write throws, and cleared only by the next first fragment; while it is
	 * set, the completion step is skipped.
	 */
	private boolean writeFailed;

	public PhotoItem photo = new PhotoItem();
	public int chunkCount = 0;
	public int chunkBytes = 0;

	public ThumbnailDownloadCommand(RequestContext session, int handle, ObjectInfo info) {
		super(session);
		this.handle = handle;
		this.objectInfo = info;
		//获取系统的当前时间，单位是毫秒
		Long l = Long.valueOf(System.currentTimeMillis());
		//把一个long 型 值转换成 int型
		int offset = l.intValue();

		photo.setPhotoId(handle);
		photo.setOffsetX(offset);
		photo.setLevel(info.compressedSize);
		photo.setPreviewUrl(info.filename);
		photo.setPageCount(info.imagePixHeight);
		photo.setSpanCount(info.imagePixWidth);
		photo.setDepth(info.depth);
	}


	@Override
	public void execute(RequestContext.Dispatcher dispatcher) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Builds an int from len bytes, most significant first, reading forward from off, or backward
	 * from off+len-1 when reverse is set. Bytes 0x12 0x34 give 0x1234, or 0x3412 with reverse;
	 * with len over 4 the earliest bytes shift out.
	 */
	public static int readBigEndianInt(byte[] bytes, int off, int len, boolean reverse) {

		int endExclusive;
		if (reverse) {
			off = off + len - 1;
			endExclusive = -1;
		} else {
			endExclusive = 1;
		}

		int result = 0;
		while (len > 0) {
			result = (result << 8) | (bytes[off] & 0xFF);
			off += endExclusive;
			len--;
		}
		return result;
	}

	@Override
	public void onResponse(ByteBuffer buffer, int containerLength) {

	}

	@Override
	public void receiveData(ByteBuffer buffer, int containerLength, int bytesTotal, int bytesReceived) {
		// The first packet carries the container header, so it skips batching and goes straight to
		// flushChunks, with its own size as both the byte count and the chunk length.
		if (0 == bytesTotal) {
			flushChunks(buffer, containerLength, bytesTotal, bytesReceived, bytesReceived);
		} else {
			if (null == chunkBuffer) {
				// Room for 110 packets the size of this one (512-byte packets give 56,320 bytes);
				// a batch holds up to 101 packets, so this fits only while later packets are no
				// larger.
				chunkBuffer = ByteBuffer.allocate(bytesReceived * 110);
				chunkBuffer.order(ByteOrder.LITTLE_ENDIAN);
				chunkBuffer.position(0);
			}
			// Collect up to 100 chunks before writing them out
			if (chunkCount < 100) {
				// Copies from index 0 of the backing array, not from the buffer's position.
				chunkBuffer.put(buffer.array(), 0, bytesReceived);
				buffer.clear();
				chunkCount ++;
				chunkBytes += bytesReceived;
				// A packet that completes the container flushes the partial batch at once instead
				// of waiting for 100 packets.
				if (containerLength <= receivedLength + bytesReceived) {
					// chunkBytes is the length to write, and the last packet size is the
					// chunkLength, which flushChunks uses only for its completion test.
					flushChunks(chunkBuffer, containerLength, bytesTotal, chunkBytes, bytesReceived);
					chunkCount = 0;
					chunkBytes = 0;
				}
			} else {
				chunkBuffer.put(buffer.array(), 0, bytesReceived);
				chunkCount ++;
				chunkBytes += bytesReceived;
				flushChunks(chunkBuffer, containerLength, bytesTotal, chunkBytes, bytesReceived);
				chunkCount = 0;
				chunkBytes = 0;
			}
		}
	}

	/**
	 * Appends bytesReceived bytes from the start of buffer and resets its position to 0. When
	 * receivedLength + chunkLength reaches containerLength, it closes the file and, if every write
	 * succeeded, finishes photo.
	 * Every exception is swallowed.
	 */
	public void flushChunks(ByteBuffer buffer, int containerLength, int bytesTotal, int bytesReceived, int chunkLength) {
		try {
			String fileName;
			boolean isFirstFragment;
			//路径分组
			String thumbsPath = AlbumData.INSTANCE.getBigPath().getValue();
			String visiblePath = AlbumData.INSTANCE.getPath().getValue();
			// Without both album paths the data is dropped and any open temp file is closed.
			if (StringUtils.INSTANCE.isBlankText(thumbsPath) || StringUtils.INSTANCE.isBlankText(visiblePath)) {
				buffer.position(0);
				if (null != tempFile) {
					tempFile.close();
					tempFile = null;
				}
				return;
			}
			// Paths are joined by plain concatenation, so both album paths need a trailing
			// separator. For thumbsPath /a/, compressedSize 2048 and filename DCIM/DSC1.JPG, the
			// temp file is /a/2048_DSC1.JPGtxt.txt and the completed file is /a/2048_DSC1.JPG.
			String baseName = lastNameComponent(objectInfo.filename);
			fileName = thumbsPath + objectInfo.compressedSize + "_" + baseName;

			//压缩文件暂存路径和名称
			String cmpTempName  = thumbsPath + objectInfo.compressedSize + "_" + baseName + "txt.txt";

			String imageSaveName  = thumbsPath + objectInfo.compressedSize + "_" + baseName;

			String imgTargetName  = visiblePath + objectInfo.compressedSize + "_" + baseName;

			// The first fragment starts with a 12-byte container header
			isFirstFragment = bytesTotal == 0;
			// A new first fragment starts a new download, so any earlier write failure is
			// forgotten.
			if (isFirstFragment) {
				writeFailed = false;
			}
			try {
				if (null == tempFile) {
					// Mode rw creates the file if it is missing; it stays open across calls until
					// the completion check closes it.
					tempFile = new RandomAccessFile(cmpTempName, "rw");
					tempFile.seek(0);
				}
				tempFile.write(buffer.array(), isFirstFragment ? 12 : 0 , isFirstFragment ? bytesReceived - 12 : bytesReceived);//得到文件的数据
				// Rewinding lets chunkBuffer fill from the start for the next batch.
				buffer.position(0);//清空缓冲器
			} catch (Exception e) {
				e.printStackTrace();
				writeFailed = true;
				try {
					tempFile.close();
					tempFile = null;
				} catch (Exception innerEx) {
					//ignore
				}
			} finally {
				try {
					// Runs whether or not the write threw, so the completing call leaves no file
					// open.
					if (containerLength <= receivedLength + chunkLength) {
						tempFile.close();
						tempFile = null;
					}
				} catch (Exception e) {
				}
			}
			//图片完整
			if (containerLength <= receivedLength + chunkLength && !writeFailed) {
				AppLogger.INSTANCE.d( cmpTempName  + " + " + imageSaveName );
				// The file is renamed twice: first to drop the temp suffix, then to replace
				// compressedSize with the id from PhotoNaming.
				new File(cmpTempName).renameTo(new File(fileName));
				String fileId = PhotoNaming.INSTANCE.nameFor(fileName);
				photo.setExtra(fileId);
				String renamedName = thumbsPath + fileId + "_" + baseName;
				new File(fileName).renameTo(new File(renamedName));
				String backupName = thumbsPath + fileId + "_" + photo.getPreviewUrl() + ".bak";
				new File(backupName).createNewFile();
				// token keeps the pre-rename path, while local path, caption and name get the
				// final path; saveThumbnail reads the EXIF data through caption.
				photo.setToken(imageSaveName);
				photo.setLocalPath(renamedName);
				photo.setCaption(renamedName);
				photo.setName(renamedName);
				if (readRating(renamedName) > 0) {
					photo.setHidden(true);
				}
				savedPath = photo.getName();
				saveThumbnail(imgTargetName, photo);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Keeps the text after the last / or \, so DCIM/100/DSC1.JPG gives DSC1.JPG; a name with no
	 * separator is kept whole, and a null name stays null and joins the paths as the text null.
	 */
	private static String lastNameComponent(String name) {
		if (name == null) {
			return null;
		}
		int cut = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
		return name.substring(cut + 1);
	}

	/**
	 * Returns true only if the whole array was written. A null array throws inside the try and
	 * returns false. flush and close still run after the true return, and their errors are only
	 * printed.
	 */
	public final boolean saveBytes(byte[] buffer, String filePath) {
		File out = new File(filePath);
		FileOutputStream fileOutputStream = null;
		try {
			fileOutputStream = new FileOutputStream(out);
			fileOutputStream.write(buffer, 0, buffer.length);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				fileOutputStream.flush();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				fileOutputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	public final void writeBytes(byte[] buffer, String filePath) {
		try {
			File out = new File(filePath);
			FileOutputStream fileOutputStream = new FileOutputStream(out);
			try {
				fileOutputStream.write(buffer, 0, buffer.length);
				fileOutputStream.flush();
			} finally {
				fileOutputStream.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public void buildRequest(ByteBuffer buffer) {
		writeOperation(buffer, 4105, handle);
	}

	/**
	 * Clears savedPath and done, and through the base reset the chunk buffer. The chunk counters and
	 * tempFile keep their state.
	 */
	@Override
	public void reset() {
		super.reset();
		savedPath = null;
		done = false;
	}

	public String getSavedPath() {
		return savedPath;
	}

	// Reads the xmp:Rating value of a JPEG file, 0 if there is none
	public final int readRating(String filePath) {
		if (StringUtils.INSTANCE.isBlankText(filePath)) {
			return 0;
		}
		File file = new File(filePath);
		if (!file.exists()) {
			return 0;
		}
		try {
			// The first xmp:Rating found wins. A non-numeric value throws NumberFormatException,
			// which is caught and gives 0.
			for (XmpDirectory directory : JpegMetadataReader.readMetadata(file).getDirectoriesOfType(XmpDirectory.class)) {
				Iterator iterator = directory.getXMPMeta().iterator();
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

	public boolean isDone() {
		return done;
	}

	/**
	 * An IOException from ExifInterface or a failed saveBytes returns false, and thumbUrl is then
	 * left unset.
	 */
	public boolean saveThumbnail(String filePath, PhotoItem photo) {
		try {
			ExifInterface exif = new ExifInterface(photo.getCaption());
			// getThumbnail returns null when the file has no embedded thumbnail, which makes
			// saveBytes return false.
			byte [] Thumbnail = exif.getThumbnail();
			if (!saveBytes(Thumbnail, filePath)) {
				return false;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		photo.setThumbUrl(filePath);
		return true;
	}

}
