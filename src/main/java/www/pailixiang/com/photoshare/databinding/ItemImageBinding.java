/*
 * Base binding for a layout holding one ImageView, whose bound value is a String. The subclass
 * implements setItem and decides how that string reaches the image. The inflate and bind factories
 * tie the binding to R.layout.item_image through DataBindingUtil's default component.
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

/** Binding of the item_image layout: one picture. */
public abstract class ItemImageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView image;

  /**
   * Holds the value last passed to setItem; getItem returns it unchanged, and it is null until
   * set.
   */
  @Bindable
  protected java.lang.String mItem;

  protected ItemImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  public abstract void setItem(@Nullable java.lang.String item);

  @Nullable
  public java.lang.String getItem() {
    return mItem;
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates R.layout.item_image and returns its binding; with attachToRoot false the new view
    // is not added to root.
    return ViewDataBinding.<ItemImageBinding>inflateInternal(inflater, R.layout.item_image, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params from a parent are applied to the inflated root.
    return inflate(inflater, null, false);
  }

  public static ItemImageBinding bind(@NonNull View view) {
    // The view must be the root of an item_image layout for the cast to hold.
    return (ItemImageBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_image);
  }
}
