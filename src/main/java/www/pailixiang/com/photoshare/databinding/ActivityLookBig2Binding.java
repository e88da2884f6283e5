/*
 * Declares the typed handle for the activity_look_big2 layout. It has eight final view references,
 * which only the constructor sets, and three bindable variables for a LookBigViewModel, a
 * PtpBeanUpload item and a RefreshClickListener. Its static inflate and bind factories go through
 * ViewDataBinding with R.layout.activity_look_big2. The setters are abstract, so a subclass stores
 * each value and schedules a rebind, while the getters return the stored field as it is.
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
import androidx.viewpager2.widget.ViewPager2;

import handler.RefreshClickListener;

import www.pailixiang.com.photoshare.R;
import www.pailixiang.com.photoshare.entity.PtpBeanUpload;
import www.pailixiang.com.photoshare.viewmodel.LookBigViewModel;

public abstract class ActivityLookBig2Binding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView pageIndexView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView sizeView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  public LookBigViewModel mViewModel;

  /**
   * May be null. getItem returns whatever the last setItem stored.
   */
  @Bindable
  public PtpBeanUpload mItem;

  /**
   * Last value passed to setClickHandler; null until one is set.
   */
  @Bindable
  public RefreshClickListener mClickHandler;

  /**
   * Views arrive already resolved from the layout, and viewPager is the only view that is not a
   * TextView.
   */
  public ActivityLookBig2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView pageIndexView, TextView nameView, TextView descriptionView,
      TextView timeView, TextView sizeView, TextView countView, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.pageIndexView = pageIndexView;
    this.nameView = nameView;
    this.descriptionView = descriptionView;
    this.timeView = timeView;
    this.sizeView = sizeView;
    this.countView = countView;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable LookBigViewModel viewModel);

  @Nullable
  public LookBigViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setItem(@Nullable PtpBeanUpload ptpBean);

  @Nullable
  public PtpBeanUpload getItem() {
    return mItem;
  }

  public abstract void setClickHandler(@Nullable RefreshClickListener clickHandler);

  @Nullable
  public RefreshClickListener getClickHandler() {
    return mClickHandler;
  }

  @NonNull
  public static ActivityLookBig2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows the same path as the deprecated four-argument overload, supplying DataBindingUtil's
    // default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityLookBig2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLookBig2Binding>inflateInternal(inflater, R.layout.activity_look_big2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLookBig2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityLookBig2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the root is returned unattached and has no parent
    // layout params.
    return ViewDataBinding.<ActivityLookBig2Binding>inflateInternal(inflater, R.layout.activity_look_big2, null, false, component);
  }

  public static ActivityLookBig2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityLookBig2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_look_big2.
    return (ActivityLookBig2Binding)bind(component, view, R.layout.activity_look_big2);
  }
}
