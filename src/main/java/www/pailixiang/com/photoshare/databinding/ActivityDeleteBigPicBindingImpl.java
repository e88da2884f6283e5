/*
 * Keeps a recycler view and a SmartRefreshLayout in step with a DeleteBigPicViewModel: the list
 * adapter comes from the view model, and the refresh layout follows an observable integer at
 * loadStatus.status. setViewModel and the observable's callback only set bits in mDirtyFlags and
 * request a rebind; executeBindings then takes and clears those bits and updates just the views
 * they cover. Locking on the binding guards mDirtyFlags between the thread that marks changes and
 * the pass that consumes them.
 */
package www.pailixiang.com.photoshare.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.BindingAdapters;

import www.pailixiang.com.photoshare.R;
import www.pailixiang.com.photoshare.adapter.recyclerview.SingleTypeAdapter;
import www.pailixiang.com.photoshare.bean.AlbumDirBean;
import www.pailixiang.com.photoshare.entity.LoadStatus;

public class ActivityDeleteBigPicBindingImpl extends ActivityDeleteBigPicBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Header and footer are found by id into slots 3 and 4, so they get no tag clearing in the
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refresh_header, 3);
        sViewsWithIds.put(R.id.refresh_footer, 4);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityDeleteBigPicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: 0 is the root LinearLayout, 1 the refresh layout, 2 the recycler view, and 3
        // and 4 the header and footer.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivityDeleteBigPicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed here is the single observable slot, 0, used for loadStatus.status.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.scwang.smart.refresh.footer.ClassicsFooter) bindings[4]
            , (com.scwang.smart.refresh.header.ClassicsHeader) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones field initializer with just the full-pass bit 0x4 and schedules
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the only one this layout accepts; anything else returns false.
        if (3 == variableId) {
            setViewModel((www.pailixiang.com.photoshare.viewmodel.DeleteBigPicViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable www.pailixiang.com.photoshare.viewmodel.DeleteBigPicViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is in masks 0x7 and 0x6, so a new view model rereads the status and also
            // resets the adapter.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; any other slot returns false and leaves the
        // flags as they were.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadStatusStatus((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelLoadStatusStatus(androidx.databinding.ObservableField<java.lang.Integer> ViewModelLoadStatusStatus, int fieldId) {
        switch (fieldId) {
            case 0: {
                // Only a whole-value change, fieldId 0, sets 0x1 and reports that a rebind is
                // needed.
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step keeps any change that arrives during this
            // pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Integer> viewModelLoadStatusStatus = null;
        java.lang.Integer viewModelLoadStatusStatusGet = null;
        LoadStatus viewModelLoadStatus = null;
        SingleTypeAdapter<AlbumDirBean> viewModelAdapter = null;
        www.pailixiang.com.photoshare.viewmodel.DeleteBigPicViewModel viewModel = mViewModel;

        // 0x7 covers every bit. The loadStatus chain is read step by step, and a null view model,
        // loadStatus or status leaves the value null.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loadStatus
                    viewModelLoadStatus = viewModel.getLoadStatus();
                }

                if (viewModelLoadStatus != null) {
                    // read viewModel.loadStatus.status
                    viewModelLoadStatusStatus = viewModelLoadStatus.getStatus();
                }
                // Moves observation to the current status field, or drops it when that field is
                // null, so a replaced view model no longer triggers rebinds.
                updateRegistration(0, viewModelLoadStatusStatus);

                if (viewModelLoadStatusStatus != null) {
                    // read viewModel.loadStatus.status.get()
                    viewModelLoadStatusStatusGet = viewModelLoadStatusStatus.get();
                }

                // A status change alone sets just 0x1, which fails this 0x6 test, so the adapter
                // is neither reread nor reset. For example, flags 0x1 lead only to setLoadStatus.
                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            BindingAdapters.setAdapter(this.recyclerView, viewModelAdapter);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Enabling runs only on a full pass, with the fixed value TRUE.
            BindingAdapters.setEnabled(this.recyclerView, java.lang.Boolean.TRUE);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null Integer reaches setLoadStatus when no status is available.
            BindingAdapters.setLoadStatus(this.refreshLayout, viewModelLoadStatusStatusGet);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loadStatus.status
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): all
    flag mapping end*/
}
