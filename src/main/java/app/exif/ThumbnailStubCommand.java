package app.exif;

import app.camera.RequestContext;
import app.camera.command.Command;
import app.camera.model.ObjectInfo;

import java.nio.ByteBuffer;

/**
 * Sends the same 4105 request with handle as ThumbnailDownloadCommand but discards the data.
 * onResponse and receiveData do nothing, and fileName and done are never set here.
 */
public class ThumbnailStubCommand extends Command {

	public static final String TAG = "i";

	public final int handle;
	public ObjectInfo objectInfo;
	public String fileName;
	public boolean done;

	public int chunkCount = 0;
	public int chunkBytes = 0;

	public ThumbnailStubCommand(RequestContext session,
								int handle, ObjectInfo info) {
		super(session);
		this.handle = handle;
		this.objectInfo = info;
	}

	/**
	 * Throws, so this command must be sent through a dispatcher.
	 */
	@Override
	public void execute(RequestContext.Dispatcher dispatcher) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void onResponse(ByteBuffer br, int containerLength) {

	}

	@Override
	public void buildRequest(ByteBuffer buffer) {
		writeOperation(buffer, 4105, handle);
	}

	@Override
	public void reset() {
		super.reset();
		fileName = null;
		done = false;
	}

	public String getFileName() {
		return fileName;
	}

	public boolean isDone() {
		return done;
	}

	@Override
	public void receiveData(ByteBuffer br, int containerLength, int bytesTotal, int bytesReceived) {

	}


}
