package app.camera;

/**
 * One step of work on a camera session, run on the session's thread with its dispatcher.
 */
public interface Action {
    void execute(RequestContext.Dispatcher dispatcher);

    void reset();
}
