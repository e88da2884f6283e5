/*
 * Opens a session, then runs a PC-mode setup sequence and reports one outcome to CameraSession.
 * The open-session command and SetPcModeCommand step 1 must each return 8193 before the next
 * command is sent. Step 2 and the SetPropertyCommand with value 200 go out without their codes
 * being checked, and step 3 alone picks onSessionOpened or onSessionFailed. Each failure message
 * carries the code of the command that failed.
 */
package app.exif;

import app.camera.Action;
import app.camera.CameraSession;
import app.camera.PtpCodes;
import app.camera.RequestContext;
import app.camera.command.Command;
import app.camera.command.OpenSessionCommand;

public class OpenSessionWithPcModeAction implements Action {
	public final CameraSession session;

	public OpenSessionWithPcModeAction(CameraSession session) {
		this.session = session;
	}

	@Override
	public void execute(RequestContext.Dispatcher dispatcher) {
		Command openSession = new OpenSessionCommand(session);
		dispatcher.dispatch(openSession);
		if (openSession.getResponseCode() == 8193) {
			Command setPcMode = new SetPcModeCommand(session, 1, 0, 0);
			dispatcher.dispatch(setPcMode);
			if (setPcMode.getResponseCode() == 8193) {
				// PC mode is set in three steps: 1, 2, then 3

				dispatcher.dispatch(new SetPcModeCommand(session, 2, 0, 0));
				// Its response code is never read, so a failure here does not stop the sequence.
				dispatcher.dispatch(new SetPropertyCommand(session, 200));
				Command fin = new SetPcModeCommand(session, 3, 0, 0);
				dispatcher.dispatch(fin);
				// If step 3 fails, onSessionFailed is called here.
				if (fin.getResponseCode() == 8193) {
					session.onSessionOpened();
				} else {
					session.onSessionFailed(String.format("Couldn't open session! Setting PcMode property failed with error code \"%s\"", PtpCodes.codeToString(fin.getResponseCode())));
				}
			} else {
				session.onSessionFailed(String.format("Couldn't open session! Setting PcMode property failed with error code \"%s\"", PtpCodes.codeToString(setPcMode.getResponseCode())));
			}
		} else {
			session.onSessionFailed(String.format("Couldn't open session! Open session command failed with error code \"%s\"", PtpCodes.codeToString(openSession.getResponseCode())));
		}
	}

	@Override
	public void reset() {

	}
}
