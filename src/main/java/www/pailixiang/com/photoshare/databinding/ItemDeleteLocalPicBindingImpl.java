/*
 * Fills one row of the delete-local-pictures list from an AlbumDirBean: a name label, a count
 * label ending in "张", and a delete button that reports the row's item to a listener. Each setter
 * stores its value, marks the binding dirty, notifies its property id and requests a rebind.
 * executeBindings later clears the flag and copies the stored values into the views. The dirty
 * flag is only read or written under the instance lock, so setters and the rebind pass can run on
 * different threads.
 */
package www.pailixiang.com.photoshare.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import www.pailixiang.com.photoshare.R;

/** Binds the item_delete_local_pic layout: an album folder of cached originals. */
public class ItemDeleteLocalPicBindingImpl extends ItemDeleteLocalPicBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    /**
     * Any non-zero value means a rebind is pending and zero means the views match the fields;
     * starting at -1 makes a new binding count as pending.
     */
    private long mDirtyFlags = -1L;

    public ItemDeleteLocalPicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // With no includes and no id table, mapBindings collects the root and the three tagged
        // views into four slots, indexed 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemDeleteLocalPicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is watched; slots 1, 2 and 3 become the name text,
        // the count text and the delete button.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        this.nameText.setTag(null);
        this.countText.setTag(null);
        this.deleteButton.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first frame shows whatever item is set before it is drawn.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 1, 2 and 3 map to item, listener and view model; any other id returns false, telling
        // the caller this layout has no such variable.
        if (1 == variableId) {
            setItem((www.pailixiang.com.photoshare.bean.AlbumDirBean) variable);
            return true;
        }
        if (2 == variableId) {
            setListener((app.adapter.listener.ItemClickListener) variable);
            return true;
        }
        if (3 == variableId) {
            setViewModel((www.pailixiang.com.photoshare.viewmodel.DeleteBigPicViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable www.pailixiang.com.photoshare.bean.AlbumDirBean item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable app.adapter.listener.ItemClickListener listener) {
        this.mListener = listener;
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable www.pailixiang.com.photoshare.viewmodel.DeleteBigPicViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A second pass with nothing changed in between returns here without touching the
            // views.
            if (mDirtyFlags == 0) return;
            mDirtyFlags = 0;
        }
        // The fields are copied into locals so a setter running during this pass cannot mix old
        // and new values.
        www.pailixiang.com.photoshare.bean.AlbumDirBean item = this.mItem;
        app.adapter.listener.ItemClickListener listener = this.mListener;
        www.pailixiang.com.photoshare.viewmodel.DeleteBigPicViewModel viewModel = this.mViewModel;
        // With a null item both texts keep what they showed before.
        if (item != null) {
            // The bean's name is shown when there is a bean, otherwise the folder path; for
            // example, a null bean with path "/a/b" shows "/a/b".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(nameText, item.getBean() == null ? item.getPath() : item.getBean().getName());
            // A number of 12 shows as "12张".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(countText, item.getNumber() + "张");
        }
        // The lambda captures the listener and item of this pass, so a tap calls onItemClick with
        // that item, or does nothing if the listener was null.
        deleteButton.setOnClickListener(v -> { if (listener != null) listener.onItemClick(v, item); });
    }
}
