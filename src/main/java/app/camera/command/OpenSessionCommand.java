/*
 * Builds the request that opens PTP session 1 on the camera.
 */
package app.camera.command;

import app.camera.RequestContext;

import java.nio.ByteBuffer;

/**
 * PTP OpenSession (0x1002) with session id 1.
 */
public class OpenSessionCommand extends Command {
    public OpenSessionCommand(RequestContext session) {
        super(session);
    }

    @Override
    public void buildRequest(ByteBuffer buffer) {
        // Writes a 16-byte container: the header plus the one session-id parameter.
        writeOperation(buffer, 0x1002, 1);
    }
}
