// Stand-in for XPopup (served nowhere here): a confirm (or cancel) button's action.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
