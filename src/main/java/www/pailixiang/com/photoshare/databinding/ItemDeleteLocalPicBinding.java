/*
 * Declares the name, count and delete-button views of the item_delete_local_pic layout, plus three
 * bindable variables: an AlbumDirBean row item, an ItemClickListener and a DeleteBigPicViewModel.
 * inflate and bind tie the layout resource to this type through the default DataBindingComponent.
 * A concrete subclass supplies the setters and the bind pass.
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

/** Binding of the item_delete_local_pic layout: an album folder of cached originals. */
public abstract class ItemDeleteLocalPicBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView nameText;

  @NonNull
  public final android.widget.TextView countText;

  @NonNull
  public final android.widget.Button deleteButton;

  /**
   * Row data; getItem returns whatever the last setItem stored, or null before that.
   */
  @Bindable
  protected www.pailixiang.com.photoshare.bean.AlbumDirBean mItem;

  /**
   * Click target for the row's actions; it is null until setListener is called.
   */
  @Bindable
  protected app.adapter.listener.ItemClickListener mListener;

  /**
   * Stored by setViewModel and returned by getViewModel; it is null until set.
   */
  @Bindable
  protected www.pailixiang.com.photoshare.viewmodel.DeleteBigPicViewModel mViewModel;

  protected ItemDeleteLocalPicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView nameText,
      android.widget.TextView countText,
      android.widget.Button deleteButton) {
    // _localFieldCount is the number of observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.countText = countText;
    this.deleteButton = deleteButton;
  }

  public abstract void setItem(@Nullable www.pailixiang.com.photoshare.bean.AlbumDirBean item);

  @Nullable
  public www.pailixiang.com.photoshare.bean.AlbumDirBean getItem() {
    return mItem;
  }

  public abstract void setListener(@Nullable app.adapter.listener.ItemClickListener listener);

  @Nullable
  public app.adapter.listener.ItemClickListener getListener() {
    return mListener;
  }

  public abstract void setViewModel(@Nullable www.pailixiang.com.photoshare.viewmodel.DeleteBigPicViewModel viewModel);

  @Nullable
  public www.pailixiang.com.photoshare.viewmodel.DeleteBigPicViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemDeleteLocalPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates R.layout.item_delete_local_pic and returns its binding. The view is attached to
    // root only when attachToRoot is true and root is not null.
    return ViewDataBinding.<ItemDeleteLocalPicBinding>inflateInternal(inflater, R.layout.item_delete_local_pic, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDeleteLocalPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  public static ItemDeleteLocalPicBinding bind(@NonNull View view) {
    // The view must be the root of an item_delete_local_pic layout for the cast to hold.
    return (ItemDeleteLocalPicBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_delete_local_pic);
  }
}
