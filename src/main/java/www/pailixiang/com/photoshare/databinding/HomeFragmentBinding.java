/*
 * Exposes the views of the home_fragment layout as final fields and holds two bindable variables,
 * a HomeViewModel and a RefreshClickListener, for a subclass to push into those views. Every
 * static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.home_fragment, so callers get a fully built subclass instance without naming it. The
 * setters are abstract so the subclass can record a change and schedule a rebind, while the
 * getters only read the shared fields.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import handler.RefreshClickListener;

import www.pailixiang.com.photoshare.R;
import www.pailixiang.com.photoshare.fragment.HomeViewModel;
import www.pailixiang.com.photoshare.view.TitleBar;

/**
 * Each view field is assigned once in the constructor and is non-null for the life of the binding;
 * the subclass decides which layout view goes into which field.
 */
public abstract class HomeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final RecyclerView bookList;

  @NonNull
  public final ClassicsFooter footer;

  @NonNull
  public final ClassicsHeader header;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout tabFirst;

  @NonNull
  public final LinearLayout tabSecond;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView emptyHint;

  @NonNull
  public final TextView loadingHint;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  /**
   * Assign this through setViewModel: writing the field directly records no change, so the views
   * would not be refreshed.
   */
  @Bindable
  public HomeViewModel mViewModel;

  @Bindable
  public RefreshClickListener mClickHandler;

  /**
   * _localFieldCount is the number of observable sources the subclass tracks and is handed to the
   * base class unchanged, together with the component and root view.
   */
  public HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ImageView avatarImage, ConstraintLayout contentLayout,
                                ShapeableImageView coverImage, RecyclerView bookList,
                                ClassicsFooter footer, ClassicsHeader header,
                                SmartRefreshLayout refreshLayout, LinearLayout tabFirst,
                                LinearLayout tabSecond, TitleBar titleBar, TextView emptyHint,
                                TextView loadingHint, TextView titleText, TextView subtitleText,
                                TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.contentLayout = contentLayout;
    this.coverImage = coverImage;
    this.bookList = bookList;
    this.footer = footer;
    this.header = header;
    this.refreshLayout = refreshLayout;
    this.tabFirst = tabFirst;
    this.tabSecond = tabSecond;
    this.titleBar = titleBar;
    this.emptyHint = emptyHint;
    this.loadingHint = loadingHint;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  /**
   * Null is accepted, in which case every value the subclass reads from the model becomes null.
   */
  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClickHandler(@Nullable RefreshClickListener clickHandler);

  @Nullable
  public RefreshClickListener getClickHandler() {
    return mClickHandler;
  }

  /**
   * Uses the default binding component, and the inflated view is not attached to any parent.
   */
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When root is given with attachToRoot false, root supplies layout parameters but the view is
   * not added to it.
   */
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot,
                                            @Nullable Object component) {
    return ViewDataBinding.<HomeFragmentBinding>inflateInternal(inflater, R.layout.home_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable Object component) {
    return ViewDataBinding.<HomeFragmentBinding>inflateInternal(inflater, R.layout.home_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from home_fragment instead of inflating a new one, using the
   * default component.
   */
  public static HomeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeFragmentBinding)bind(component, view, R.layout.home_fragment);
  }
}
