/*
 * Base binding for the large-photo item layout. It exposes its ImageView and holds three bindable
 * values: an upload entry, a click listener and a LookBigViewModel. Subclasses implement the three
 * setters, and each getter returns the value last set, or null. The inflate and bind factories tie
 * it to R.layout.item_pic_big through DataBindingUtil's default component.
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

/** Binding of the item_pic_big layout: one camera photo, large. */
public abstract class ItemPicBigBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView picture;

  /**
   * The entry the subclass reads the picture's image path from.
   */
  @Bindable
  protected www.pailixiang.com.photoshare.entity.PtpBeanUpload mItem;

  /**
   * Receives taps on the picture together with the bound item.
   */
  @Bindable
  protected app.adapter.listener.ItemClickListener mListener;

  @Bindable
  protected www.pailixiang.com.photoshare.viewmodel.LookBigViewModel mViewModel;

  /**
   * The ImageView comes already located by the subclass, from the views it mapped out of the
   * layout.
   */
  protected ItemPicBigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView picture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.picture = picture;
  }

  public abstract void setItem(@Nullable www.pailixiang.com.photoshare.entity.PtpBeanUpload item);

  @Nullable
  public www.pailixiang.com.photoshare.entity.PtpBeanUpload getItem() {
    return mItem;
  }

  public abstract void setListener(@Nullable app.adapter.listener.ItemClickListener listener);

  @Nullable
  public app.adapter.listener.ItemClickListener getListener() {
    return mListener;
  }

  public abstract void setViewModel(@Nullable www.pailixiang.com.photoshare.viewmodel.LookBigViewModel viewModel);

  @Nullable
  public www.pailixiang.com.photoshare.viewmodel.LookBigViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemPicBigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates R.layout.item_pic_big and returns its binding; root is only attached to when
    // attachToRoot is true.
    return ViewDataBinding.<ItemPicBigBinding>inflateInternal(inflater, R.layout.item_pic_big, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPicBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPicBigBinding bind(@NonNull View view) {
    // The view must be the root of an item_pic_big layout for the cast to hold.
    return (ItemPicBigBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_pic_big);
  }
}
