/*
 * Tracks the presenter and SsdpViewModel for the search screen. Setting either one marks the
 * single dirty bit, notifies the property id and requests a rebind. executeBindings clears the bit
 * and reads both variables but writes no view, so tvResult and the title bar are filled by code
 * that holds the binding.
 */
package www.pailixiang.com.photoshare.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import www.pailixiang.com.photoshare.R;

/** Binds the activity_ssdp layout: the devices that answered the search. */
public class ActivitySsdpBindingImpl extends ActivitySsdpBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    /**
     * Starts at -1 so the binding counts as pending before invalidateAll; later writes are only 1
     * or 0.
     */
    private long mDirtyFlags = -1L;

    public ActivitySsdpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: root at 0, title bar at 1 and tvResult at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivitySsdpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, so no LiveData or observable is registered and onFieldChange has no
        // source here.
        super(bindingComponent, root, 0
            , (www.pailixiang.com.photoshare.view.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        this.titleBar.setTag(null);
        this.tvResult.setTag(null);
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
        // BaseActivity fills id 2 with itself; ids other than 2 and 3 return false.
        if (2 == variableId) {
            setPresenter((handler.RefreshClickListener) variable);
            return true;
        }
        if (3 == variableId) {
            setViewModel((www.pailixiang.com.photoshare.viewmodel.SsdpViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(@Nullable handler.RefreshClickListener presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        // notifyPropertyChanged lets property-change listeners on this binding see the new
        // presenter.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable www.pailixiang.com.photoshare.viewmodel.SsdpViewModel viewModel) {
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
            // Clearing the bit under the lock makes hasPendingBindings report false once a pass
            // has started.
            if (mDirtyFlags == 0) return;
            mDirtyFlags = 0;
        }
        handler.RefreshClickListener presenter = this.mPresenter;
        www.pailixiang.com.photoshare.viewmodel.SsdpViewModel viewModel = this.mViewModel;
    }
}
