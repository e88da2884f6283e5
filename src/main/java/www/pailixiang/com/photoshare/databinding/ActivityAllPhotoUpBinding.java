/*
 * Abstract binding for the activity_all_photo_up layout: it holds a view model and a click handler
 * as bindable variables, plus final references to ten views. These are a RecyclerView, a
 * SmartRefreshLayout, ClassicsHeader and ClassicsFooter views and six TextViews. Each static
 * factory resolves to ViewDataBinding.inflateInternal or bind with that layout id and casts the
 * result to this type. The setters are abstract, so a subclass decides how changes reach the
 * views; writing the public fields directly bypasses them.
 */
package www.pailixiang.com.photoshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import handler.RefreshClickListener;

import www.pailixiang.com.photoshare.R;
import www.pailixiang.com.photoshare.viewmodel.AllPhotoUpViewModel;

public abstract class ActivityAllPhotoUpBinding extends ViewDataBinding {

    @Bindable
    public AllPhotoUpViewModel mViewModel;

    /**
     * 监听事件
     */
    @Bindable
    public RefreshClickListener eventHandler;

    @NonNull
    public final RecyclerView listView;

    /**
     * 底部刷新
     */
    @NonNull
    public final ClassicsFooter footerView;

    /**
     * 顶部刷新
     */
    @NonNull
    public final ClassicsHeader headerView;

    /**
     * 数据刷新布局
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final TextView countView;

    @NonNull
    public final TextView selectAllView;

    @NonNull
    public final TextView uploadView;

    @NonNull
    public final TextView textView17;

    @NonNull
    public final TextView tvTags;

    /**
     * Views are stored as passed, unchecked; _localFieldCount sizes the superclass's table of
     * observed fields.
     */
    public ActivityAllPhotoUpBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView listView, ClassicsFooter footerView, ClassicsHeader headerView, SmartRefreshLayout refreshLayout, TextView emptyView, TextView countView, TextView selectAllView, TextView uploadView, TextView textView17, TextView tvTags) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
        this.footerView = footerView;
        this.headerView = headerView;
        this.refreshLayout = refreshLayout;
        this.emptyView = emptyView;
        this.countView = countView;
        this.selectAllView = selectAllView;
        this.uploadView = uploadView;
        this.textView17 = textView17;
        this.tvTags = tvTags;
    }

    /**
     * Left to a subclass, which decides which views refresh and when.
     */
    public abstract void setViewModel(@Nullable AllPhotoUpViewModel viewModel);

    @Nullable
    public AllPhotoUpViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setEventHandler(@Nullable RefreshClickListener eventHandler);

    @Nullable
    public RefreshClickListener getEventHandler() {
        return eventHandler;
    }

    @NonNull
    public static ActivityAllPhotoUpBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default component and inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAllPhotoUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAllPhotoUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only lends layout params and the caller adds the view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_all_photo_up, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityAllPhotoUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as above with no parent, so the root's layout params are not taken from any
        // container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_all_photo_up, null, false, component);
    }

    public static ActivityAllPhotoUpBinding bind(@NonNull View view) {
        // The view must be the root of an activity_all_photo_up inflation, since that layout id
        // picks the binding returned.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAllPhotoUpBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding built for that layout id is of this type.
        return (ActivityAllPhotoUpBinding)bind(component, view, R.layout.activity_all_photo_up);
    }
}
