/*
 * Adapts android.widget.OverScroller to the ScrollerProxy calls, passing fling, position, finish
 * and force-finish requests straight through.
 */
package ui.scroll;

import android.annotation.TargetApi;
import android.content.Context;
import android.widget.OverScroller;

@TargetApi(9) public class OverScrollerHelper extends ScrollerProxy {

    public final OverScroller scroller;
    /**
     * When true, the next computeScrollOffset call advances the scroller one extra step first and
     * then clears the flag.
     */
    public boolean pending = false;

    public OverScrollerHelper(Context context) {
        super();
        scroller = new OverScroller(context);
    }

    @Override
    public boolean computeScrollOffset() {

        if (pending) {
            scroller.computeScrollOffset();
            pending = false;
        }

        // Returns the result of the second call, so callers see the state after the extra step.
        return scroller.computeScrollOffset();
    }

    @Override
    public void fling(final int startX, final int startY, final int velocityX, final int velocityY, final int minX, final int maxX, final int minY, final int maxY,
                final int overX, final int overY) {
        // overX and overY are passed on as the overscroll range allowed past the min and max
        // bounds.
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
    }

    @Override
    public void forceFinished(boolean animationState) {
        scroller.forceFinished(animationState);
    }

    @Override
    public int getCurrX() {
        return scroller.getCurrX();
    }

    @Override
    public int getCurrY() {
        return scroller.getCurrY();
    }

    @Override
    public boolean isFinished() {
        return scroller.isFinished();
    }
}
