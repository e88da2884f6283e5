// Stand-in for XPopup (served nowhere here): a popup shown against a view (popupInfo.atView).
package com.lxj.xpopup.core;

import android.content.Context;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }
}
