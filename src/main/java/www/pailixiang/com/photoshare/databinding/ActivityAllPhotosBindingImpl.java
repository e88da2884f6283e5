/*
 * Binds the all-photos screen layout to an AllPhotoViewModel and a RefreshClickListener. The
 * setters and the four observable-field callbacks OR one bit each into mDirtyFlags and request a
 * rebind. executeBindings swaps the bits out under the lock, re-reads only the affected values and
 * re-registers observers. It then writes the detail text, album title, display count, list
 * adapter, load status and click listeners to the views. The constructor ends with invalidateAll,
 * so the first pass sets every bound view.
 */
package www.pailixiang.com.photoshare.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import www.pailixiang.com.photoshare.R;

public class ActivityAllPhotosBindingImpl extends ActivityAllPhotosBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Lists the id-only views and their slots: textView14 at 10, textView13 at 11, the header
        // at 12 and the footer at 13. Nothing is bound to these in executeBindings.
        sViewsWithIds.put(R.id.textView14, 10);
        sViewsWithIds.put(R.id.textView13, 11);
        sViewsWithIds.put(R.id.refresh_header, 12);
        sViewsWithIds.put(R.id.refresh_footer, 13);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;

    public ActivityAllPhotosBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 array slots, for indices 0 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ActivityAllPhotosBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 4 observable slots: title 0, display count 1, load status 2 and detail 3.
        super(bindingComponent, root, 4
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.scwang.smart.refresh.footer.ClassicsFooter) bindings[13]
            , (com.scwang.smart.refresh.header.ClassicsHeader) bindings[12]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Each bound view's tag is cleared after mapping, and setRootTag then ties the root to
        // this binding.
        this.clickHandler.setTag(null);
        this.refreshLayout.setTag(null);
        this.shareAlbumView.setTag(null);
        this.title.setTag(null);
        this.userName.setTag(null);
        this.uuid.setTag(null);
        this.uuid2.setTag(null);
        this.uuid3.setTag(null);
        setRootTag(root);
        // Starts with the catch-all bit 0x40, so the first pass fills every view.
        invalidateAll();
    }

    /**
     * 0x40 appears in every mask tested in executeBindings, so it can replace pending bits without
     * losing a refresh.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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
        // Ids 3 and 2 pick the view model and the event handler. Any other id returns false and
        // changes nothing.
        if (3 == variableId) {
            setViewModel((www.pailixiang.com.photoshare.viewmodel.AllPhotoViewModel) variable);
        }
        else if (2 == variableId) {
            setEventHandler((handler.RefreshClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * 0x10 belongs to every model mask (0x51, 0x52, 0x54, 0x58 and 0x50) but not to the listener
     * mask 0x60. A new view model therefore refreshes all model-driven views and leaves the
     * listeners alone.
     */
    @Override
    public void setViewModel(@Nullable www.pailixiang.com.photoshare.viewmodel.AllPhotoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * 0x20 is tested only by the 0x60 mask, so a new handler re-attaches just the four click
     * listeners.
     */
    @Override
    public void setEventHandler(@Nullable handler.RefreshClickListener EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Slots match the first argument of each updateRegistration call, and the bit set for slot n
     * is 1 << n; for example, the detail field in slot 3 sets 0x8. Unknown slots return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelDisplayCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelLoadStatusStatus((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelDetail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 signals a whole-value change; other ids are ignored and return false.
     */
    public final boolean onChangeViewModelDisplayCount(androidx.databinding.ObservableField<java.lang.String> ViewModelDisplayCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelLoadStatusStatus(androidx.databinding.ObservableField<java.lang.Integer> ViewModelLoadStatusStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelDetail(androidx.databinding.ObservableField<java.lang.String> ViewModelDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing together under the lock keeps a change that arrives mid-pass for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDisplayCount = null;
        www.pailixiang.com.photoshare.viewmodel.AllPhotoViewModel viewModel = mViewModel;
        handler.RefreshClickListener eventHandler = mEventHandler;
        java.lang.String viewModelTitleJavaLangString = null;
        java.lang.Integer viewModelLoadStatusStatusJavaLangInteger = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelLoadStatusStatus = null;
        java.lang.String viewModelDisplayCountJavaLangString = null;
        www.pailixiang.com.photoshare.entity.LoadStatus viewModelLoadStatus = null;
        java.lang.String viewModelDetailJavaLangString = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDetail = null;
        www.pailixiang.com.photoshare.adapter.recyclerview.SingleTypeAdapter viewModelAdapter = null;

        // 0x5f is every model bit (0x1, 0x2, 0x4, 0x8) plus the view model 0x10 and the catch-all
        // 0x40. A handler-only change (0x20) skips all reads.
        if ((dirtyFlags & 0x5fL) != 0) {

            // For example, a load-status change sets 0x4. Since 0x4 & 0x54 is nonzero, only this
            // block and the setLoadStatus call run, and the texts stay as they are.
            if ((dirtyFlags & 0x54L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.loadStatus
                            viewModelLoadStatus = viewModel.getLoadStatus();
                        }
                        if (viewModelLoadStatus != null) {
                            // read viewModel.loadStatus.status
                            viewModelLoadStatusStatus = viewModelLoadStatus.getStatus();
                        }
                        // Slot 2 follows the status field inside LoadStatus. A different
                        // LoadStatus object from getLoadStatus is noticed only on a 0x10 or 0x40
                        // pass, and a null anywhere in the chain passes a null Integer on.
                        updateRegistration(2, viewModelLoadStatusStatus);

                        if (viewModelLoadStatusStatus != null) {
                            // read viewModel.loadStatus.status.get()
                            viewModelLoadStatusStatusJavaLangInteger = viewModelLoadStatusStatus.get();
                        }
            }

            if ((dirtyFlags & 0x51L) != 0) {

                        // The album name from getAlbumName goes to the title view; a null view
                        // model or field leaves it null.
                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getAlbumName();
                        }
                        updateRegistration(0, viewModelTitle);

                        if (viewModelTitle != null) {
                            // read viewModel.title.get()
                            viewModelTitleJavaLangString = viewModelTitle.get();
                        }
            }

            if ((dirtyFlags & 0x52L) != 0) {

                        // The display count text goes to the userName view.
                        if (viewModel != null) {
                            // read viewModel.displayCount
                            viewModelDisplayCount = viewModel.getDisplayCount();
                        }
                        updateRegistration(1, viewModelDisplayCount);

                        if (viewModelDisplayCount != null) {
                            // read viewModel.displayCount.get()
                            viewModelDisplayCountJavaLangString = viewModelDisplayCount.get();
                        }
            }

            if ((dirtyFlags & 0x58L) != 0) {

                        // The detail text comes from getPhotoCount and is shown in mboundView1.
                        if (viewModel != null) {
                            // read viewModel.detail
                            viewModelDetail = viewModel.getPhotoCount();
                        }
                        updateRegistration(3, viewModelDetail);

                        if (viewModelDetail != null) {
                            // read viewModel.detail.get()
                            viewModelDetailJavaLangString = viewModelDetail.get();
                        }
            }

            // The adapter is not observed, so only a new view model or invalidateAll fetches it
            // again.
            if ((dirtyFlags & 0x50L) != 0 && viewModel != null) {
                // read viewModel.adapter
                viewModelAdapter = viewModel.getAdapter();
            }
        }
        if ((dirtyFlags & 0x58L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelDetailJavaLangString);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            binding.BindingAdapters.setAdapter(this.clickHandler, viewModelAdapter);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            binding.BindingAdapters.setLoadStatus(this.refreshLayout, viewModelLoadStatusStatusJavaLangInteger);
        }
        // The same handler, or null, goes on all four views, so the handler has to tell them apart
        // itself.
        if ((dirtyFlags & 0x60L) != 0) {

            this.shareAlbumView.setOnClickListener(eventHandler);
            this.uuid.setOnClickListener(eventHandler);
            this.uuid2.setOnClickListener(eventHandler);
            this.uuid3.setOnClickListener(eventHandler);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitleJavaLangString);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, viewModelDisplayCountJavaLangString);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.displayCount
        flag 2 (0x4L): viewModel.loadStatus.status
        flag 3 (0x8L): viewModel.detail
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): eventHandler
        flag 6 (0x40L): null
    flag mapping end*/
}
