/*
 * Holds the views of the activity_ready_upload layout: a confirm button, two Switch views, date
 * and time labels, a title bar and rows of option texts. It also carries two bindable slots, the
 * presenter and a ReadyUploadViewModel. The setters are abstract and the getters only return the
 * stored fields. The static inflate and bind methods produce the binding for this layout through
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

/** Binding of the activity_ready_upload layout: the upload settings of an album, before the first upload. */
public abstract class ActivityReadyUploadBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button confirmButton;

  /**
   * dateSwitch and switchIsShutter are the layout's two Switch views; the option rows further down
   * are plain TextViews.
   */
  @NonNull
  public final android.widget.Switch dateSwitch;

  @NonNull
  public final android.widget.Switch switchIsShutter;

  @NonNull
  public final android.widget.TextView dateSwitchLabel;

  @NonNull
  public final android.widget.TextView dateText;

  @NonNull
  public final android.widget.TextView timeText;

  @NonNull
  public final www.pailixiang.com.photoshare.view.TitleBar titleBar2;

  /**
   * The rows from rb2560 through uploadBig2 are TextViews, which carry no checked state, so which
   * option is chosen is not kept by these views the way a radio group would keep it.
   */
  @NonNull
  public final android.widget.TextView rb2560;

  @NonNull
  public final android.widget.TextView rb4500;

  @NonNull
  public final android.widget.TextView rb6000;

  @NonNull
  public final android.widget.TextView infinite;

  @NonNull
  public final android.widget.TextView tvContentFtp;

  @NonNull
  public final android.widget.TextView pic1000;

  @NonNull
  public final android.widget.TextView pic200;

  @NonNull
  public final android.widget.TextView pic2000;

  @NonNull
  public final android.widget.TextView pic500;

  @NonNull
  public final android.widget.TextView picZero;

  @NonNull
  public final android.widget.TextView tvTitleFtp;

  @NonNull
  public final android.widget.TextView sonySwitchLabel;

  @NonNull
  public final android.widget.TextView uploadMode1;

  @NonNull
  public final android.widget.TextView uploadMode2;

  @NonNull
  public final android.widget.TextView uploadMode3;

  @NonNull
  public final android.widget.TextView uploadBig0;

  @NonNull
  public final android.widget.TextView uploadBig1;

  @NonNull
  public final android.widget.TextView uploadBig2;

  /**
   * Read back by getPresenter; the abstract setPresenter leaves storing it to the implementation.
   */
  @Bindable
  protected handler.RefreshClickListener mPresenter;

  @Bindable
  protected www.pailixiang.com.photoshare.viewmodel.ReadyUploadViewModel mViewModel;

  /**
   * Takes the views in the order the fields are declared and assigns each once to a final field;
   * the local field count is passed straight to ViewDataBinding.
   */
  protected ActivityReadyUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button confirmButton,
      android.widget.Switch dateSwitch,
      android.widget.Switch switchIsShutter,
      android.widget.TextView dateSwitchLabel,
      android.widget.TextView dateText,
      android.widget.TextView timeText,
      www.pailixiang.com.photoshare.view.TitleBar titleBar2,
      android.widget.TextView rb2560,
      android.widget.TextView rb4500,
      android.widget.TextView rb6000,
      android.widget.TextView infinite,
      android.widget.TextView tvContentFtp,
      android.widget.TextView pic1000,
      android.widget.TextView pic200,
      android.widget.TextView pic2000,
      android.widget.TextView pic500,
      android.widget.TextView picZero,
      android.widget.TextView tvTitleFtp,
      android.widget.TextView sonySwitchLabel,
      android.widget.TextView uploadMode1,
      android.widget.TextView uploadMode2,
      android.widget.TextView uploadMode3,
      android.widget.TextView uploadBig0,
      android.widget.TextView uploadBig1,
      android.widget.TextView uploadBig2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.dateSwitch = dateSwitch;
    this.switchIsShutter = switchIsShutter;
    this.dateSwitchLabel = dateSwitchLabel;
    this.dateText = dateText;
    this.timeText = timeText;
    this.titleBar2 = titleBar2;
    this.rb2560 = rb2560;
    this.rb4500 = rb4500;
    this.rb6000 = rb6000;
    this.infinite = infinite;
    this.tvContentFtp = tvContentFtp;
    this.pic1000 = pic1000;
    this.pic200 = pic200;
    this.pic2000 = pic2000;
    this.pic500 = pic500;
    this.picZero = picZero;
    this.tvTitleFtp = tvTitleFtp;
    this.sonySwitchLabel = sonySwitchLabel;
    this.uploadMode1 = uploadMode1;
    this.uploadMode2 = uploadMode2;
    this.uploadMode3 = uploadMode3;
    this.uploadBig0 = uploadBig0;
    this.uploadBig1 = uploadBig1;
    this.uploadBig2 = uploadBig2;
  }

  /**
   * Abstract: what a new presenter changes on screen is left to the implementation.
   */
  public abstract void setPresenter(@Nullable handler.RefreshClickListener presenter);

  @Nullable
  public handler.RefreshClickListener getPresenter() {
    return mPresenter;
  }

  /**
   * The same holds for the view model; the getter below only returns the stored field.
   */
  public abstract void setViewModel(@Nullable www.pailixiang.com.photoshare.viewmodel.ReadyUploadViewModel viewModel);

  @Nullable
  public www.pailixiang.com.photoshare.viewmodel.ReadyUploadViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates activity_ready_upload, attaching the root to root only when attachToRoot is true.
   */
  @NonNull
  public static ActivityReadyUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityReadyUploadBinding>inflateInternal(inflater, R.layout.activity_ready_upload, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent the root is left unattached, and the caller must add it to a view tree.
   */
  @NonNull
  public static ActivityReadyUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Meant for a view already inflated from activity_ready_upload; the cast assumes that layout.
   */
  public static ActivityReadyUploadBinding bind(@NonNull View view) {
    return (ActivityReadyUploadBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_ready_upload);
  }
}
