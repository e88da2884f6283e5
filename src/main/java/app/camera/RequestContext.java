package app.camera;

import app.camera.command.Command;

/**
 * The PTP session a command runs in: its state, its transaction ids and the queue of work sent to
 * the camera.
 */
public abstract class RequestContext {

    public enum SessionState { Closed, Active }

    /**
     * Sends one command to the camera and reads its data and response into it.
     */
    public interface Dispatcher {
        void dispatch(Command command);
    }

    public volatile SessionState state = SessionState.Closed;
    public int transactionId = 0;

    public SessionState getState() {
        return state;
    }

    /**
     * 1 streams thumbnails, 2 follows the camera's object events, 3 does neither.
     */
    public int getTransferMode() {
        return 3;
    }

    public synchronized int nextTransactionId() {
        return transactionId++;
    }

    /**
     * Sends a command again at once, after a short wait when the camera said it was busy.
     */
    public abstract void retry(Command command, boolean busy);

    /**
     * Queues a command for the session's thread; first puts it ahead of the queued work.
     */
    public abstract void enqueue(Command command, boolean first);

    public abstract String getDeviceId();

    public abstract boolean isSony();

    public abstract void onSessionOpened();

    public abstract void onSessionFailed(String message);
}
