/*
 * Declares the change-password screen's views and variables: a ClearableEditText, a submit Button,
 * a TitleBar and a TextInputLayout, plus a RefreshClickListener and a ChangePsViewModel. The
 * constructor stores the view references a subclass passes in, the setters are abstract so the
 * subclass controls how new values reach the views, and the getters return whatever was set last.
 * inflate builds the tree from activity_change_password, and bind wraps a tree already inflated
 * from it.
 */
package www.pailixiang.com.photoshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import handler.RefreshClickListener;

import www.pailixiang.com.photoshare.R;
import www.pailixiang.com.photoshare.view.ClearableEditText;
import www.pailixiang.com.photoshare.view.TitleBar;
import www.pailixiang.com.photoshare.viewmodel.ChangePsViewModel;

public abstract class ActivityChangePasswordBinding extends ViewDataBinding {
    @NonNull
    public final ClearableEditText ps;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextInputLayout tvLayout;

    /**
     * Read back by getEventHandler; it stays null until a setter assigns it.
     */
    @Bindable
    public RefreshClickListener mEventHandler;
    @Bindable
    public ChangePsViewModel mViewModel;

    /**
     * _localFieldCount sizes the observer slots of the base ViewDataBinding, and each view
     * argument is stored in the field of the same name.
     */
    public ActivityChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ClearableEditText ps,
        Button submitButton,
        TitleBar titleBar,
        TextInputLayout tvLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ps = ps;
        this.submitButton = submitButton;
        this.titleBar = titleBar;
        this.tvLayout = tvLayout;
    }
    public abstract void setEventHandler(@Nullable RefreshClickListener EventHandler);
    @Nullable
    public RefreshClickListener getEventHandler() {
        return mEventHandler;
    }
    public abstract void setViewModel(@Nullable ChangePsViewModel ViewModel);
    @Nullable
    public ChangePsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses DataBindingUtil's default component; attachToRoot decides whether the new tree is added
     * to root.
     */
    @NonNull
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The parent is null here, so no parent layout params are applied and the caller has to attach
     * the returned root.
     */
    @NonNull
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityChangePasswordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_change_password, null, false, component);
    }

    @NonNull
    @Deprecated
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityChangePasswordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_change_password, root, attachToRoot, component);
    }
    /**
     * Wraps an existing view inflated from activity_change_password, using the default component.
     */
    public static ActivityChangePasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityChangePasswordBinding)ViewDataBinding.bind(component, view, R.layout.activity_change_password);
    }
}
