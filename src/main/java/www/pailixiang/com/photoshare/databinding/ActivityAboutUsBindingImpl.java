/*
 * Concrete binding for activity_about_us whose setters and LiveData callback OR bits into
 * dirtyFlags and request a rebind, while executeBindings takes and clears the bits and redoes only
 * the work their masks select. The status LiveData is watched in local slot 0, so a new value sets
 * 0x1 and refreshes the text without a new view model. LiveData updates reach the binding only
 * once a lifecycle owner has been set on it.
 */
package www.pailixiang.com.photoshare.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.BindingAdapters;
import handler.RefreshClickListener;

import www.pailixiang.com.photoshare.R;

/**
 * Shows viewModel.status in versionTextView and sets eventHandler on nameView and versionView.
 */
public class ActivityAboutUsBindingImpl extends ActivityAboutUsBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The view with id tv_version fills slot 4, which the constructor stores as logoView;
        // slots 0 to 3 have no entry and are found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_version, 4);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView versionTextView;
    // dirty flag
    public long dirtyFlags = -1L;
    public ActivityAboutUsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, indexes 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivityAboutUsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 watches the status LiveData.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 1 has no field in the superclass, so this subclass keeps it itself.
        this.versionTextView = (android.widget.TextView) bindings[1];
        this.versionTextView.setTag(null);
        this.nameView.setTag(null);
        this.versionView.setTag(null);
        // Attaches this binding to the root so a later lookup on that view returns it.
        setRootTag(root);
        // Replaces the starting -1 with the full-rebind bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both masks 0xb and 0xc, so the next pass rereads status and rebinds
                // both clicks.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 3 and 2 pick the view model and the handler; any other id returns false and leaves
        // state unchanged.
        if (3 == variableId) {
            setViewModel((www.pailixiang.com.photoshare.viewmodel.AboutUsViewModel) variable);
        }
        else if (2 == variableId) {
            setEventHandler((RefreshClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable www.pailixiang.com.photoshare.viewmodel.AboutUsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 lies only in mask 0xb, so only status is read again.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setEventHandler(@Nullable RefreshClickListener EventHandler) {
        this.eventHandler = EventHandler;
        synchronized(this) {
            // With only 0x4 set, 0x4 & 0xb is 0, so status is not read and just the two click
            // bindings are redone.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field; other slots fall through to false.
                return onChangeViewModelData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelData(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelData, int fieldId) {
        // Only fieldId 0, a whole-value change, marks status dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then zeroing the flags under the lock means a change during the pass sets
            // fresh bits for a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelDataGetValue = null;
        www.pailixiang.com.photoshare.viewmodel.AboutUsViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelData = null;
        RefreshClickListener eventHandler = this.eventHandler;

        if ((dirtyFlags & 0xbL) != 0) {


                if (viewModel != null) {
                    // read viewModel.status
                    viewModelData = viewModel.getStatus();
                }
                // Observes status in slot 0. A null here drops the observer of any earlier
                // LiveData.
                updateLiveDataRegistration(0, viewModelData);


                if (viewModelData != null) {
                    // read viewModel.status.getValue()
                    viewModelDataGetValue = viewModelData.getValue();
                }
        }
        // Runs for 0x4 or 0x8, that is after setEventHandler or a full invalidation.
        if ((dirtyFlags & 0xcL) != 0) {

            // The same handler, possibly null, is given to both views.
            BindingAdapters.bindClick(this.nameView, eventHandler);
            BindingAdapters.bindClick(this.versionView, eventHandler);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The text is null when viewModel, status or its value is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionTextView, viewModelDataGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.status
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): eventHandler
        flag 3 (0x8L): null
    flag mapping end*/
}
