/*
 * Handles command codes 49665 and 49666 in decodeData by reading a 4-byte object handle and
 * passing it to session.onObjectAdded. Any other code leaves the buffer untouched. encodeCommand
 * writes no request bytes.
 */
package app.exif;

import app.camera.CameraSession;
import app.camera.RequestContext;
import logging.AppLogger;

import java.nio.ByteBuffer;

/**
 * execute only sleeps one second. An interrupt is printed, and the interrupt flag is restored.
 */
public class ObjectAddedEventHandler extends SessionCommand {
    public ObjectAddedEventHandler(CameraSession session) {
        super(session);
    }

    @Override
    public void execute(RequestContext.Dispatcher dispatcher) {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e){
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void decodeData(ByteBuffer buffer, int containerLength) {
        int objectHandle;
        // code is inherited from the base command; the two cases behave the same and log the same
        // text.
        switch (code) {
            case 49665:
                objectHandle = buffer.getInt();
                AppLogger.INSTANCE.d("PTP_EC_Sony_ObjectAdded" + objectHandle);
                session.onObjectAdded(objectHandle);
                break;
            case 49666:
                objectHandle = buffer.getInt();
                AppLogger.INSTANCE.d("PTP_EC_Sony_ObjectAdded" + objectHandle);
                session.onObjectAdded(objectHandle);
                break;
            default:
                break;
        }
    }

    @Override
    public void encodeCommand(ByteBuffer buffer) {

    }
}
