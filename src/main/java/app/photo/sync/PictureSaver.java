/*
 * Takes the reply for the object at index and writes its payload to a file named from index and
 * the object's filename, inside the working directory. buildRequest sets the operation and its
 * parameters. onResponse strips a 12-byte header and saves the rest. getSavedPath reports the
 * written file, or null when nothing was written since the last reset. execute always throws, so
 * this command is only driven through its request and response hooks.
 */
package app.photo.sync;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import app.camera.RequestContext;

import app.camera.command.Command;

import app.camera.model.ObjectInfo;

public class PictureSaver extends Command {
	public final static String TAG = "g";
	public final int index;
	/**
	 * Set only after a successful write; reset clears it.
	 */
	public String savedPath;
	public ObjectInfo info;
	public PictureSaver(RequestContext session,  int index, ObjectInfo info) {
		super(session);

		this.index = index;
		this.info = info;
	}

	@Override
	public void execute(RequestContext.Dispatcher dispatcher) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void onResponse(ByteBuffer received, int length) {
		try{


			// Uses the buffer's backing array directly; a buffer without an accessible array
			// throws a RuntimeException, which the catch below logs.
			final byte[] b = received.array();

			// clear only resets position and limit; the array contents copied next stay intact.
			received.clear();
			// The first 12 reply bytes are skipped, e.g. a length of 1012 yields a 1000-byte
			// picture from b[12] to b[1011]; a length under 12 throws NegativeArraySizeException,
			// caught below.
			byte[] picture = new byte[length - 12];
			for (int i = 0; i < length -12; i++) {
				picture[i]=b[i+12];
			}

			String spath="b_"+index+"_"+info.filename;
			// A filename such as /../../x makes b_3_/../../x, which resolves outside the working
			// directory; such names are logged and nothing is written.
			if (!isInsideWorkingDir(spath)) {
				Log.i(TAG, "rejected picture path : " + spath);
				return;
			}
			if (writeFile(picture,spath)) {
				savedPath=spath;
			}
		}
		catch (RuntimeException e)
		{
			Log.i(TAG, "exception on decoding picture : " + e.toString());

		}
		catch(OutOfMemoryError arg0)
		{
			// On running out of memory the picture is dropped and savedPath keeps its previous
			// value.
			System.gc();
		}

	}




	@Override
	public void buildRequest(ByteBuffer buffer) {
		// Parameters are the object index, 0 and 500*1024, which is 512000.
		writeOperationParams(buffer, 37127, index, 0, 500*1024);
	}

	@Override
	public void reset() {
		super.reset();
		savedPath = null;
	}


	/**
	 * Returns true only after write, flush and close all succeed; fos is nulled after the close so
	 * finally does not close it twice, and any exception returns false after finally closes the
	 * stream.
	 */
	public final boolean writeFile(byte[] btPicture,String path) {
		FileOutputStream fos=null;
		try{
			File f=new File(path);
			fos=new FileOutputStream(f);
			fos.write(btPicture, 0, btPicture.length);
			fos.flush();
			fos.close();
			fos=null;
			return true;
		}catch(Exception e){e.printStackTrace(); return false;}
		finally{
			if(fos!=null){try{fos.close();}catch(IOException e){e.printStackTrace();}}
		}
	}


	public String getSavedPath() {
		return savedPath;
	}

	private static boolean isInsideWorkingDir(String path) {
		try {
			// The canonical form of an empty path is the current working directory.
			File base = new File("").getCanonicalFile();
			File target = new File(base, path).getCanonicalFile();
			// Only the target's ancestors are checked, not the target itself, so a path resolving
			// to the working directory returns false; b_3_x.jpg is a direct child and passes.
			for (File p = target.getParentFile(); p != null; p = p.getParentFile()) {
				if (p.equals(base)) {
					return true;
				}
			}
			return false;
		} catch (IOException e) {
			return false;
		}
	}
}
