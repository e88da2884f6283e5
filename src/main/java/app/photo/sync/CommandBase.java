/*
 * Keeps the ObjectSession given to the Command superclass in a typed public field, so subclasses
 * can call session-specific methods on it.
 */
package app.photo.sync;

import app.camera.ObjectSession;

import app.camera.command.Command;

public abstract class CommandBase extends Command {

    public ObjectSession session;

    public CommandBase(ObjectSession session) {
        super(session);
        this.session = session;
    }

}
