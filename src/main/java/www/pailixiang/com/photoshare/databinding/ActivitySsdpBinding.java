/*
 * Holds the title bar and result text of the activity_ssdp layout, with two bindable slots, a
 * presenter and an SsdpViewModel, whose setters the implementation supplies. The static methods
 * inflate this layout or bind a view already made from it, using DataBindingUtil's default
 * component.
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

/** Binding of the activity_ssdp layout: the devices that answered the search. */
public abstract class ActivitySsdpBinding extends ViewDataBinding {
  @NonNull
  public final www.pailixiang.com.photoshare.view.TitleBar titleBar;

  @NonNull
  public final android.widget.TextView tvResult;

  /**
   * Returned by getPresenter; the implementation's setPresenter writes it.
   */
  @Bindable
  protected handler.RefreshClickListener mPresenter;

  @Bindable
  protected www.pailixiang.com.photoshare.viewmodel.SsdpViewModel mViewModel;

  protected ActivitySsdpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      www.pailixiang.com.photoshare.view.TitleBar titleBar,
      android.widget.TextView tvResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.tvResult = tvResult;
  }

  public abstract void setPresenter(@Nullable handler.RefreshClickListener presenter);

  @Nullable
  public handler.RefreshClickListener getPresenter() {
    return mPresenter;
  }

  public abstract void setViewModel(@Nullable www.pailixiang.com.photoshare.viewmodel.SsdpViewModel viewModel);

  @Nullable
  public www.pailixiang.com.photoshare.viewmodel.SsdpViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySsdpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivitySsdpBinding>inflateInternal(inflater, R.layout.activity_ssdp, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySsdpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Meant for a view already inflated from activity_ssdp; the cast assumes that layout.
   */
  public static ActivitySsdpBinding bind(@NonNull View view) {
    return (ActivitySsdpBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_ssdp);
  }
}
