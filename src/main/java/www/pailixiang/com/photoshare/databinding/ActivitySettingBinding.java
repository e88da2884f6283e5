/*
 * Declares the settings-screen binding: fields for the layout's three LinearLayout rows and nine
 * text views, two bindable variables, and static factories for inflating or binding the
 * activity_setting layout. The constructor only stores view references that a concrete subclass
 * has already located and cast. The setters are abstract, so pushing a new view model or click
 * handler into the views is up to that subclass.
 */
package www.pailixiang.com.photoshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import handler.RefreshClickListener;

import www.pailixiang.com.photoshare.R;
import www.pailixiang.com.photoshare.viewmodel.SettingViewModel;

public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout accountLayout;

  @NonNull
  public final LinearLayout logoutLayout;

  @NonNull
  public final LinearLayout aboutLayout;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView sexText;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final TextView birthdayText;

  @NonNull
  public final TextView signatureText;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView cacheText;

  /**
   * Read back by getViewModel; it is null unless something has stored a value.
   */
  @Bindable
  public SettingViewModel viewModel;

  /**
   * Read back by getClickHandler; it is null unless something has stored a value.
   */
  @Bindable
  public RefreshClickListener clickHandler;

  /**
   * _localFieldCount is how many observable slots the base class reserves; the views come in the
   * order listed and are stored as given.
   */
  public ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout accountLayout, LinearLayout logoutLayout, LinearLayout aboutLayout,
      TextView nicknameText, TextView phoneText, TextView emailText, TextView sexText,
      TextView cityText, TextView birthdayText, TextView signatureText, TextView versionText,
      TextView cacheText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountLayout = accountLayout;
    this.logoutLayout = logoutLayout;
    this.aboutLayout = aboutLayout;
    this.nicknameText = nicknameText;
    this.phoneText = phoneText;
    this.emailText = emailText;
    this.sexText = sexText;
    this.cityText = cityText;
    this.birthdayText = birthdayText;
    this.signatureText = signatureText;
    this.versionText = versionText;
    this.cacheText = cacheText;
  }

  public abstract void setViewModel(@Nullable SettingViewModel viewModel);

  @Nullable
  public SettingViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setClickHandler(@Nullable RefreshClickListener clickHandler);

  @Nullable
  public RefreshClickListener getClickHandler() {
    return clickHandler;
  }

  /**
   * Inflates with no parent and without attaching, using the default binding component.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads let a caller pass its own component in place of the default.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  public static ActivitySettingBinding bind(@NonNull View view) {
    // Wraps an already-inflated activity_setting view; the result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
