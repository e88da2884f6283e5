/*
 * Declares the view fields and the variables of the all-photos screen layout, along with the
 * static ways to obtain a binding for it. The constructor stores each view reference handed in by
 * a subclass. The two @Bindable fields hold the current event handler and AllPhotoViewModel, and
 * the setters are abstract so the subclass decides how a new value reaches the views. inflate
 * creates the view tree from activity_all_photos, while bind attaches to a tree that is already
 * inflated.
 */
package www.pailixiang.com.photoshare.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAllPhotosBinding extends ViewDataBinding {
    /**
     * Holds the RecyclerView that receives the view model's adapter.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView clickHandler;
    @NonNull
    public final com.scwang.smart.refresh.footer.ClassicsFooter footer;
    @NonNull
    public final com.scwang.smart.refresh.header.ClassicsHeader header;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.TextView shareAlbumView;
    @NonNull
    public final android.widget.TextView textView13;
    @NonNull
    public final android.widget.TextView textView14;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView userName;
    @NonNull
    public final android.widget.TextView uuid;
    @NonNull
    public final android.widget.TextView uuid2;
    @NonNull
    public final android.widget.TextView uuid3;

    /**
     * Read back by getEventHandler. The subclass setter assigns it before flagging a rebind.
     */
    @Bindable
    public handler.RefreshClickListener mEventHandler;
    @Bindable
    public www.pailixiang.com.photoshare.viewmodel.AllPhotoViewModel mViewModel;

    /**
     * _localFieldCount sizes the observer slots of the base ViewDataBinding; the all-photos
     * implementation passes 4. Each view argument is stored in the field of the same name.
     */
    public ActivityAllPhotosBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.recyclerview.widget.RecyclerView clickHandler,
        com.scwang.smart.refresh.footer.ClassicsFooter footer,
        com.scwang.smart.refresh.header.ClassicsHeader header,
        com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout,
        android.widget.TextView shareAlbumView,
        android.widget.TextView textView13,
        android.widget.TextView textView14,
        android.widget.TextView title,
        android.widget.TextView userName,
        android.widget.TextView uuid,
        android.widget.TextView uuid2,
        android.widget.TextView uuid3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clickHandler = clickHandler;
        this.footer = footer;
        this.header = header;
        this.refreshLayout = refreshLayout;
        this.shareAlbumView = shareAlbumView;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.title = title;
        this.userName = userName;
        this.uuid = uuid;
        this.uuid2 = uuid2;
        this.uuid3 = uuid3;
    }
    public abstract void setEventHandler(@Nullable handler.RefreshClickListener EventHandler);
    @Nullable
    public handler.RefreshClickListener getEventHandler() {
        return mEventHandler;
    }
    public abstract void setViewModel(@Nullable www.pailixiang.com.photoshare.viewmodel.AllPhotoViewModel ViewModel);
    @Nullable
    public www.pailixiang.com.photoshare.viewmodel.AllPhotoViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component from DataBindingUtil. With attachToRoot true, the new tree is
     * added to root.
     */
    @NonNull
    public static ActivityAllPhotosBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, so no parent layout params are applied and the caller has to
     * attach the returned root view.
     */
    @NonNull
    public static ActivityAllPhotosBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAllPhotosBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (ActivityAllPhotosBinding) ViewDataBinding.inflateInternal(inflater, www.pailixiang.com.photoshare.R.layout.activity_all_photos, null, false, component);
    }

    @NonNull
    @Deprecated
    public static ActivityAllPhotosBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityAllPhotosBinding) ViewDataBinding.inflateInternal(inflater, www.pailixiang.com.photoshare.R.layout.activity_all_photos, root, attachToRoot, component);
    }
    /**
     * Binds to a view that was inflated from activity_all_photos, using the default component.
     */
    public static ActivityAllPhotosBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAllPhotosBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAllPhotosBinding)ViewDataBinding.bind(component, view, www.pailixiang.com.photoshare.R.layout.activity_all_photos);
    }
}
