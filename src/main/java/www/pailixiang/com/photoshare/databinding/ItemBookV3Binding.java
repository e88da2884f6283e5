/*
 * Exposes the root LinearLayout and title TextView of the item_book_v3 row layout and three
 * bindable variables, a String, an ItemClickListener and a BookListPopup, whose abstract setters a
 * subclass implements to refresh the row. Every inflate and bind overload ends with
 * R.layout.item_book_v3, using the default component unless one is passed.
 */
package www.pailixiang.com.photoshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dialog.BookListPopup;

import app.adapter.listener.ItemClickListener;

import www.pailixiang.com.photoshare.R;

public abstract class ItemBookV3Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemRoot;

  @NonNull
  public final TextView titleText;

  /**
   * mText is shown as the title, compared with the popup's selection and passed to click handlers,
   * so set it through setText rather than directly.
   */
  @Bindable
  public String mText;

  @Bindable
  public ItemClickListener mClickHandler;

  @Bindable
  public BookListPopup mViewModel;

  /**
   * Both views are assigned once and stay non-null; _localFieldCount goes to the base class
   * unchanged.
   */
  public ItemBookV3Binding(Object _bindingComponent, View _root, int _localFieldCount,
                              LinearLayout itemRoot, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemRoot = itemRoot;
    this.titleText = titleText;
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  public abstract void setClickHandler(@Nullable ItemClickListener clickHandler);

  @Nullable
  public ItemClickListener getClickHandler() {
    return mClickHandler;
  }

  public abstract void setViewModel(@Nullable BookListPopup viewModel);

  @Nullable
  public BookListPopup getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemBookV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For list rows, pass the parent with attachToRoot false so the row gets the parent's layout
   * parameters without being added to it.
   */
  @NonNull
  public static ItemBookV3Binding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBookV3Binding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup root, boolean attachToRoot,
                                          @Nullable Object component) {
    return ViewDataBinding.<ItemBookV3Binding>inflateInternal(inflater, R.layout.item_book_v3, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemBookV3Binding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable Object component) {
    return ViewDataBinding.<ItemBookV3Binding>inflateInternal(inflater, R.layout.item_book_v3, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_book_v3, using the default component.
   */
  public static ItemBookV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBookV3Binding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBookV3Binding)bind(component, view, R.layout.item_book_v3);
  }
}
