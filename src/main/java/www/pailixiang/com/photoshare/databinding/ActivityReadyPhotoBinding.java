/*
 * Holds the activity_ready_photo layout's title bar and submit button, plus two bindable slots, a
 * presenter and a ReadyPhotoViewModel, whose setters the implementation supplies. The static
 * inflate and bind methods create or attach the binding for this layout with DataBindingUtil's
 * default component.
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

/** Binding of the activity_ready_photo layout: the album folders to prepare. */
public abstract class ActivityReadyPhotoBinding extends ViewDataBinding {
  @NonNull
  public final www.pailixiang.com.photoshare.view.TitleBar titleBar;

  @NonNull
  public final android.widget.Button btnSubmit;

  /**
   * Returned by getPresenter; the implementation's executeBindings makes it btnSubmit's click
   * listener.
   */
  @Bindable
  protected handler.RefreshClickListener mPresenter;

  @Bindable
  protected www.pailixiang.com.photoshare.viewmodel.ReadyPhotoViewModel mViewModel;

  protected ActivityReadyPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      www.pailixiang.com.photoshare.view.TitleBar titleBar,
      android.widget.Button btnSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.btnSubmit = btnSubmit;
  }

  public abstract void setPresenter(@Nullable handler.RefreshClickListener presenter);

  @Nullable
  public handler.RefreshClickListener getPresenter() {
    return mPresenter;
  }

  public abstract void setViewModel(@Nullable www.pailixiang.com.photoshare.viewmodel.ReadyPhotoViewModel viewModel);

  @Nullable
  public www.pailixiang.com.photoshare.viewmodel.ReadyPhotoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityReadyPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityReadyPhotoBinding>inflateInternal(inflater, R.layout.activity_ready_photo, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityReadyPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Meant for a view already inflated from activity_ready_photo.
   */
  public static ActivityReadyPhotoBinding bind(@NonNull View view) {
    return (ActivityReadyPhotoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_ready_photo);
  }
}
