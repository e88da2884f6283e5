// Stand-in for XPopup (served nowhere here): loads the pictures an image viewer pages through.
package com.lxj.xpopup.interfaces;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import java.io.File;

public interface XPopupImageLoader {
    void bindView(Context context, View root, int position, Object uri, Runnable action);

    void loadImage(int position, Object uri, ImageView imageView);

    File getImageFile(Context context, Object uri);
}
