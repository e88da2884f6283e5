/*
 * Requests the handles of the objects on one storage, optionally narrowed by format code and
 * parent handle, and keeps the decoded integer array. execute dispatches the request, and for any
 * response code other than 0x2001 (8193, the value the log line compares against) it replaces the
 * handles with an empty array. getHandles also turns null into an empty array, so callers always
 * receive an array.
 */
package app.camera.command;

import app.camera.ArrayDecoder;
import app.camera.RequestContext;

import logging.AppLogger;

import java.nio.ByteBuffer;

public class ObjectHandlesCommand extends Command {
    public final int storageId;
    public final int formatCode;
    public final int parentHandle;
    public Integer[] handles;

    public ObjectHandlesCommand(RequestContext session, int storageId) {
        // Format and parent both default to 0.
        this(session, storageId, 0, 0);
    }

    public ObjectHandlesCommand(RequestContext session, int storageId,
                                int formatCode) {
        this(session, storageId, formatCode, 0);
    }

    public ObjectHandlesCommand(RequestContext session, int storageId,
                                int formatCode, int parentHandle) {
        super(session);
        this.storageId = storageId;
        this.formatCode = formatCode;
        this.parentHandle = parentHandle;
    }

    @Override
    public void execute(RequestContext.Dispatcher d) {
        d.dispatch(this);
        AppLogger.INSTANCE.d(getResponseCode() + "==8193");
        if (getResponseCode() != 0x2001) {
            handles = new Integer[0];
        }
    }

    @Override
    public void onResponse(ByteBuffer data, int length) {
        handles = ArrayDecoder.readIntegerArray(data);
    }

    @Override
    public void buildRequest(ByteBuffer buffer) {
        // Operation 4103 carries three parameters in this order: storage, format, parent.
        super.writeOperationParams(buffer, 4103,
                storageId, formatCode, parentHandle);
    }

    public Integer[] getHandles() {
        return handles == null ? new Integer[0] : handles;
    }
}
