/*
 * Binds a recycler view and a SmartRefreshLayout to a DeleteLocalDataViewModel: the view model
 * supplies a SingleTypeAdapter of SimpleAlbum items, and an observable integer at
 * loadStatus.status drives the refresh layout. Changes to the view model or to that integer only
 * set bits in mDirtyFlags and request a rebind. executeBindings later consumes the bits and
 * refreshes just the views they cover, with mDirtyFlags guarded by locking on the binding.
 */
package www.pailixiang.com.photoshare.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.BindingAdapters;

import www.pailixiang.com.photoshare.R;
import www.pailixiang.com.photoshare.adapter.recyclerview.SingleTypeAdapter;
import www.pailixiang.com.photoshare.bean.SimpleAlbum;
import www.pailixiang.com.photoshare.entity.LoadStatus;

public class ActivityDeleteLocalDataBindingImpl extends ActivityDeleteLocalDataBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 3 and 4 are filled by id for the header and footer, which is why the constructor
        // clears no tag on them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refresh_header, 3);
        sViewsWithIds.put(R.id.refresh_footer, 4);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityDeleteLocalDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The tree is scanned into 5 slots: the root LinearLayout at 0, the refresh layout at 1,
        // the recycler view at 2, and the header and footer at 3 and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivityDeleteLocalDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, is reserved for loadStatus.status.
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
        // Overwrites the all-ones initial flags with the full-pass bit 0x4 and requests the first
        // binding.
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
        // Accepts only variable id 3; other ids return false.
        if (3 == variableId) {
            setViewModel((www.pailixiang.com.photoshare.viewmodel.DeleteLocalDataViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable www.pailixiang.com.photoshare.viewmodel.DeleteLocalDataViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 falls inside both 0x7 and 0x6, so the next pass rereads the status and reassigns
            // the adapter.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is known; other slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadStatusStatus((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelLoadStatusStatus(androidx.databinding.ObservableField<java.lang.Integer> ViewModelLoadStatusStatus, int fieldId) {
        switch (fieldId) {
            case 0: {
                // fieldId 0 marks a whole-value change; it sets 0x1 and returns true to ask for a
                // rebind.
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
            // The flags are read and zeroed together under the lock, so concurrent changes go to
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Integer> viewModelLoadStatusStatus = null;
        java.lang.Integer viewModelLoadStatusStatusGet = null;
        LoadStatus viewModelLoadStatus = null;
        SingleTypeAdapter<SimpleAlbum> viewModelAdapter = null;
        www.pailixiang.com.photoshare.viewmodel.DeleteLocalDataViewModel viewModel = mViewModel;

        // Reads loadStatus, then status, then its value; any null link leaves the value null
        // instead of failing.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loadStatus
                    viewModelLoadStatus = viewModel.getLoadStatus();
                }

                if (viewModelLoadStatus != null) {
                    // read viewModel.loadStatus.status
                    viewModelLoadStatusStatus = viewModelLoadStatus.getStatus();
                }
                // Keeps exactly one status field observed in slot 0, or none if the chain is null.
                updateRegistration(0, viewModelLoadStatusStatus);

                if (viewModelLoadStatusStatus != null) {
                    // read viewModel.loadStatus.status.get()
                    viewModelLoadStatusStatusGet = viewModelLoadStatusStatus.get();
                }

                // Mask 0x6 keeps a status-only change from resetting the adapter. For example,
                // flags 0x1 pass the 0x7 test but fail this one, so only setLoadStatus runs.
                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            BindingAdapters.setAdapter(this.recyclerView, viewModelAdapter);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Applied only on the full pass, always with TRUE.
            BindingAdapters.setEnabled(this.recyclerView, java.lang.Boolean.TRUE);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Receives null when there is no view model or status.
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
