/*
 * Declares the bindable view set of the activity_forget_ps layout. It exposes six views as final
 * fields and keeps a RefreshClickListener and a ForgetPsViewModel as bindable variables. Every
 * static inflate or bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with that layout id, using the default component unless the caller passes one. The setters are
 * abstract, so ActivityForgetPsBindingImpl decides how a new variable reaches the views. The
 * getters only return the stored fields, which read null before the first setter call.
 */
package www.pailixiang.com.photoshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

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
import www.pailixiang.com.photoshare.viewmodel.ForgetPsViewModel;

public abstract class ActivityForgetPsBinding extends ViewDataBinding {
  @NonNull
  public final TextView getCodeText;

  @NonNull
  public final ClearableEditText usernameInput;

  @NonNull
  public final ClearableEditText passwordInput;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextInputLayout usernameLayout;

  @Bindable
  public RefreshClickListener listener;

  @Bindable
  public ForgetPsViewModel viewModel;

  /**
   * Takes views that the subclass has already pulled out of the bindings array and stores them.
   * The count passed up is the number of observable fields the subclass tracks, four in
   * ActivityForgetPsBindingImpl.
   */
  public ActivityForgetPsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView getCodeText, ClearableEditText usernameInput, ClearableEditText passwordInput,
      Button submitButton, TitleBar titleBar, TextInputLayout usernameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.getCodeText = getCodeText;
    this.usernameInput = usernameInput;
    this.passwordInput = passwordInput;
    this.submitButton = submitButton;
    this.titleBar = titleBar;
    this.usernameLayout = usernameLayout;
  }

  /**
   * ActivityForgetPsBindingImpl implements this by storing the field, setting its dirty bit and
   * requesting a rebind, so the click wiring is refreshed on the next pass.
   */
  public abstract void setListener(@Nullable RefreshClickListener listener);

  @Nullable
  public RefreshClickListener getListener() {
    return listener;
  }

  /**
   * ActivityForgetPsBindingImpl sets a dirty bit that re-reads every LiveData of the new model, so
   * nothing needs re-registering by hand.
   */
  public abstract void setViewModel(@Nullable ForgetPsViewModel viewModel);

  @Nullable
  public ForgetPsViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Follows LayoutInflater rules: with attachToRoot true the new tree is added to root, and with
   * root null no parent supplies layout params.
   */
  @NonNull
  public static ActivityForgetPsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityForgetPsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgetPsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityForgetPsBinding>inflateInternal(inflater, R.layout.activity_forget_ps, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityForgetPsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityForgetPsBinding>inflateInternal(inflater, R.layout.activity_forget_ps, null, false, component);
  }

  /**
   * Wraps a view that already holds the activity_forget_ps layout instead of inflating a new one.
   */
  public static ActivityForgetPsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForgetPsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityForgetPsBinding)bind(component, view, R.layout.activity_forget_ps);
  }
}
