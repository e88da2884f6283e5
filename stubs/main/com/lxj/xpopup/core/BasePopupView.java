// Stand-in for XPopup (served nowhere here): a popup view shown in a dialog window. Subclasses
// name their content layout (getImplLayoutId) and hear onCreate / onShow / onDismiss.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private Dialog dialog;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected void initPopupContent() {
    }

    protected void onCreate() {
    }

    protected void onShow() {
        if (popupInfo != null && popupInfo.callback != null) popupInfo.callback.onShow(this);
    }

    protected void onDismiss() {
        if (popupInfo != null && popupInfo.callback != null) popupInfo.callback.onDismiss(this);
    }

    public BasePopupView show() {
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            initPopupContent();
            onCreate();
        }
        if (dialog == null) {
            // hasShadowBg, atView and animation in popupInfo are not applied here; XPopup uses
            // them for the backdrop, placement and entrance.
            dialog = new Dialog(getContext());
            dialog.setContentView(this);
            dialog.setCanceledOnTouchOutside(popupInfo == null || popupInfo.dismissOnTouchOutside);
            dialog.setOnDismissListener(d -> onDismiss());
        }
        dialog.show();
        onShow();
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
