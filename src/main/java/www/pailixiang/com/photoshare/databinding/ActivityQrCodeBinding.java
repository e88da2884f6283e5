/*
 * Holds the three views of the activity_qr_code layout (title bar, code image, name text) and two
 * bindable slots, the presenter and a QrCodeViewModel, whose setters the implementation supplies.
 * The static inflate and bind methods create or attach the binding for this layout through
 * DataBindingUtil's default component.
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

/** Binding of the activity_qr_code layout: the code of an album or id, and its name. */
public abstract class ActivityQrCodeBinding extends ViewDataBinding {
  @NonNull
  public final www.pailixiang.com.photoshare.view.TitleBar titleBar;

  @NonNull
  public final android.widget.ImageView qrImage;

  @NonNull
  public final android.widget.TextView nameText;

  /**
   * Written by the implementation's setPresenter and returned as is by getPresenter.
   */
  @Bindable
  protected handler.RefreshClickListener mPresenter;

  @Bindable
  protected www.pailixiang.com.photoshare.viewmodel.QrCodeViewModel mViewModel;

  protected ActivityQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      www.pailixiang.com.photoshare.view.TitleBar titleBar,
      android.widget.ImageView qrImage,
      android.widget.TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.qrImage = qrImage;
    this.nameText = nameText;
  }

  public abstract void setPresenter(@Nullable handler.RefreshClickListener presenter);

  @Nullable
  public handler.RefreshClickListener getPresenter() {
    return mPresenter;
  }

  public abstract void setViewModel(@Nullable www.pailixiang.com.photoshare.viewmodel.QrCodeViewModel viewModel);

  @Nullable
  public www.pailixiang.com.photoshare.viewmodel.QrCodeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityQrCodeBinding>inflateInternal(inflater, R.layout.activity_qr_code, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Meant for a view already inflated from activity_qr_code; the cast assumes that layout.
   */
  public static ActivityQrCodeBinding bind(@NonNull View view) {
    return (ActivityQrCodeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_qr_code);
  }
}
