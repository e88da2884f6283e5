/*
 * Abstract binding for the activity_about_us layout holding a view model and a click handler plus
 * final references to nameView, versionView and logoView. The static factories all pass that
 * layout id to ViewDataBinding.inflateInternal or bind and cast the result. The setters are
 * abstract so a subclass can flag the change and request a rebind.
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

import handler.RefreshClickListener;

import www.pailixiang.com.photoshare.R;
import www.pailixiang.com.photoshare.viewmodel.AboutUsViewModel;

public abstract class ActivityAboutUsBinding extends ViewDataBinding {

    @Bindable
    public AboutUsViewModel mViewModel;

    /**
     * 监听事件。
     */
    @Bindable
    public RefreshClickListener eventHandler;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView versionView;

    @NonNull
    public final ImageView logoView;

    /**
     * The views are stored as passed; _localFieldCount sizes the superclass's table of observed
     * fields.
     */
    public ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameView, TextView versionView, ImageView logoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
        this.versionView = versionView;
        this.logoView = logoView;
    }

    public abstract void setViewModel(@Nullable AboutUsViewModel viewModel);

    @Nullable
    public AboutUsViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setEventHandler(@Nullable RefreshClickListener eventHandler);

    @Nullable
    public RefreshClickListener getEventHandler() {
        return eventHandler;
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default component and inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only lends layout params and the caller adds the view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_about_us, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_about_us, null, false, component);
    }

    public static ActivityAboutUsBinding bind(@NonNull View view) {
        // The view must be the root of an activity_about_us inflation, since that layout id picks
        // the binding built.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAboutUsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAboutUsBinding)bind(component, view, R.layout.activity_about_us);
    }
}
