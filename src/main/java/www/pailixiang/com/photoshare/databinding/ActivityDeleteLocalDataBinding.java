/*
 * Holds typed references to the recycler view, refresh header, refresh footer and refresh layout
 * of layout activity_delete_local_data, plus a bindable DeleteLocalDataViewModel. The inflate and
 * bind overloads all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind for that
 * layout and cast the result, and the returned object applies the view model through setViewModel.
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
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import www.pailixiang.com.photoshare.R;
import www.pailixiang.com.photoshare.viewmodel.DeleteLocalDataViewModel;

public abstract class ActivityDeleteLocalDataBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ClassicsFooter footer;

  @NonNull
  public final ClassicsHeader header;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Set only through the subclass's setViewModel and read back by getViewModel; it is null until a
   * view model is given.
   */
  @Bindable
  public DeleteLocalDataViewModel mViewModel;

  /**
   * Takes views that were already looked up; _localFieldCount sets the number of observable slots
   * the subclass can register.
   */
  public ActivityDeleteLocalDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, ClassicsFooter footer, ClassicsHeader header,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.footer = footer;
    this.header = header;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable DeleteLocalDataViewModel viewModel);

  @Nullable
  public DeleteLocalDataViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDeleteLocalDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeleteLocalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attachToRoot leave the inflated views detached; the caller
    // attaches binding.getRoot().
    return (ActivityDeleteLocalDataBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_delete_local_data, null, false, component);
  }

  @NonNull
  public static ActivityDeleteLocalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeleteLocalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is only used for layout parameters when attachToRoot is false; when it is true, the
    // views are also added to root.
    return (ActivityDeleteLocalDataBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_delete_local_data, root, attachToRoot, component);
  }

  public static ActivityDeleteLocalDataBinding bind(@NonNull View view) {
    // Wraps an existing view that was inflated from this layout instead of creating new views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeleteLocalDataBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityDeleteLocalDataBinding)ViewDataBinding.bind(component, view, R.layout.activity_delete_local_data);
  }
}
