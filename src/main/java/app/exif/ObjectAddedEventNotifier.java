/*
 * Hands itself to dispatcher.handleCommand, and in decodeData reads a 4-byte object handle for
 * codes 49665 and 49666. Only 49665 reaches session.onObjectAdded. 49666 is logged but not passed
 * on, unlike in ObjectAddedEventHandler.
 */
package app.exif;

import app.camera.CameraSession;
import app.camera.RequestContext;
import logging.AppLogger;

import java.nio.ByteBuffer;

public class ObjectAddedEventNotifier extends SessionCommand {
    public ObjectAddedEventNotifier(CameraSession session) {
        super(session);
    }

    @Override
    public void execute(RequestContext.Dispatcher dispatcher) {
        dispatcher.handleCommand(this);
    }

    @Override
    public void decodeData(ByteBuffer buffer, int containerLength) {
        int objectHandle;
        // Other codes read nothing from the buffer.
        switch (this.code) {
            case 49665:
                objectHandle = buffer.getInt();
                AppLogger.INSTANCE.d("PTP_EC_Sony_ObjectAdded" + objectHandle);
                session.onObjectAdded(objectHandle);
                break;
            case 49666:
                objectHandle = buffer.getInt();
                AppLogger.INSTANCE.d("PTP_EC_Sony_ObjectAdded" + objectHandle);
                break;
            default:
                break;
        }
    }


    @Override
    public void encodeCommand(ByteBuffer buffer) {
    }
}
