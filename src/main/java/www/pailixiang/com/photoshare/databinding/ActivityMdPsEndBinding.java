/*
 * Declares the typed binding for R.layout.activity_md_ps_end. It holds four final view references
 * (a clearable edit text, a button, a title bar and a text input layout) and two bindable
 * variables: a RefreshClickListener kept as mBean and an MdPsEndViewModel. The setters are
 * abstract, so what happens on assignment lives in the implementing binding, while the getters
 * only return the stored fields. The static inflate and bind overloads resolve the default
 * component and forward to ViewDataBinding with the layout id.
 */
package www.pailixiang.com.photoshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import handler.RefreshClickListener;

import www.pailixiang.com.photoshare.R;
import www.pailixiang.com.photoshare.view.ClearableEditText;
import www.pailixiang.com.photoshare.view.TitleBar;
import www.pailixiang.com.photoshare.viewmodel.MdPsEndViewModel;

public abstract class ActivityMdPsEndBinding extends ViewDataBinding {
  /**
   * getBean returns this field as it stands, so it reads null until a listener is assigned.
   */
  @Bindable
  public RefreshClickListener mBean;

  @Bindable
  public MdPsEndViewModel mViewModel;

  @NonNull
  public final ClearableEditText editText;

  @NonNull
  public final Button button;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextInputLayout textInputLayout;

  /**
   * The views are stored in the order given: editText, button, titleBar, textInputLayout.
   */
  public ActivityMdPsEndBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearableEditText editText, Button button, TitleBar titleBar, TextInputLayout textInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.button = button;
    this.titleBar = titleBar;
    this.textInputLayout = textInputLayout;
  }

  /**
   * Left abstract, so storing the listener and scheduling a rebind are up to the implementing
   * binding.
   */
  public abstract void setBean(@Nullable RefreshClickListener bean);

  @Nullable
  public RefreshClickListener getBean() {
    return mBean;
  }

  public abstract void setViewModel(@Nullable MdPsEndViewModel viewModel);

  @Nullable
  public MdPsEndViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMdPsEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMdPsEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through unchanged together with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMdPsEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMdPsEndBinding>inflateInternal(inflater, R.layout.activity_md_ps_end, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMdPsEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attach, so the returned root view is detached.
    return ViewDataBinding.<ActivityMdPsEndBinding>inflateInternal(inflater, R.layout.activity_md_ps_end, null, false, component);
  }

  public static ActivityMdPsEndBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMdPsEndBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding created for R.layout.activity_md_ps_end being of this type.
    return (ActivityMdPsEndBinding)ViewDataBinding.bind(component, view, R.layout.activity_md_ps_end);
  }
}
