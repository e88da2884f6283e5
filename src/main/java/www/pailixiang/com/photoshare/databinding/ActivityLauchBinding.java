/*
 * Declares the bindable view set of the activity_lauch layout. It exposes five text views and one
 * image view as final fields and keeps a RefreshClickListener as a bindable variable. Every static
 * inflate or bind overload ends in ViewDataBinding.inflateInternal or bind with that layout id,
 * using the default component unless the caller passes one. The getter returns whatever
 * ActivityLauchBindingImpl last stored, and null before any call.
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

public abstract class ActivityLauchBinding extends ViewDataBinding {
  @NonNull
  public final TextView tv01Label;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView tv02Label;

  @NonNull
  public final TextView tv03Label;

  @NonNull
  public final TextView tv04Label;

  @NonNull
  public final TextView tv05Label;

  @Bindable
  public RefreshClickListener listener;

  /**
   * Stores views that the subclass has already cast from the bindings array.
   * ActivityLauchBindingImpl passes zero observed fields.
   */
  public ActivityLauchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tv01Label, ImageView logoImage, TextView tv02Label, TextView tv03Label,
      TextView tv04Label, TextView tv05Label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tv01Label = tv01Label;
    this.logoImage = logoImage;
    this.tv02Label = tv02Label;
    this.tv03Label = tv03Label;
    this.tv04Label = tv04Label;
    this.tv05Label = tv05Label;
  }

  /**
   * ActivityLauchBindingImpl only stores the value and schedules no rebind.
   */
  public abstract void setListener(@Nullable RefreshClickListener listener);

  @Nullable
  public RefreshClickListener getListener() {
    return listener;
  }

  /**
   * Follows LayoutInflater rules: with attachToRoot true the new tree joins root, and with root
   * null no parent supplies layout params.
   */
  @NonNull
  public static ActivityLauchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLauchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLauchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLauchBinding>inflateInternal(inflater, R.layout.activity_lauch, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLauchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLauchBinding>inflateInternal(inflater, R.layout.activity_lauch, null, false, component);
  }

  /**
   * Wraps a view that already holds the activity_lauch layout instead of inflating a new one.
   */
  public static ActivityLauchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLauchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLauchBinding)bind(component, view, R.layout.activity_lauch);
  }
}
