/*
 * Declares the phoneText view and the bindable KeFuBean of the fg_kefu2 layout. Static inflate and
 * bind entry points go through the default DataBindingComponent. The concrete subclass writes the
 * item's phone into phoneText.
 */
package www.pailixiang.com.photoshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import www.pailixiang.com.photoshare.R;

/** Binding of the fg_kefu2 layout: the customer-service phone. */
public abstract class FgKefu2Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView phoneText;

  /**
   * Read once per bind pass and never observed, so the view shows the phone as it was at the last
   * setItem.
   */
  @Bindable
  protected www.pailixiang.com.photoshare.bean.KeFuBean mItem;

  protected FgKefu2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView phoneText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.phoneText = phoneText;
  }

  public abstract void setItem(@Nullable www.pailixiang.com.photoshare.bean.KeFuBean item);

  @Nullable
  public www.pailixiang.com.photoshare.bean.KeFuBean getItem() {
    return mItem;
  }

  @NonNull
  public static FgKefu2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root, the layout is inflated without a parent and attachToRoot has no effect.
    return ViewDataBinding.<FgKefu2Binding>inflateInternal(inflater, R.layout.fg_kefu2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FgKefu2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FgKefu2Binding bind(@NonNull View view) {
    // The view must be the root of an fg_kefu2 layout for the cast to hold.
    return (FgKefu2Binding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fg_kefu2);
  }
}
