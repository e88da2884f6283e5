/*
 * Maps the activity_upload_pic layout to typed view fields and two bindable variables: a
 * RefreshClickListener handler and an UploadPicViewModel. Callers get an instance from one of the
 * static inflate or bind methods, then set the handler and view model. Each inflate overload ends
 * in ViewDataBinding.inflateInternal, and each bind overload ends in ViewDataBinding.bind, always
 * with R.layout.activity_upload_pic. When no binding component is given, the one from
 * DataBindingUtil.getDefaultComponent() is used. The setters are abstract, so a concrete subclass
 * decides how the two variables are stored.
 */
package www.pailixiang.com.photoshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import handler.RefreshClickListener;

import www.pailixiang.com.photoshare.R;
import www.pailixiang.com.photoshare.viewmodel.UploadPicViewModel;

/**
 * Every view field is final and assigned once in the constructor, so the view references stay
 * fixed for the life of the binding.
 */
public abstract class ActivityUploadPicBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView addText;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelSix;

  @NonNull
  public final TextView labelSeven;

  @NonNull
  public final TextView labelEight;

  /**
   * The field is public, so assigning it directly skips the abstract setHandler; only the setter
   * runs subclass logic.
   */
  @Bindable
  public RefreshClickListener handler;

  @Bindable
  public UploadPicViewModel viewModel;

  /**
   * The base class receives the component, root and _localFieldCount, and then each view is stored
   * in order. Most arguments are TextViews, so a caller that swaps two of them compiles fine but
   * binds the wrong views.
   */
  public ActivityUploadPicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView tvAlbumName, ImageView imageOne, ImageView imageTwo,
      TextView hintText, TextView nameText, RecyclerView recyclerView, TextView sizeText,
      TextView countText, TextView submitText, TextView cancelText, TextView tipText,
      TextView addText, TextView deleteText, LinearLayout bottomBar, TextView tvDate,
      TextView descText, TextView tagText, TextView tvGroup, TextView statusText,
      TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour,
      TextView labelFive, TextView labelSix, TextView labelSeven, TextView labelEight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.tvAlbumName = tvAlbumName;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.hintText = hintText;
    this.nameText = nameText;
    this.recyclerView = recyclerView;
    this.sizeText = sizeText;
    this.countText = countText;
    this.submitText = submitText;
    this.cancelText = cancelText;
    this.tipText = tipText;
    this.addText = addText;
    this.deleteText = deleteText;
    this.bottomBar = bottomBar;
    this.tvDate = tvDate;
    this.descText = descText;
    this.tagText = tagText;
    this.tvGroup = tvGroup;
    this.statusText = statusText;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
    this.labelEight = labelEight;
  }

  public abstract void setHandler(@Nullable RefreshClickListener handler);

  /**
   * Returns null until setHandler or a direct assignment has stored a listener.
   */
  @Nullable
  public RefreshClickListener getHandler() {
    return handler;
  }

  public abstract void setViewModel(@Nullable UploadPicViewModel viewModel);

  @Nullable
  public UploadPicViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Inflates with no parent view, using the default binding component.
   */
  @NonNull
  public static ActivityUploadPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated layout is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityUploadPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload reaches inflateInternal, here or in the one below, with the fixed
   * layout id.
   */
  @Deprecated
  @NonNull
  public static ActivityUploadPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUploadPicBinding>inflateInternal(inflater, R.layout.activity_upload_pic, root, attachToRoot, component);
  }

  /**
   * Passing a null root and false means the returned view has no parent, and the layout parameters
   * of its top element are not resolved against one.
   */
  @Deprecated
  @NonNull
  public static ActivityUploadPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUploadPicBinding>inflateInternal(inflater, R.layout.activity_upload_pic, null, false, component);
  }

  /**
   * Wraps a view that already exists, using the default binding component instead of inflating a
   * new one.
   */
  public static ActivityUploadPicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUploadPicBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed along, so the view given should be the root of an
    // activity_upload_pic layout.
    return (ActivityUploadPicBinding)bind(component, view, R.layout.activity_upload_pic);
  }
}
