/*
 * Binds one upload list row to a PtpBeanUpload. Setting the bean, or a change in one of its five
 * observable fields, ORs a bit into mDirtyFlags and requests a rebind. executeBindings takes and
 * clears those bits under the lock, re-reads only the fields whose masks they hit, re-registers
 * those fields' observers and writes the matching views. Clicks on picture and cancelText reach
 * _internalCallbackOnClick through two ClickCallbackImpl listeners, which hand the current bean to
 * the ItemClickListener. The bits are 0x1 processBig, 0x2 groupName, 0x4 status, 0x8 process, 0x10
 * statusBig, 0x20 bean, 0x80 callback and 0x100 full rebind.
 */
package www.pailixiang.com.photoshare.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding.BindingAdapters;

import callback.ClickCallbackImpl;

import app.adapter.listener.ItemClickListener;

import app.photo.PhotoItem;

import app.util2.UploadMessages;

import www.pailixiang.com.photoshare.BR;
import www.pailixiang.com.photoshare.R;
import www.pailixiang.com.photoshare.entity.PtpBeanUpload;
import www.pailixiang.com.photoshare.viewmodel.LocalUploadViewModel;

/**
 * Binds one local-upload list row to a PtpBeanUpload. Its observable status and progress fields
 * drive text and visibility, and clicks on picture and cancelText go to the ItemClickListener.
 */
public class ItemPicUploadLocalBindingImpl extends ItemPicUploadLocalBinding implements ClickCallbackImpl.ClickCallback {

    /**
     * Null because the layout includes no other bound layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // R.id.view has an id but no binding expression, so mapBindings finds it by id and stores
        // it in slot 9.
        sViewsWithIds.put(R.id.view, 9);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final TextView mboundView5;
    @Nullable
    public final View.OnClickListener mCallback3;
    @Nullable
    public final View.OnClickListener mCallback4;

    public ItemPicUploadLocalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-slot array: slot 0 is the root, slot 5 the row's own TextView,
        // slot 9 the view found by id, and the rest go to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ItemPicUploadLocalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, matching cases 0 to 4 in onFieldChange and the
        // slots passed to updateRegistration.
        super(bindingComponent, root, 5
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (View) bindings[9]
            );
        // Clears the tag the layout used to locate each bound view during mapping, which leaves
        // the view's tag free.
        this.picture.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.nameText.setTag(null);
        this.statusText.setTag(null);
        this.groupText.setTag(null);
        this.progressText.setTag(null);
        this.retryText.setTag(null);
        this.cancelText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickCallbackImpl(this, 2);
        mCallback4 = new ClickCallbackImpl(this, 1);
        // make sure rebind all
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is in every view mask, so the next pass rewrites every view and installs
                // the click listeners. Plain assignment drops pending bits, because 0x100 covers
                // them.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including 0x80, which writes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids are BR constants. Any other id returns false and changes nothing.
        if (1 == variableId) {
            setPtpBeanUpload((PtpBeanUpload) variable);
        }
        else if (3 == variableId) {
            setViewModel((LocalUploadViewModel) variable);
        }
        else if (2 == variableId) {
            setCallback((ItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPtpBeanUpload(@Nullable PtpBeanUpload PtpBeanUpload) {
        // 0x20 is in every view mask. A new bean, or null, re-reads all five fields, moves the
        // observers to the new bean's fields and rewrites the whole row.
        this.mPtpBeanUpload = PtpBeanUpload;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable LocalUploadViewModel ViewModel) {
        // Only stored. No bit is set and nothing is notified, and executeBindings does not read
        // mViewModel, so this causes no rebind.
        this.mViewModel = ViewModel;
    }
    @Override
    public void setCallback(@Nullable ItemClickListener Callback) {
        this.callback = Callback;
        synchronized(this) {
            // The click handler reads callback at click time, so 0x80 is in no mask that updates
            // a view.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers are those given to updateRegistration: 0 processBig, 1 groupName, 2 status,
        // 3 process and 4 statusBig. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProcessBig((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelGroupName((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelStatus((ObservableField<Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelProcess((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelStatusBig((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelProcessBig(ObservableField<Integer> ViewModelProcessBig, int fieldId) {
        // Only a whole-object notification (BR._all) sets the bit. Returning true lets the base
        // class schedule a rebind, and any other field id causes none.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelGroupName(ObservableField<String> ViewModelGroupName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelStatus(ObservableField<Integer> ViewModelStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelProcess(ObservableField<Integer> ViewModelProcess, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelStatusBig(ObservableField<Integer> ViewModelStatusBig, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copy and clear under the lock. A change that arrives during this pass sets a fresh
            // bit and gets another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PtpBeanUpload ptpBeanUpload = mPtpBeanUpload;
        int tvProgressVisibility;
        String viewModelGroupNameGet;
        String bigStatusText;
        String statusMessage;
        int tvRetryVisibility;
        String ptpBeanPreviewUrl;
        int mboundView5Visibility;
        String ptpBeanThumbUrl;
        int statusTextVisibility;

        // 0x13f covers every bit except the callback's 0x80.
        if ((dirtyFlags & 0x13fL) != 0) {
            // mboundView5 starts GONE (8). Only status 4 below turns it VISIBLE (0).
            mboundView5Visibility = 8;

            if ((dirtyFlags & 0x131L) != 0) {
                ObservableField<Integer> viewModelProcessBig = null;
                ObservableField<Integer> viewModelStatusBig = null;
                if (ptpBeanUpload != null) {
                    viewModelProcessBig = ptpBeanUpload.getProcessBig();
                    viewModelStatusBig = ptpBeanUpload.getStatusBig();
                }
                // updateRegistration moves the slot's listener to the given field, or drops it on
                // null, so the old bean's fields stop triggering this row.
                updateRegistration(0, viewModelProcessBig);
                updateRegistration(4, viewModelStatusBig);

                Integer viewModelProcessBigGet = viewModelProcessBig != null ? viewModelProcessBig.get() : null;
                Integer viewModelStatusBigGet = viewModelStatusBig != null ? viewModelStatusBig.get() : null;
                // safeUnbox turns null into 0. A missing bean or an unset field therefore counts
                // as status 0, never as 4.
                int safeUnboxViewModelProcessBigGet = ViewDataBinding.safeUnbox(viewModelProcessBigGet);
                int safeUnboxViewModelStatusBigGet = ViewDataBinding.safeUnbox(viewModelStatusBigGet);

                // The text uses processBig as well as statusBig, which is why mask 0x131 includes
                // 0x1 while the visibility mask 0x130 does not.
                bigStatusText = UploadMessages.INSTANCE.statusText(ptpBeanUpload, safeUnboxViewModelStatusBigGet, safeUnboxViewModelProcessBigGet);
                // Visibility depends on statusBig alone (0x10, 0x20, 0x100), not on processBig.
                // Example: statusBig 4 gives retryText VISIBLE and progressText GONE. Any other value
                // gives retryText INVISIBLE, which keeps its space, and progressText VISIBLE.
                if ((dirtyFlags & 0x130L) != 0) {
                    boolean statusBigNotFour = safeUnboxViewModelStatusBigGet != 4;
                    boolean statusBigFour = safeUnboxViewModelStatusBigGet == 4;
                    dirtyFlags |= statusBigNotFour ? 0x400L : 0x200L;
                    dirtyFlags |= statusBigFour ? 0x10000L : 0x8000L;
                    tvRetryVisibility = statusBigNotFour ? 4 : 0;
                    tvProgressVisibility = statusBigFour ? 8 : 0;
                } else {
                    // These defaults are never applied. When 0x130 is clear, progressText and
                    // retryText visibility is not written this pass.
                    tvProgressVisibility = 0;
                    tvRetryVisibility = 0;
                }
            } else {
                bigStatusText = null;
                tvProgressVisibility = 0;
                tvRetryVisibility = 0;
            }

            // 0x122 re-reads the group name only when it changed, the bean changed, or on a full
            // rebind.
            if ((dirtyFlags & 0x122L) != 0) {
                ObservableField<String> viewModelGroupName = null;
                if (ptpBeanUpload != null) {
                    viewModelGroupName = ptpBeanUpload.getGroupName();
                }
                updateRegistration(1, viewModelGroupName);

                if (viewModelGroupName != null) {
                    viewModelGroupNameGet = viewModelGroupName.get();
                } else {
                    viewModelGroupNameGet = null;
                }
            } else {
                viewModelGroupNameGet = null;
            }

            // 0x12c includes process (0x8) because the status message uses it. The visibilities
            // below use status alone (0x124).
            if ((dirtyFlags & 0x12cL) != 0) {
                ObservableField<Integer> viewModelStatus = null;
                ObservableField<Integer> viewModelProcess = null;
                if (ptpBeanUpload != null) {
                    viewModelStatus = ptpBeanUpload.getStatus();
                    viewModelProcess = ptpBeanUpload.getProcess();
                }
                updateRegistration(2, viewModelStatus);
                updateRegistration(3, viewModelProcess);

                Integer viewModelStatusGet = viewModelStatus != null ? viewModelStatus.get() : null;
                Integer viewModelProcessGet = viewModelProcess != null ? viewModelProcess.get() : null;
                int safeUnboxViewModelStatusGet = ViewDataBinding.safeUnbox(viewModelStatusGet);
                int safeUnboxViewModelProcessGet = ViewDataBinding.safeUnbox(viewModelProcessGet);

                // Example: status 4 gives statusText GONE and mboundView5 VISIBLE. Status 2 gives
                // statusText VISIBLE, and mboundView5 stays GONE.
                if ((dirtyFlags & 0x124L) != 0) {
                    boolean statusFour = safeUnboxViewModelStatusGet == 4;
                    boolean statusNotFour = safeUnboxViewModelStatusGet != 4;
                    dirtyFlags |= statusFour ? 0x4000L : 0x2000L;
                    dirtyFlags |= statusNotFour ? 0x1000L : 0x800L;
                    statusTextVisibility = statusFour ? 8 : 0;
                    if (!statusNotFour) {
                        mboundView5Visibility = 0;
                    }
                } else {
                    // Reached when only process changed. These values are not written, because the
                    // 0x124 view block is skipped.
                    mboundView5Visibility = 0;
                    statusTextVisibility = 0;
                }
                statusMessage = UploadMessages.INSTANCE.statusText(ptpBeanUpload, safeUnboxViewModelStatusGet, safeUnboxViewModelProcessGet);
            } else {
                statusMessage = null;
                mboundView5Visibility = 0;
                statusTextVisibility = 0;
            }

            // The PhotoItem URLs are not observed. They refresh only when the bean is set again or
            // on a full rebind.
            if ((dirtyFlags & 0x120L) != 0) {
                PhotoItem ptpBean = null;
                if (ptpBeanUpload != null) {
                    ptpBean = ptpBeanUpload.getPtpBean();
                }
                if (ptpBean != null) {
                    ptpBeanPreviewUrl = ptpBean.getPreviewUrl();
                    ptpBeanThumbUrl = ptpBean.getThumbUrl();
                } else {
                    ptpBeanPreviewUrl = null;
                    ptpBeanThumbUrl = null;
                }
            } else {
                ptpBeanPreviewUrl = null;
                ptpBeanThumbUrl = null;
            }
        } else {
            // Reached when none of 0x13f is set, for example after setCallback alone. Every mask
            // below then misses, so no view is written.
            statusTextVisibility = 0;
            tvRetryVisibility = 0;
            ptpBeanPreviewUrl = null;
            statusMessage = null;
            bigStatusText = null;
            tvProgressVisibility = 0;
            mboundView5Visibility = 0;
            ptpBeanThumbUrl = null;
            viewModelGroupNameGet = null;
        }
        if ((dirtyFlags & 0x120L) != 0) {
            // The thumbnail URL goes to picture through the shared image adapter, and the preview
            // URL becomes nameText's text.
            BindingAdapters.setImageUrl(this.picture, ptpBeanThumbUrl);
            TextViewBindingAdapter.setText(this.nameText, ptpBeanPreviewUrl);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // The listeners are fixed objects, so they are installed only on a full rebind
            // (0x100).
            this.picture.setOnClickListener(mCallback4);
            this.cancelText.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x124L) != 0) {
            // Both visibilities come from the status 4 test above.
            this.mboundView5.setVisibility(mboundView5Visibility);
            this.statusText.setVisibility(statusTextVisibility);
        }
        if ((dirtyFlags & 0x12cL) != 0) {
            TextViewBindingAdapter.setText(this.statusText, statusMessage);
        }
        if ((dirtyFlags & 0x122L) != 0) {
            // A null bean or a null group field clears groupText.
            TextViewBindingAdapter.setText(this.groupText, viewModelGroupNameGet);
        }
        if ((dirtyFlags & 0x130L) != 0) {
            this.progressText.setVisibility(tvProgressVisibility);
            this.retryText.setVisibility(tvRetryVisibility);
        }
        if ((dirtyFlags & 0x131L) != 0) {
            // Text is written even when progressText is GONE, so it is current if statusBig later
            // changes.
            TextViewBindingAdapter.setText(this.progressText, bigStatusText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // Fields are read at click time. A null callback ignores the click, and a null bean is
        // passed through as is. Both sources send the same bean, and the clicked view tells
        // picture from cancelText.
        ItemClickListener callback = this.callback;
        PtpBeanUpload ptpBeanUpload = mPtpBeanUpload;

        // Source 2 is cancelText and source 1 is picture, as wired in the constructor. Any other
        // id makes no call.
        switch(sourceId) {
            case 2: {
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {
                    callback.onItemClick(callbackArg_0, ptpBeanUpload);
                }
                break;
            }
            case 1: {
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {
                    callback.onItemClick(callbackArg_0, ptpBeanUpload);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
