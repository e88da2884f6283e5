/*
 * Binds one album row of the local-data delete list. The setters store the view model, the album
 * and the click handler, mark the binding dirty and schedule a rebind. executeBindings writes the
 * album's name and photo count and makes the whole row clickable. Nothing is observed, so the row
 * refreshes only when a setter or invalidateAll runs. The dirty state is a single long guarded by
 * the instance lock.
 */
package www.pailixiang.com.photoshare.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import www.pailixiang.com.photoshare.R;

/** Binds the item_delete_local_data layout: an album whose local upload records can be deleted. */
public class ItemDeleteLocalDataBindingImpl extends ItemDeleteLocalDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root, labelText and countText are all found by tag, so there is no id table.
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;

    public ItemDeleteLocalDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, labelText and countText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemDeleteLocalDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, because the album is read as a plain bean.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        this.labelText.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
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
        // Id 3 is the view model, 1 the album and 2 the click handler; any other id returns false.
        if (3 == variableId) {
            setViewModel((www.pailixiang.com.photoshare.viewmodel.DeleteLocalDataViewModel) variable);
            return true;
        }
        if (1 == variableId) {
            setAlbum((www.pailixiang.com.photoshare.bean.SimpleAlbum) variable);
            return true;
        }
        if (2 == variableId) {
            setClickHandler((app.adapter.listener.ItemClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable www.pailixiang.com.photoshare.viewmodel.DeleteLocalDataViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setAlbum(@Nullable www.pailixiang.com.photoshare.bean.SimpleAlbum album) {
        this.mAlbum = album;
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable app.adapter.listener.ItemClickListener clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        notifyPropertyChanged(2);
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
            if (mDirtyFlags == 0) return;
            mDirtyFlags = 0;
        }
        // These locals fix the variables for this pass, and the row's click lambda captures them.
        www.pailixiang.com.photoshare.viewmodel.DeleteLocalDataViewModel viewModel = this.mViewModel;
        www.pailixiang.com.photoshare.bean.SimpleAlbum album = this.mAlbum;
        app.adapter.listener.ItemClickListener clickHandler = this.mClickHandler;
        // The texts are written only when an album is set, so with a null album they keep whatever
        // they showed before.
        if (album != null) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(labelText, album.getName());
            // The count gets the unit 张 appended; for example, a photo quantity of 12 shows as
            // "12张".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(countText, album.getPhotoqty() + "张");
        }
        // The whole row is the click target. The handler gets the album captured in this pass,
        // which is null if none was set, and a click without a handler does nothing.
        getRoot().setOnClickListener(v -> { if (clickHandler != null) clickHandler.onItemClick(v, album); });
    }
}
