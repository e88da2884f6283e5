/*
 * Declares the bindable view set of the activity_kefu2 layout. It exposes eight image and text
 * views as final fields and keeps one RefreshClickListener as a bindable variable. Every static
 * inflate or bind overload ends in ViewDataBinding.inflateInternal or bind with that layout id,
 * using the default component unless the caller passes one. The setter is abstract, so
 * ActivityKefu2BindingImpl decides how the listener reaches the views. The getter only returns the
 * stored field.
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

public abstract class ActivityKefu2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final ImageView tellIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final TextView contactText;

  @NonNull
  public final TextView contactTextSecond;

  @NonNull
  public final TextView tellLabel;

  @Bindable
  public RefreshClickListener listener;

  /**
   * Stores views that the subclass has already cast from the bindings array. The count passed up
   * is zero in ActivityKefu2BindingImpl, because that layout observes no fields.
   */
  public ActivityKefu2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView8, ImageView phoneIcon, ImageView tellIcon, TextView titleText,
      TextView phoneLabel, TextView contactText, TextView contactTextSecond, TextView tellLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView8 = imageView8;
    this.phoneIcon = phoneIcon;
    this.tellIcon = tellIcon;
    this.titleText = titleText;
    this.phoneLabel = phoneLabel;
    this.contactText = contactText;
    this.contactTextSecond = contactTextSecond;
    this.tellLabel = tellLabel;
  }

  /**
   * ActivityKefu2BindingImpl implements this by storing the field, setting its dirty bit and
   * requesting a rebind, so the click handlers follow the new value.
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
  public static ActivityKefu2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityKefu2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKefu2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityKefu2Binding>inflateInternal(inflater, R.layout.activity_kefu2, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityKefu2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityKefu2Binding>inflateInternal(inflater, R.layout.activity_kefu2, null, false, component);
  }

  /**
   * Wraps a view that already holds the activity_kefu2 layout instead of inflating a new one.
   */
  public static ActivityKefu2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityKefu2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityKefu2Binding)bind(component, view, R.layout.activity_kefu2);
  }
}
