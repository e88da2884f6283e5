/*
 * Declares the views and variables of the item_pic_upload_local row and the static ways to inflate
 * or bind it, leaving the setters to a subclass. The constructor stores each view in the order it
 * is passed, and the inflate and bind overloads without a component use DataBindingUtil's default
 * component. Each getter returns the field that its setter fills.
 */
package www.pailixiang.com.photoshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.adapter.listener.ItemClickListener;

import www.pailixiang.com.photoshare.R;
import www.pailixiang.com.photoshare.entity.PtpBeanUpload;
import www.pailixiang.com.photoshare.viewmodel.LocalUploadViewModel;

public abstract class ItemPicUploadLocalBinding extends ViewDataBinding {
    @NonNull
    public final ImageView picture ;
    @NonNull
    public final TextView nameText ;
    @NonNull
    public final TextView statusText ;
    @NonNull
    public final TextView groupText ;
    @NonNull
    public final TextView progressText ;
    @NonNull
    public final TextView cancelText ;
    @NonNull
    public final TextView retryText ;

    @NonNull
    public final View overlayView ;
    /**
     * Written by the subclass's setPtpBeanUpload and returned by getPtpBeanUpload.
     */
    @Bindable
    public PtpBeanUpload mPtpBeanUpload;
    @Bindable
    public LocalUploadViewModel mViewModel;

    /**
     * The last parameter, overlay, is stored in overlayView; callers must pass the views in this
     * parameter order.
     */
    public ItemPicUploadLocalBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView picture, TextView nameText, TextView statusText, TextView groupText, TextView progressText, TextView cancelText, TextView retryText, View overlay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.picture = picture;
        this.nameText = nameText;
        this.statusText = statusText;
        this.groupText = groupText;
        this.progressText = progressText;
        this.cancelText = cancelText;
        this.retryText = retryText;
        this.overlayView = overlay;
    }

    public abstract void setPtpBeanUpload(@Nullable PtpBeanUpload ptpBeanUpload);
    @Nullable
    public PtpBeanUpload getPtpBeanUpload() {
        return mPtpBeanUpload;
    }

    /**
     * Written by the subclass's setCallback and returned by getCallback.
     */
    @Bindable
    public ItemClickListener callback;

    public abstract void setCallback(@Nullable ItemClickListener callback);
    @Nullable
    public ItemClickListener getCallback() {
        return callback;
    }

    public abstract void setViewModel(@Nullable LocalUploadViewModel viewModel);
    @Nullable
    public LocalUploadViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemPicUploadLocalBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component, then inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPicUploadLocalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; root and attachToRoot are passed on unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPicUploadLocalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.item_pic_upload_local and casts the binding made for it.
        return (ItemPicUploadLocalBinding)ViewDataBinding.<ItemPicUploadLocalBinding>inflateInternal(inflater, R.layout.item_pic_upload_local, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemPicUploadLocalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the caller must add the returned root view to a
        // view tree itself.
        return (ItemPicUploadLocalBinding)ViewDataBinding.<ItemPicUploadLocalBinding>inflateInternal(inflater, R.layout.item_pic_upload_local, null, false, component);
    }

    public static ItemPicUploadLocalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPicUploadLocalBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from item_pic_upload_local, with its layout id given so
        // the matching binding class is used.
        return (ItemPicUploadLocalBinding)bind(component, view, R.layout.item_pic_upload_local);
    }

}
