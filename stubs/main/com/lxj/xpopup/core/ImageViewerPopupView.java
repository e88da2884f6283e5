// Stand-in for XPopup (served nowhere here): a full-screen viewer over a list of pictures, one at
// a time, each loaded by the caller's image loader; bindView gets the viewer's name labels
// (tv_name, tv_create_name), its "select" toggle and its "upload original" button to fill in.
package com.lxj.xpopup.core;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lxj.xpopup.R;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class ImageViewerPopupView extends BasePopupView {
    public final List<Object> urls = new ArrayList<>();
    public int position;
    public ImageView srcView;
    public XPopupImageLoader imageLoader;
    public Function2<ImageViewerPopupView, Integer, Unit> srcViewUpdateListener;
    private final ImageView pager;

    public ImageViewerPopupView(Context context) {
        super(context);
        pager = new ImageView(context);
        addView(pager);
        LinearLayout labels = new LinearLayout(context);
        labels.setOrientation(LinearLayout.VERTICAL);
        for (int id : new int[] {R.id.tv_name, R.id.tv_create_name, R.id.select, R.id.upload_big}) {
            TextView label = new TextView(context);
            label.setId(id);
            label.setVisibility(GONE);
            labels.addView(label);
        }
        addView(labels);
    }

    public void updateSrcView(ImageView view) {
        srcView = view;
    }

    @Override
    protected void onCreate() {
        setPosition(position);
    }

    /** Shows the picture at [index]; the caller's list view follows. */
    public void setPosition(int index) {
        position = index;
        if (index < 0 || index >= urls.size()) return;
        if (imageLoader != null) {
            imageLoader.loadImage(index, urls.get(index), pager);
            imageLoader.bindView(getContext(), this, index, urls.get(index), null);
        }
        if (srcViewUpdateListener != null) srcViewUpdateListener.invoke(this, index);
    }
}
