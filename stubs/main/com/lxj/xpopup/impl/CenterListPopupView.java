// Stand-in for XPopup (served nowhere here): a titled list to pick one row from; the checked row
// is marked.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lxj.xpopup.core.CenterPopupView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class CenterListPopupView extends CenterPopupView {
    public final LinearLayout rows;

    public CenterListPopupView(Context context, CharSequence title, String[] items, int checked,
            Function2<? super Integer, ? super String, Unit> onSelect) {
        super(context);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        rows.addView(titleView);
        for (int i = 0; i < items.length; i++) {
            final int index = i;
            TextView row = new TextView(context);
            row.setText(items[i]);
            row.setSelected(i == checked);
            row.setOnClickListener(v -> {
                onSelect.invoke(index, items[index]);
                // This popup closes even when popupInfo.autoDismiss is false, unlike XPopup, which
                // then keeps the list open.
                dismiss();
            });
            rows.addView(row);
        }
        addView(rows);
    }
}
