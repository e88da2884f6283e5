// Stand-in for XPopup's share sheet (served nowhere here): the share targets to pick from.
package com.lxj.xpopup.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lxj.xpopup.core.BasePopupView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class BottomShareBottomPopupView extends BasePopupView {
    public static final String[] TARGETS = {"微信好友", "朋友圈", "复制链接", "二维码"};
    private Function2<? super Integer, ? super String, Unit> onSelect;

    public BottomShareBottomPopupView(Context context) {
        super(context);
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < TARGETS.length; i++) {
            final int index = i;
            TextView row = new TextView(context);
            row.setText(TARGETS[i]);
            row.setOnClickListener(v -> {
                dismiss();
                if (onSelect != null) onSelect.invoke(index, TARGETS[index]);
            });
            rows.addView(row);
        }
        addView(rows);
    }

    public BottomShareBottomPopupView setOnSelectListener(Function2<? super Integer, ? super String, Unit> listener) {
        onSelect = listener;
        return this;
    }
}
