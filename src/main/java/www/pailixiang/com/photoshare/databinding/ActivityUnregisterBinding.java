/*
 * Declares the typed views and the two bindable variables of the activity_unregister layout, along
 * with static entry points that inflate or attach it. Both inflate and bind go through the default
 * DataBindingComponent with R.layout.activity_unregister. The concrete subclass supplies the
 * setters and the bind pass. Callers inflate or bind first, then set the presenter and the view
 * model, so the views get their listeners and text.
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

/** Binding of the activity_unregister layout: the account, the SMS code and the two steps. */
public abstract class ActivityUnregisterBinding extends ViewDataBinding {
  @NonNull
  public final www.pailixiang.com.photoshare.view.TitleBar titleBar;

  @NonNull
  public final android.widget.TextView accountText;

  @NonNull
  public final android.widget.EditText codeInput;

  @NonNull
  public final android.widget.Button btnFormat;

  @NonNull
  public final android.widget.Button next;

  /**
   * Click handler that the bind pass puts on both btnFormat and next; it is null until
   * setPresenter is called.
   */
  @Bindable
  protected handler.RefreshClickListener mPresenter;

  /**
   * Source of the account label, the code input and the button text; it is null until setViewModel
   * is called.
   */
  @Bindable
  protected www.pailixiang.com.photoshare.viewmodel.UnregisterViewModel mViewModel;

  protected ActivityUnregisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      www.pailixiang.com.photoshare.view.TitleBar titleBar,
      android.widget.TextView accountText,
      android.widget.EditText codeInput,
      android.widget.Button btnFormat,
      android.widget.Button next) {
    // The base constructor takes the number of observable slots; the subclass passes 3 here.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.accountText = accountText;
    this.codeInput = codeInput;
    this.btnFormat = btnFormat;
    this.next = next;
  }

  public abstract void setPresenter(@Nullable handler.RefreshClickListener presenter);

  @Nullable
  public handler.RefreshClickListener getPresenter() {
    return mPresenter;
  }

  public abstract void setViewModel(@Nullable www.pailixiang.com.photoshare.viewmodel.UnregisterViewModel viewModel);

  @Nullable
  public www.pailixiang.com.photoshare.viewmodel.UnregisterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityUnregisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates R.layout.activity_unregister and returns its binding. The view is attached to root
    // only when attachToRoot is true and root is not null.
    return ViewDataBinding.<ActivityUnregisterBinding>inflateInternal(inflater, R.layout.activity_unregister, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUnregisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  public static ActivityUnregisterBinding bind(@NonNull View view) {
    // The view must be the root of an activity_unregister layout for the cast to hold.
    return (ActivityUnregisterBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_unregister);
  }
}
