/*
 * Holds the main screen's tab container, radio group and five radio buttons as final view
 * references, with static factories that inflate R.layout.activity_main or bind an existing view
 * to return a typed binding. The overloads without a component fill in DataBindingUtil's default
 * component and forward to the deprecated overloads. Those call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the layout id. No bindable variables are declared here.
 */
package www.pailixiang.com.photoshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import www.pailixiang.com.photoshare.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout tabContent;

  @NonNull
  public final RadioGroup tabsGroup;

  @NonNull
  public final RadioButton radioTab1;

  @NonNull
  public final RadioButton radioTab2;

  @NonNull
  public final RadioButton radioTab3;

  @NonNull
  public final RadioButton radioTab4;

  @NonNull
  public final RadioButton radioTab5;

  /**
   * The count is handed straight to ViewDataBinding, and the views are stored in the order given:
   * container, group, then tabs 1 to 5.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout tabContent, RadioGroup tabsGroup, RadioButton radioTab1, RadioButton radioTab2,
      RadioButton radioTab3, RadioButton radioTab4, RadioButton radioTab5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabContent = tabContent;
    this.tabsGroup = tabsGroup;
    this.radioTab1 = radioTab1;
    this.radioTab2 = radioTab2;
    this.radioTab3 = radioTab3;
    this.radioTab4 = radioTab4;
    this.radioTab5 = radioTab5;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through, so with false the view is not added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the returned root view is not placed in any
    // container.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding created for R.layout.activity_main being of this type.
    return (ActivityMainBinding)ViewDataBinding.bind(component, view, R.layout.activity_main);
  }
}
