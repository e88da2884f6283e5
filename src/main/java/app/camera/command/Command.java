package app.camera.command;

import app.camera.Action;
import app.camera.RequestContext;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * One PTP operation: buildRequest writes the operation container; the data the camera sends back
 * arrives through receiveData in chunks, the first of which starts with the 12-byte container
 * header, and the response code lands in responseCode.
 */
public abstract class Command implements Action {
    public static final int HEADER_LENGTH = 12;
    public static final int TYPE_COMMAND = 1;

    public final RequestContext session;
    public int responseCode;
    /** Bytes of the data container received before the current chunk. */
    public int receivedLength;
    public ByteBuffer chunkBuffer;

    public Command(RequestContext session) {
        this.session = session;
    }

    @Override
    public void execute(RequestContext.Dispatcher dispatcher) {
        dispatcher.dispatch(this);
    }

    public abstract void buildRequest(ByteBuffer buffer);

    /**
     * The whole data container, positioned after its header; length counts the header too.
     */
    public void onResponse(ByteBuffer data, int length) {
    }

    /**
     * Collects the chunks of the data container and hands it whole to onResponse. offset is the
     * number of bytes received before this chunk, 0 for the first.
     */
    public void receiveData(ByteBuffer data, int total, int offset, int length) {
        if (offset == 0) {
            chunkBuffer = ByteBuffer.allocate(Math.max(total, length)).order(ByteOrder.LITTLE_ENDIAN);
        }
        chunkBuffer.put(data.array(), 0, length);
        if (total <= receivedLength + length) {
            chunkBuffer.position(HEADER_LENGTH);
            onResponse(chunkBuffer, total);
        }
    }

    public int getResponseCode() {
        return responseCode;
    }

    /**
     * The room buildRequest may fill: a header and five parameters.
     */
    public int getLength() {
        return HEADER_LENGTH + 5 * 4;
    }

    public void closeTempFile() {
    }

    @Override
    public void reset() {
        responseCode = 0;
        receivedLength = 0;
        chunkBuffer = null;
    }

    public void writeOperation(ByteBuffer buffer, int operation, int... params) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(HEADER_LENGTH + 4 * params.length);
        buffer.putShort((short) TYPE_COMMAND);
        buffer.putShort((short) operation);
        buffer.putInt(session.nextTransactionId());
        for (int p : params) {
            buffer.putInt(p);
        }
    }

    public void writeOperationParams(ByteBuffer buffer, int operation, int p1, int p2, int p3) {
        writeOperation(buffer, operation, p1, p2, p3);
    }
}
