/*
 * Sends value as the single parameter of operation 37378. execute does nothing, so the request
 * goes out only when the command is handed straight to a dispatcher, as
 * OpenSessionWithPcModeAction does.
 */
package app.exif;

import app.camera.RequestContext;
import app.camera.command.Command;

import java.nio.ByteBuffer;

public class SetPropertyCommand extends Command {
    public int value;

    public SetPropertyCommand(RequestContext session, int value) {
        super(session);
        this.value = value;
    }

    @Override
    public void execute(RequestContext.Dispatcher dispatcher) {

    }

    @Override
    public void onResponse(ByteBuffer buffer, int containerLength) {
        super.onResponse(buffer, containerLength);
    }

    @Override
    public void buildRequest(ByteBuffer buffer) {
        writeOperation(buffer, 37378, value);
    }
}
