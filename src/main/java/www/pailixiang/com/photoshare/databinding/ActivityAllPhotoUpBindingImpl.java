/*
 * Binds the photo-upload screen layout to an AllPhotoUpViewModel and a RefreshClickListener. The
 * setters and the observable-field callbacks only OR a bit into mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the lock, re-reads just the values whose
 * bits are set and re-registers observers on the view model's observable fields. It then writes
 * the caption text, the title text, the list adapter, the load status and the click listeners to
 * the views. The constructor maps the inflated tree into a bindings array and ends with
 * invalidateAll, so the first pass fills every bound view.
 */
package www.pailixiang.com.photoshare.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import www.pailixiang.com.photoshare.R;

public class ActivityAllPhotoUpBindingImpl extends ActivityAllPhotoUpBinding  {

    /**
     * There are no included layouts, so mapBindings gets null here.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that have an id but no binding expression to their slot in the bindings array:
     * textView14 at 9, the refresh header at 10 and the footer at 11.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView14, 9);
        sViewsWithIds.put(R.id.refresh_header, 10);
        sViewsWithIds.put(R.id.refresh_footer, 11);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * Receives the caption text in executeBindings.
     */
    @NonNull
    public final android.widget.TextView mboundView1;

    public ActivityAllPhotoUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, one slot for each index 0 to 11 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ActivityAllPhotoUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable fields this binding watches. It matches local ids 0 to 2
        // used by onFieldChange and updateRegistration.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.scwang.smart.refresh.footer.ClassicsFooter) bindings[11]
            , (com.scwang.smart.refresh.header.ClassicsHeader) bindings[10]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Tags on the bound views are cleared once mapping has used them, and setRootTag then
        // marks the root view with this binding.
        this.tvTags.setTag(null);
        this.listView.setTag(null);
        this.refreshLayout.setTag(null);
        this.emptyView.setTag(null);
        this.selectAllView.setTag(null);
        this.uploadView.setTag(null);
        this.textView17.setTag(null);
        setRootTag(root);
        // Sets the catch-all bit, so the first executeBindings refreshes every view even before
        // any variable is set.
        invalidateAll();
    }

    /**
     * Assigns 0x20 rather than ORing it in, because every mask tested in executeBindings includes
     * 0x20, so earlier pending bits add nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True while any change bit is waiting for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids 3 and 2 select the view model and the event handler. Any other id leaves state unchanged
     * and returns false, and a value of the wrong type fails at the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((www.pailixiang.com.photoshare.viewmodel.AllPhotoUpViewModel) variable);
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
     * Bit 0x8 is part of the title, load-status, caption and adapter masks but not the listener
     * mask 0x30. A new view model therefore re-reads every model value and leaves the click
     * listeners alone.
     */
    @Override
    public void setViewModel(@Nullable www.pailixiang.com.photoshare.viewmodel.AllPhotoUpViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Bit 0x10 is tested only by the 0x30 mask, so a new handler just re-attaches the four click
     * listeners.
     */
    @Override
    public void setEventHandler(@Nullable handler.RefreshClickListener EventHandler) {
        this.eventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration in executeBindings: 0 is the title, 1
     * the load status and 2 the caption. Returning true schedules a rebind, and unknown slots
     * return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelLoadStatusStatus((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelCaption((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // fieldId 0 means the whole field value changed; any other property id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelLoadStatusStatus(androidx.databinding.ObservableField<java.lang.Integer> ViewModelLoadStatusStatus, int fieldId) {
        // Follows the same rule as the title callback, setting bit 0x2 so the next pass re-reads
        // the load status.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCaption(androidx.databinding.ObservableField<java.lang.String> ViewModelCaption, int fieldId) {
        // Sets 0x4, which the caption mask 0x2c tests.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the reset happen together under the lock. A change reported during this
        // pass therefore sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        www.pailixiang.com.photoshare.viewmodel.AllPhotoUpViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelCaption = null;
        handler.RefreshClickListener eventHandler = this.eventHandler;
        java.lang.Integer viewModelLoadStatusStatusJavaLangInteger = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelLoadStatusStatus = null;
        www.pailixiang.com.photoshare.entity.LoadStatus viewModelLoadStatus = null;
        java.lang.String viewModelCaptionJavaLangString = null;
        java.lang.String viewModelTitleJavaLangString = null;
        www.pailixiang.com.photoshare.adapter.recyclerview.SingleTypeAdapter viewModelAdapter = null;

        // 0x2f joins every bit that needs a view model read: 0x1, 0x2, 0x4, 0x8 and 0x20. When
        // only the event handler changed (0x10), no model value is read.
        if ((dirtyFlags & 0x2fL) != 0) {

            // 0x29 is title (0x1) plus view model (0x8) plus invalidate all (0x20). For example, a
            // title change alone sets only 0x1, so only emptyView is refreshed.
            if ((dirtyFlags & 0x29L) != 0) {

                        // With a null view model the field stays null, so the title registration
                        // is dropped and emptyView gets null text.
                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getAlbumName();
                        }
                        // Registering on each pass moves the observer to the current field, and
                        // passing null removes the one left from an older view model.
                        updateRegistration(0, viewModelTitle);

                        if (viewModelTitle != null) {
                            // read viewModel.title.get()
                            viewModelTitleJavaLangString = viewModelTitle.get();
                        }
            }

            // 0x2a is the status bit (0x2) plus the view model (0x8) plus the catch-all (0x20).
            // The status is reached through two null checks, so a missing view model or LoadStatus
            // passes a null Integer to setLoadStatus.
            if ((dirtyFlags & 0x2aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.loadStatus
                            viewModelLoadStatus = viewModel.getLoadStatus();
                        }
                        if (viewModelLoadStatus != null) {
                            // read viewModel.loadStatus.status
                            viewModelLoadStatusStatus = viewModelLoadStatus.getStatus();
                        }
                        // Slot 1 watches the inner status field, not the LoadStatus object. A
                        // different LoadStatus returned by getLoadStatus is picked up only when
                        // 0x8 or 0x20 is set.
                        updateRegistration(1, viewModelLoadStatusStatus);

                        if (viewModelLoadStatusStatus != null) {
                            // read viewModel.loadStatus.status.get()
                            viewModelLoadStatusStatusJavaLangInteger = viewModelLoadStatusStatus.get();
                        }
            }

            // The caption is read from getPhotoCount and shown in mboundView1.
            if ((dirtyFlags & 0x2cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.caption
                            viewModelCaption = viewModel.getPhotoCount();
                        }
                        updateRegistration(2, viewModelCaption);

                        if (viewModelCaption != null) {
                            // read viewModel.caption.get()
                            viewModelCaptionJavaLangString = viewModelCaption.get();
                        }
            }

            // The adapter is not observed, so it is fetched again only when 0x8 or 0x20 is set. A
            // null view model hands a null adapter to listView.
            if ((dirtyFlags & 0x28L) != 0 && viewModel != null) {
                // read viewModel.adapter
                viewModelAdapter = viewModel.getAdapter();
            }
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelCaptionJavaLangString);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            binding.BindingAdapters.setAdapter(this.listView, viewModelAdapter);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            binding.BindingAdapters.setLoadStatus(this.refreshLayout, viewModelLoadStatusStatusJavaLangInteger);
        }
        // 0x30 is the handler bit plus the catch-all. The same handler, null included, is set on
        // all four views, so the handler has to tell them apart itself.
        if ((dirtyFlags & 0x30L) != 0) {

            this.tvTags.setOnClickListener(eventHandler);
            this.selectAllView.setOnClickListener(eventHandler);
            this.uploadView.setOnClickListener(eventHandler);
            this.textView17.setOnClickListener(eventHandler);
        }
        // emptyView shows the album name read through getAlbumName.
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyView, viewModelTitleJavaLangString);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.loadStatus.status
        flag 2 (0x4L): viewModel.caption
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): eventHandler
        flag 5 (0x20L): null
    flag mapping end*/
}
