/*
 * Declares the item_pic_upload layout binding: an image, six text views (name, status, upload
 * status, size, progress, retry) and a divider, driven by a PtpBeanUpload and an
 * ItemClickListener. Static inflate overloads build R.layout.item_pic_upload through
 * ViewDataBinding.inflateInternal, and bind wraps a view already inflated from it. Overloads
 * without a component use DataBindingUtil.getDefaultComponent(). A concrete subclass supplies
 * setUpload and setListener, and the getters return the public fields those setters fill.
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
import www.pailixiang.com.photoshare.entity.PtpBeanUpload;

public abstract class ItemPicUploadBinding extends ViewDataBinding {

  /**
   * The ten views are fixed once here and never reassigned; the order of parameters is the order
   * the subclass must pass them in.
   */
  public ItemPicUploadBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image,
      TextView nameText, TextView statusText, TextView uploadStatusText, TextView sizeText,
      TextView progressText, TextView retryText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.nameText = nameText;
    this.statusText = statusText;
    this.uploadStatusText = uploadStatusText;
    this.sizeText = sizeText;
    this.progressText = progressText;
    this.retryText = retryText;
    this.divider = divider;
  }

  /**
   * Must be used instead of writing the upload field directly, so that the views are marked for
   * refresh.
   */
  public abstract void setUpload(@Nullable PtpBeanUpload upload);

  public abstract void setListener(@Nullable ItemClickListener listener);

  @Nullable
  public PtpBeanUpload getUpload() {
    return upload;
  }

  @Nullable
  public ItemClickListener getListener() {
    return listener;
  }

  @NonNull
  public static ItemPicUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated row is added to root; otherwise root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPicUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_pic_upload and returns the binding created for it.
    return ViewDataBinding.<ItemPicUploadBinding>inflateInternal(inflater, R.layout.item_pic_upload, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPicUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPicUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the root is neither attached nor given parent layout params.
    return ViewDataBinding.<ItemPicUploadBinding>inflateInternal(inflater, R.layout.item_pic_upload, null, false, component);
  }

  public static ItemPicUploadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPicUploadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from item_pic_upload.
    return (ItemPicUploadBinding)bind(component, view, R.layout.item_pic_upload);
  }

  @Bindable
  public PtpBeanUpload upload;

  @Bindable
  public ItemClickListener listener;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView uploadStatusText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView retryText;

  /**
   * Typed as a plain View because only its position in the layout is used through this class, not
   * any text or image.
   */
  @NonNull
  public final View divider;
}
