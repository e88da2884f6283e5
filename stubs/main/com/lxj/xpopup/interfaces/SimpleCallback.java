// Stand-in for XPopup (served nowhere here): hears a popup open and close.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback {
    public void onShow(BasePopupView popupView) {
        onShow();
    }

    public void onDismiss(BasePopupView popupView) {
        onDismiss();
    }

    public void onShow() {
    }

    public void onDismiss() {
    }
}
