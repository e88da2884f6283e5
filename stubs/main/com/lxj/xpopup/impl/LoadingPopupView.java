// Stand-in for XPopup (served nowhere here): a spinner while something loads.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.widget.ProgressBar;
import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopupView extends CenterPopupView {
    public LoadingPopupView(Context context) {
        super(context);
        addView(new ProgressBar(context));
    }
}
