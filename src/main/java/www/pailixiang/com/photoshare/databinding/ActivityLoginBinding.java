/*
 * Declares the typed handle for the activity_login layout. It has eleven final view references,
 * which only the constructor fills, two bindable variables for a LoginViewModel and a
 * RefreshClickListener, and static factories. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_login, and each bind overload ends in
 * ViewDataBinding.bind, so callers receive the concrete subclass registered for that layout rather
 * than this abstract type. The setters are abstract, so a subclass stores the value, marks
 * bindings dirty and schedules a rebind; the getters only return the stored field.
 */
package www.pailixiang.com.photoshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import handler.RefreshClickListener;

import www.pailixiang.com.photoshare.R;
import www.pailixiang.com.photoshare.view.ClearableEditText;
import www.pailixiang.com.photoshare.viewmodel.LoginViewModel;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button loginButton;

  @NonNull
  public final CheckBox rememberCheckBox;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final TextInputEditText usernameInput;

  @NonNull
  public final TextInputLayout usernameLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView registerView;

  @NonNull
  public final TextView forgotPasswordView;

  @NonNull
  public final ClearableEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  /**
   * Holds the last value given to setViewModel, or null if none was given; getViewModel returns it
   * and the subclass reads it when it rebinds.
   */
  @Bindable
  public LoginViewModel mViewModel;

  @Bindable
  public RefreshClickListener mClickHandler;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve. Every view must
   * already be resolved, because the view fields are final and only this constructor assigns them.
   */
  public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button loginButton, CheckBox rememberCheckBox, LinearLayout formLayout,
      TextInputEditText usernameInput, TextInputLayout usernameLayout, TextView titleView,
      TextView messageView, TextView registerView, TextView forgotPasswordView,
      ClearableEditText passwordInput, TextInputLayout passwordLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButton = loginButton;
    this.rememberCheckBox = rememberCheckBox;
    this.formLayout = formLayout;
    this.usernameInput = usernameInput;
    this.usernameLayout = usernameLayout;
    this.titleView = titleView;
    this.messageView = messageView;
    this.registerView = registerView;
    this.forgotPasswordView = forgotPasswordView;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClickHandler(@Nullable RefreshClickListener clickHandler);

  @Nullable
  public RefreshClickListener getClickHandler() {
    return mClickHandler;
  }

  /**
   * Passes DataBindingUtil.getDefaultComponent(), which is null unless the app has set a default
   * component.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast is implied by the type argument, so the layout must map to a subclass of this
    // binding.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is unattached and
    // carries no layout params from a parent.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view whose layout is activity_login.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
