/*
 * Base for commands that need CameraSession callbacks; it keeps the session typed as CameraSession
 * next to the base reference.
 */
package app.exif;

import app.camera.CameraSession;
import app.camera.command.Command;

abstract public class SessionCommand extends Command {
    public CameraSession session;

    public SessionCommand(CameraSession session) {
        super(session);
        this.session = session;
    }
}
