// Stand-in for XPopup (served nowhere here): a title, a message, and confirm / cancel buttons.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {
    public final TextView titleView;
    public final TextView contentView;
    public final Button confirmButton;
    public final Button cancelButton;
    private OnConfirmListener cancelAction;

    public ConfirmPopupView(Context context, CharSequence title, CharSequence content, CharSequence confirm,
            CharSequence cancel, OnConfirmListener onConfirm) {
        super(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        titleView.setText(title);
        contentView = new TextView(context);
        contentView.setText(content);
        confirmButton = new Button(context);
        confirmButton.setText(confirm);
        cancelButton = new Button(context);
        cancelButton.setText(cancel);
        // XPopup shows its default cancel text when cancel is null, rather than hiding the button.
        cancelButton.setVisibility(cancel == null ? View.GONE : View.VISIBLE);
        box.addView(titleView);
        box.addView(contentView);
        box.addView(cancelButton);
        box.addView(confirmButton);
        addView(box);
        confirmButton.setOnClickListener(v -> {
            if (onConfirm != null) onConfirm.onConfirm();
            if (popupInfo == null || popupInfo.autoDismiss) dismiss();
        });
        cancelButton.setOnClickListener(v -> {
            if (cancelAction != null) cancelAction.onConfirm();
            dismiss();
        });
    }

    public ConfirmPopupView setCancelAction(OnConfirmListener action) {
        cancelAction = action;
        return this;
    }
}
