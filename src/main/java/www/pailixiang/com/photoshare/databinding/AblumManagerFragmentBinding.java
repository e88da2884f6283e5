/*
 * Abstract binding for the ablum_manager_fragment layout that holds two variables, a view model
 * and a click handler, plus final references to eleven views filled once by the constructor. Every
 * static factory ends in ViewDataBinding.inflateInternal or bind with that layout id, and the
 * result is cast to this type. The setters are abstract so the subclass can mark what changed and
 * schedule a rebind. Read the variables through the getters, and change them only through the
 * setters, since writing the public fields directly triggers no rebind.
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
import www.pailixiang.com.photoshare.fragment.AblumManagerViewModel;
import www.pailixiang.com.photoshare.view.TitleBar;

public abstract class AblumManagerFragmentBinding extends ViewDataBinding {

    @Bindable
    public AblumManagerViewModel mViewModel;

    /**
     * 监听事件。
     */
    @Bindable
    public RefreshClickListener eventHandler;

    @NonNull
    public final ImageView thumbnailView;

    @NonNull
    public final ImageView coverView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView countView;

    @NonNull
    public final TextView dateView;

    @NonNull
    public final TextView actionView;

    @NonNull
    public final TextView sizeView;

    @NonNull
    public final TextView pathView;

    @NonNull
    public final TextView hintView;

    /**
     * 标题栏。
     */
    @NonNull
    public final TitleBar titleBar;

    /**
     * _localFieldCount sizes the superclass's table of observed fields; the views are stored
     * exactly as passed, unchecked.
     */
    public AblumManagerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView thumbnailView, ImageView coverView, TextView titleView, TextView subtitleView, TextView countView, TextView dateView, TextView actionView, TextView sizeView, TextView pathView, TextView hintView, TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnailView = thumbnailView;
        this.coverView = coverView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.countView = countView;
        this.dateView = dateView;
        this.actionView = actionView;
        this.sizeView = sizeView;
        this.pathView = pathView;
        this.hintView = hintView;
        this.titleBar = titleBar;
    }

    /**
     * The subclass stores the model, flags it dirty and requests a rebind, so the view refreshes
     * later rather than inside this call.
     */
    public abstract void setViewModel(@Nullable AblumManagerViewModel viewModel);

    @Nullable
    public AblumManagerViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setEventHandler(@Nullable RefreshClickListener eventHandler);

    @Nullable
    public RefreshClickListener getEventHandler() {
        return eventHandler;
    }

    @NonNull
    public static AblumManagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default component, with no parent and nothing attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AblumManagerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AblumManagerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params and the caller adds the view
        // itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.ablum_manager_fragment, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static AblumManagerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.ablum_manager_fragment, null, false, component);
    }

    public static AblumManagerFragmentBinding bind(@NonNull View view) {
        // The view must be the root of an ablum_manager_fragment inflation; the layout id is
        // passed so the matching binding type is built.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AblumManagerFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (AblumManagerFragmentBinding)bind(component, view, R.layout.ablum_manager_fragment);
    }
}
