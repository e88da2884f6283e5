/*
 * Declares the ten views of one album row and its three bindable variables: an ItemAlbumViewModel
 * for the row, an ItemClickListener for the row's actions, and a HomeViewModel. inflate and bind
 * tie these to R.layout.album_list_item through the default DataBindingComponent. The concrete
 * subclass supplies the setters and the bind pass. Callers inflate a row and then set the item and
 * the listener, which fills the texts and the cover and arms the click targets.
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

/** Binding of the album_list_item layout: one album, with its actions. */
public abstract class AlbumListItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView coverImage;

  @NonNull
  public final android.widget.TextView nameText;

  @NonNull
  public final android.widget.TextView dateText;

  @NonNull
  public final android.widget.TextView numText;

  @NonNull
  public final android.widget.TextView codeText;

  @NonNull
  public final android.widget.Button btnTakePhoto;

  @NonNull
  public final android.widget.TextView tvShare;

  @NonNull
  public final android.widget.TextView lookPic;

  @NonNull
  public final android.widget.TextView tvUploadEnd;

  @NonNull
  public final android.widget.TextView tvUploadLocal;

  /**
   * Row data held as LiveData; the subclass observes its item, date, count and code values.
   */
  @Bindable
  protected www.pailixiang.com.photoshare.bean.vm.ItemAlbumViewModel mItem;

  /**
   * Receives the clicks of the five action views, together with the current item.
   */
  @Bindable
  protected app.adapter.listener.ItemClickListener mListener;

  /**
   * Stored by setViewModel and returned unchanged by getViewModel; it is null until set.
   */
  @Bindable
  protected www.pailixiang.com.photoshare.fragment.HomeViewModel mViewModel;

  protected AlbumListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView coverImage,
      android.widget.TextView nameText,
      android.widget.TextView dateText,
      android.widget.TextView numText,
      android.widget.TextView codeText,
      android.widget.Button btnTakePhoto,
      android.widget.TextView tvShare,
      android.widget.TextView lookPic,
      android.widget.TextView tvUploadEnd,
      android.widget.TextView tvUploadLocal) {
    // _localFieldCount is the number of observable slots; the subclass passes 4.
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.nameText = nameText;
    this.dateText = dateText;
    this.numText = numText;
    this.codeText = codeText;
    this.btnTakePhoto = btnTakePhoto;
    this.tvShare = tvShare;
    this.lookPic = lookPic;
    this.tvUploadEnd = tvUploadEnd;
    this.tvUploadLocal = tvUploadLocal;
  }

  public abstract void setItem(@Nullable www.pailixiang.com.photoshare.bean.vm.ItemAlbumViewModel item);

  @Nullable
  public www.pailixiang.com.photoshare.bean.vm.ItemAlbumViewModel getItem() {
    return mItem;
  }

  public abstract void setListener(@Nullable app.adapter.listener.ItemClickListener listener);

  @Nullable
  public app.adapter.listener.ItemClickListener getListener() {
    return mListener;
  }

  public abstract void setViewModel(@Nullable www.pailixiang.com.photoshare.fragment.HomeViewModel viewModel);

  @Nullable
  public www.pailixiang.com.photoshare.fragment.HomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AlbumListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot set to false gives the row the parent's layout params
    // without adding it to the parent.
    return ViewDataBinding.<AlbumListItemBinding>inflateInternal(inflater, R.layout.album_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AlbumListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  public static AlbumListItemBinding bind(@NonNull View view) {
    // The view must be the root of an album_list_item layout for the cast to hold.
    return (AlbumListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.album_list_item);
  }
}
