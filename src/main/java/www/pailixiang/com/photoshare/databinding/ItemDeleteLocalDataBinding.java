/*
 * Exposes the two TextViews of the item_delete_local_data layout and three bindable variables, a
 * DeleteLocalDataViewModel, a SimpleAlbum and an ItemClickListener, whose abstract setters a
 * subclass implements to update the row. The getters return the shared fields, and every inflate
 * and bind overload ends with R.layout.item_delete_local_data, using the default component unless
 * one is given.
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

import app.adapter.listener.ItemClickListener;

import www.pailixiang.com.photoshare.R;
import www.pailixiang.com.photoshare.bean.SimpleAlbum;
import www.pailixiang.com.photoshare.viewmodel.DeleteLocalDataViewModel;

public abstract class ItemDeleteLocalDataBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView countText;

  @Bindable
  public DeleteLocalDataViewModel mViewModel;

  @Bindable
  public SimpleAlbum mAlbum;

  @Bindable
  public ItemClickListener mClickHandler;

  /**
   * labelText and countText are assigned once from the views the subclass located and stay
   * non-null; _localFieldCount goes to the base class unchanged.
   */
  public ItemDeleteLocalDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       TextView labelText, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelText = labelText;
    this.countText = countText;
  }

  public abstract void setViewModel(@Nullable DeleteLocalDataViewModel viewModel);

  @Nullable
  public DeleteLocalDataViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The annotation allows null, so an implementation must cope with a row that has no album yet.
   */
  public abstract void setAlbum(@Nullable SimpleAlbum album);

  @Nullable
  public SimpleAlbum getAlbum() {
    return mAlbum;
  }

  public abstract void setClickHandler(@Nullable ItemClickListener clickHandler);

  @Nullable
  public ItemClickListener getClickHandler() {
    return mClickHandler;
  }

  @NonNull
  public static ItemDeleteLocalDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Pass the list parent with attachToRoot false so the row takes the parent's layout parameters
   * without being added to it.
   */
  @NonNull
  public static ItemDeleteLocalDataBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDeleteLocalDataBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot,
                                                   @Nullable Object component) {
    return ViewDataBinding.<ItemDeleteLocalDataBinding>inflateInternal(inflater, R.layout.item_delete_local_data, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemDeleteLocalDataBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object component) {
    return ViewDataBinding.<ItemDeleteLocalDataBinding>inflateInternal(inflater, R.layout.item_delete_local_data, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_delete_local_data, using the default component.
   */
  public static ItemDeleteLocalDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeleteLocalDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDeleteLocalDataBinding)bind(component, view, R.layout.item_delete_local_data);
  }
}
