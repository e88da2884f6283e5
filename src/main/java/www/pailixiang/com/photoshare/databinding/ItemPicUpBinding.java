/*
 * Declares the item_pic_up layout binding: a ShapeableImageView, name and status text views, and a
 * bigStatusText view, driven by a PicSBean and an ItemClickListener. Static inflate overloads
 * build R.layout.item_pic_up through ViewDataBinding.inflateInternal, and bind wraps a view
 * already inflated from it. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The concrete subclass implements setPic and setListener
 * to fill the public fields that the getters return.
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

import com.google.android.material.imageview.ShapeableImageView;

import app.adapter.listener.ItemClickListener;

import www.pailixiang.com.photoshare.R;
import www.pailixiang.com.photoshare.bean.PicSBean;

public abstract class ItemPicUpBinding extends ViewDataBinding {

  /**
   * Views arrive already located in the inflated layout; the item_pic_up subclass passes 1 as
   * _localFieldCount for the single observable field it watches.
   */
  public ItemPicUpBinding(Object _bindingComponent, View _root, int _localFieldCount, ShapeableImageView image,
      TextView nameText, TextView statusText, TextView bigStatusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.nameText = nameText;
    this.statusText = statusText;
    this.bigStatusText = bigStatusText;
  }

  /**
   * Must be used instead of assigning the field directly, since only the setter marks pic dirty
   * and schedules the views to refresh.
   */
  public abstract void setPic(@Nullable PicSBean pic);

  public abstract void setListener(@Nullable ItemClickListener listener);

  @Nullable
  public PicSBean getPic() {
    return pic;
  }

  @Nullable
  public ItemClickListener getListener() {
    return listener;
  }

  @NonNull
  public static ItemPicUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPicUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_pic_up, optionally attaching it to root, and returns the matching
    // binding.
    return ViewDataBinding.<ItemPicUpBinding>inflateInternal(inflater, R.layout.item_pic_up, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPicUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPicUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent with false gives a detached root that has no parent layout params.
    return ViewDataBinding.<ItemPicUpBinding>inflateInternal(inflater, R.layout.item_pic_up, null, false, component);
  }

  public static ItemPicUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPicUpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from item_pic_up.
    return (ItemPicUpBinding)bind(component, view, R.layout.item_pic_up);
  }

  @Bindable
  public PicSBean pic;

  @Bindable
  public ItemClickListener listener;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView bigStatusText;
}
