/*
 * Declares the view and variable surface of the item_pic layout binding: three child views (an
 * image and two text views) plus two bindable variables, a PicSBean and an ItemClickListener,
 * which a concrete subclass pushes into those views. The static inflate overloads build the layout
 * through ViewDataBinding.inflateInternal, and bind attaches to a view already inflated from it.
 * Each overload without a component argument passes DataBindingUtil.getDefaultComponent().
 * Subclasses implement setPic and setListener, which store into the public fields that getPic and
 * getListener return.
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

import app.adapter.listener.ItemClickListener;

import www.pailixiang.com.photoshare.R;
import www.pailixiang.com.photoshare.bean.PicSBean;

public abstract class ItemPicBinding extends ViewDataBinding {

  /**
   * Receives views already located in the inflated layout; _localFieldCount is how many observable
   * fields the subclass will register, and the item_pic subclass passes 0.
   */
  public ItemPicBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image,
      TextView nameText, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.nameText = nameText;
    this.statusText = statusText;
  }

  /**
   * A value written straight to the pic field instead of through this setter raises no dirty bit,
   * so the views keep showing the old data until something else triggers a bind.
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
  public static ItemPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; root, if given, also supplies the
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_pic and returns the binding object created for that layout; the
    // explicit type argument fixes the return type.
    return ViewDataBinding.<ItemPicBinding>inflateInternal(inflater, R.layout.item_pic, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and false, so the returned root is detached and carries no parent layout
    // params.
    return ViewDataBinding.<ItemPicBinding>inflateInternal(inflater, R.layout.item_pic, null, false, component);
  }

  public static ItemPicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPicBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view by the item_pic layout id; the cast holds only if view came
    // from that layout.
    return (ItemPicBinding)bind(component, view, R.layout.item_pic);
  }

  @Bindable
  public PicSBean pic;

  @Bindable
  public ItemClickListener listener;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView statusText;
}
