package ui.scroll;

/**
 * The scroller a view flings with: a {@link android.widget.Scroller} or an
 * {@link android.widget.OverScroller} behind one interface.
 */
public abstract class ScrollerProxy {

    public abstract boolean computeScrollOffset();

    public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY,
                               int overX, int overY);

    public abstract void forceFinished(boolean finished);

    public abstract boolean isFinished();

    public abstract int getCurrX();

    public abstract int getCurrY();
}
