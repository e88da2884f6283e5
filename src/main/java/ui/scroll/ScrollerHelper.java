/*
 * Adapts android.widget.Scroller to the ScrollerProxy calls, handing fling, position and finish
 * handling straight to it.
 */
package ui.scroll;

import android.content.Context;
import android.widget.Scroller;

public class ScrollerHelper extends ScrollerProxy {

    public final Scroller scroller;

    public ScrollerHelper(Context context) {
        scroller = new Scroller(context);
    }

    @Override
    public boolean computeScrollOffset() {
        return scroller.computeScrollOffset();
    }

    @Override
    public void fling(final int startX, final int startY, final int velocityX, final int velocityY,
                    final int minX, final int maxX, final int minY, final int maxY,
                    final int overX, final int overY) {
        // Scroller.fling takes no overscroll range, so overX and overY are ignored and the scroll
        // stops at the min and max bounds.
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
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
