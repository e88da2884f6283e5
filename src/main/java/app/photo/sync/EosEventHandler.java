/*
 * Requests a batch of events from the device and walks the reply event by event. Events under the
 * first three codes add the object id to objectIds when their type is 14337. Code 49538
 * invalidates the object in the session and drops its key-store entry, and code 49544 passes the
 * object to session.updateObject. execute dispatches this command and, on response code 8217, puts
 * it back on the session queue. Callers read the collected ids through getObjectIds after execute.
 */
package app.photo.sync;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import app.camera.ObjectSession;
import app.camera.RequestContext;

import core.AppConfig;

import logging.AppLogger;

import app.util2.KvStore;

public class EosEventHandler extends CommandBase {

    public static final String TAG = "e";
    /**
     * Grows by one entry per matching event in every response this instance parses; nothing in
     * this class clears it.
     */
    public List<Integer> objectIds = new ArrayList<Integer>();

    public EosEventHandler(ObjectSession session) {
        super(session);
    }

    @Override
    public void execute(RequestContext.Dispatcher dispatcher) {
        dispatcher.dispatch(this);

        // On response code 8217 the same command object goes back on the session queue, so its
        // objectIds keep what this dispatch already collected.
        if (responseCode == 8217) {
            session.enqueue(this, false);
        }
    }

    @Override
    public void onResponse(ByteBuffer received, int length) {
        // Each event is a 4-byte length that counts the 8 header bytes, then a 4-byte code, then a
        // body; every branch must leave the buffer at the next event's start or later events are
        // misread.
        while (received.position() < length) {
            int evtLen = received.getInt();
            int evtCode = received.getInt();
            boolean isLogEnabled = AppConfig.debug;
            switch (evtCode) {

                case 49537:
                case 49575:
                case 49590:


                    AppLogger.error("EosObjectAdded", "EosObjectAdded=" + evtCode+"eventLength "+evtLen);

                    int objId = received.getInt();
                    int parentId = received.getInt();
                    int type = received.getShort();
                    if (type == 14337) {
                        objectIds.add(objId);
                    }
                    // 18 bytes are consumed so far: length, code, object id and parent id at 4
                    // bytes each, plus the 2-byte type; e.g. an event length of 24 leaves 6 bytes
                    // to skip.
                    evtLen -= 18;
                    skipBytes(received, evtLen);
                    break;

                case 49538:
                    objId = received.getInt();
                    AppLogger.d("EosObjectObjectContentChanged="+ objId);
                    // 12 bytes are consumed so far (length, code, object id); the rest of the
                    // event is skipped before the session and key store are touched.
                    evtLen -= 12;
                    skipBytes(received, evtLen);
                    session.invalidateObject(objId);
                    // The key is the session's key prefix joined to the object id by an
                    // underscore, e.g. prefix_42.
                    KvStore.INSTANCE.removeKey(session.getKeyPrefix()+"_"+objId);
                    break;

                case 49544:
                    objId = received.getInt();
                    AppLogger.d("EosObjectObjectContentChanged="+ objId);
                    evtLen -= 12;
                    skipBytes(received, evtLen);
                    session.updateObject(objId);

                    break;

                default:
                    // Only the 8 header bytes were read, so the whole body is skipped; with a
                    // length below 8 nothing is skipped and parsing goes on at the next 8 bytes.
                    skipBytes(received, evtLen - 8);
                    AppLogger.error("UNKONWN", "unkonwn =" + evtCode+"eventLength "+evtLen);
                    break;
            }
        }
    }

    @Override
    public void buildRequest(ByteBuffer buffer) {
        writeOperation(buffer, 37142);
    }

    @Override
    public int getLength() {
        return super.getLength() + 20;
    }

    public List<Integer> getObjectIds() {
        return objectIds;
    }

    /**
     * Advances the position by n one byte at a time; n of zero or less skips nothing, and n beyond
     * the remaining bytes throws BufferUnderflowException.
     */
    public final void skipBytes(ByteBuffer buffer, int n) {
        for (int i = 0; i < n; i++) {
            buffer.get();
        }
    }
}
