package thumbnail;

import app.camera.Action;
import app.camera.RequestContext;
import app.camera.StreamSession;

/**
 * The stream mode's thumbnail pass. Stand-in: no session here streams, so it sends nothing.
 */
public class ThumbnailAction implements Action {
    public final StreamSession session;

    public ThumbnailAction(StreamSession session) {
        this.session = session;
    }

    @Override
    public void execute(RequestContext.Dispatcher dispatcher) {
    }

    @Override
    public void reset() {
    }
}
