// Stand-in for XPopup (served nowhere here): the one builder of the app's dialogs and popups.
// Each builder call sets how the next popup shows; an as... call makes that popup.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public class XPopup {
    public static class Builder {
        private final Context context;
        private final PopupInfo info = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder atView(View view) {
            info.atView = view;
            return this;
        }

        public Builder hasShadowBg(boolean shadow) {
            info.hasShadowBg = shadow;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            info.dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder setPopupCallback(SimpleCallback callback) {
            info.callback = callback;
            return this;
        }

        public Builder popupAnimation(PopupAnimation animation) {
            info.animation = animation;
            return this;
        }

        private <T extends BasePopupView> T with(T popup) {
            popup.popupInfo = info;
            return popup;
        }

        /** A confirm dialog; a null cancel text shows no cancel button. */
        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence confirm,
                CharSequence cancel, Function0<Unit> onConfirm) {
            // A null cancel text hides the cancel button here, while XPopup shows its default
            // cancel text unless cancel is hidden explicitly.
            return with(new ConfirmPopupView(context, title, content, confirm, cancel,
                    onConfirm == null ? null : (OnConfirmListener) onConfirm::invoke));
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence confirm,
                Function0<Unit> onConfirm) {
            return asConfirm(title, content, confirm, null, onConfirm);
        }

        public BasePopupView asCustom(BasePopupView popup) {
            return with(popup);
        }

        public CenterListPopupView asCenterList(CharSequence title, String[] items,
                Function2<? super Integer, ? super String, Unit> onSelect) {
            return asCenterList(title, items, null, -1, onSelect);
        }

        public CenterListPopupView asCenterList(CharSequence title, String[] items, int[] iconIds, int checked,
                Function2<? super Integer, ? super String, Unit> onSelect) {
            // iconIds are ignored here; XPopup shows them beside the rows.
            return with(new CenterListPopupView(context, title, items, checked, onSelect));
        }

        public LoadingPopupView asLoading() {
            return with(new LoadingPopupView(context));
        }

        public ImageViewerPopupView asImageViewer(ImageView srcView, int position, List<?> urls, boolean infinite,
                boolean placeholder, int placeholderColor, int placeholderStroke, int placeholderRadius,
                boolean showSaveButton, Function2<ImageViewerPopupView, Integer, Unit> srcViewUpdateListener,
                XPopupImageLoader imageLoader) {
            // The infinite, placeholder and save-button arguments are dropped here; XPopup applies
            // them to the viewer.
            ImageViewerPopupView viewer = with(new ImageViewerPopupView(context));
            viewer.srcView = srcView;
            viewer.position = position;
            viewer.urls.addAll(urls);
            viewer.srcViewUpdateListener = srcViewUpdateListener;
            viewer.imageLoader = imageLoader;
            return viewer;
        }
    }
}
