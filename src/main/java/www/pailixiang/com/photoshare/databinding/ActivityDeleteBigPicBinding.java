/*
 * Holds typed references to the recycler view, refresh header, refresh footer and refresh layout
 * of layout activity_delete_big_pic, plus a bindable DeleteBigPicViewModel. Each static inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind for that
 * layout and casts the result, and the returned object applies the view model through
 * setViewModel.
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
import www.pailixiang.com.photoshare.viewmodel.DeleteBigPicViewModel;

public abstract class ActivityDeleteBigPicBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ClassicsFooter footer;

  @NonNull
  public final ClassicsHeader header;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Written only by the subclass's setViewModel and returned as it is by getViewModel; it is null
   * until a view model is set.
   */
  @Bindable
  public DeleteBigPicViewModel mViewModel;

  /**
   * The views arrive already looked up from the layout; _localFieldCount fixes how many observable
   * slots the subclass may register.
   */
  public ActivityDeleteBigPicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, ClassicsFooter footer, ClassicsHeader header,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.footer = footer;
    this.header = header;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable DeleteBigPicViewModel viewModel);

  @Nullable
  public DeleteBigPicViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDeleteBigPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default binding component in place of an explicit one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeleteBigPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the new view hierarchy is not attached
    // anywhere; the caller must add binding.getRoot() to a window or parent.
    return (ActivityDeleteBigPicBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_delete_big_pic, null, false, component);
  }

  @NonNull
  public static ActivityDeleteBigPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeleteBigPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the hierarchy is added to root; with false, root is only used for the
    // layout parameters of the top view.
    return (ActivityDeleteBigPicBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_delete_big_pic, root, attachToRoot, component);
  }

  public static ActivityDeleteBigPicBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeleteBigPicBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityDeleteBigPicBinding)ViewDataBinding.bind(component, view, R.layout.activity_delete_big_pic);
  }
}
