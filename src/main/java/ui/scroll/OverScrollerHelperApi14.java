/*
 * OverScroller adapter whose computeScrollOffset calls the scroller directly, skipping the
 * parent's pending-flag extra step.
 */
package ui.scroll;

import android.annotation.TargetApi;
import android.content.Context;

@TargetApi(14) public class OverScrollerHelperApi14 extends OverScrollerHelper {

    public OverScrollerHelperApi14(Context context) {
        super(context);
    }

    @Override
    public boolean computeScrollOffset() {

        return scroller.computeScrollOffset();
    }

}
