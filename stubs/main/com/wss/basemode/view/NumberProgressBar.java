// Stand-in for the base module's NumberProgressBar (served nowhere here): a horizontal progress
// bar that also shows its percentage.
package com.wss.basemode.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class NumberProgressBar extends ProgressBar {
    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0, android.R.style.Widget_ProgressBar_Horizontal);
        setMax(100);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        setContentDescription(progress + "%");
    }
}
