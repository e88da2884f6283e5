/*
 * Opens a camera session with a single OpenSessionCommand and reports the result to the request
 * context. Code 8193 calls onSessionOpened; any other code calls onSessionFailed with the code
 * rendered by PtpCodes.codeToString. reset has nothing to clear.
 */
package app.exif;

import app.camera.Action;
import app.camera.PtpCodes;
import app.camera.RequestContext;
import app.camera.command.Command;
import app.camera.command.OpenSessionCommand;

public class OpenSessionAction implements Action {
    public final RequestContext session;

    public OpenSessionAction(RequestContext session) {
        this.session = session;
    }

    @Override
    public void execute(RequestContext.Dispatcher dispatcher) {
        Command openSession = new OpenSessionCommand(session);
        dispatcher.dispatch(openSession);
        if (openSession.getResponseCode() == 8193) {
            session.onSessionOpened();
        } else {
            session.onSessionFailed(String.format("Couldn't open session! Open session command failed with error code \"%s\"", PtpCodes.codeToString(openSession.getResponseCode())));
        }
    }

    @Override
    public void reset() {

    }
}
