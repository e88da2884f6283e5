// Stand-in for XPopup (served nowhere here): a popup in the middle of the screen whose layout is
// bindLayoutId unless a subclass names another.
package com.lxj.xpopup.core;

import android.content.Context;

public class CenterPopupView extends BasePopupView {
    protected int bindLayoutId;

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }
}
