/*
 * Sends operation 37377 with value, mode and extra as its three parameters. When run through
 * execute, any response code other than 8193 is reported to session.onSessionFailed.
 * OpenSessionWithPcModeAction creates it with values 1, 2 and 3 and with mode and extra set to 0.
 */
package app.exif;

import app.camera.CameraSession;
import app.camera.PtpCodes;
import app.camera.RequestContext;

import java.nio.ByteBuffer;

public class SetPcModeCommand extends SessionCommand {

	public int value;
	public int mode;
	public int extra;

	public SetPcModeCommand(CameraSession session, int value, int mode, int extra) {
		super(session);
		this.value = value;
		this.mode = mode;
		this.extra = extra;
	}

	@Override
	public void execute(RequestContext.Dispatcher dispatcher) {
		dispatcher.dispatch(this);

		if (responseCode != 8193) {
			session.onSessionFailed(String.format("Couldn't initialize session! setting PC Mode failed, error code %s", PtpCodes.codeToString(responseCode)));
		}
	}

	@Override
	public void onResponse(ByteBuffer buffer, int containerLength) {
		// Any data phase counts as success
		responseCode = 8193;
	}

	@Override
	public void buildRequest(ByteBuffer buffer) {
		writeOperationParams(buffer, 37377, value, mode, extra);
	}
}
