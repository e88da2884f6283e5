/*
 * Declares the binding for the activity_web layout, exposing its title bar and web view, with
 * static helpers that inflate or bind that layout. The overloads without a component argument pass
 * DataBindingUtil's default component on to the deprecated ones. Those pass it to
 * ViewDataBinding's inflateInternal or bind along with R.layout.activity_web.
 */
package www.pailixiang.com.photoshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import www.pailixiang.com.photoshare.R;
import www.pailixiang.com.photoshare.view.TitleBar;

public abstract class ActivityWebBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final WebView webView;

  /**
   * Subclasses pass in the two views taken from the layout and the number of observables they
   * track.
   */
  public ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titleBar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.webView = webView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, null, false, _bindingComponent);
  }

  @Deprecated
  public static ActivityWebBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // view must be the root of an activity_web layout for the binding returned to match this type.
    return (ActivityWebBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.activity_web);
  }

  public static ActivityWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
