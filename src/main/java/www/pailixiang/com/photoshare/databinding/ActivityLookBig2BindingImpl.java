/*
 * Binds an upload item, a view model and a click handler to seven text views, and also holds a
 * pager. Each setter or observable-field callback ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings then snapshots and clears those flags. It reads the item's load,
 * display, status and statusBig fields, registers them as observed local fields 0 to 3, derives
 * texts, selection and visibility, and writes only the views whose input bits changed. The bits
 * are 0x1 load, 0x2 display, 0x4 status, 0x8 statusBig, 0x10 item, 0x20 view model, 0x40 click
 * handler and 0x80 full invalidate; higher bits are only set inside one pass, to record which
 * branch a condition took.
 */
package www.pailixiang.com.photoshare.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding.BindingAdapters;

import handler.RefreshClickListener;

import app.photo.PhotoItem;

import www.pailixiang.com.photoshare.R;
import www.pailixiang.com.photoshare.entity.PtpBeanUpload;
import www.pailixiang.com.photoshare.viewmodel.LookBigViewModel;

public class ActivityLookBig2BindingImpl extends ActivityLookBig2Binding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the pager needs an id lookup, and it lands in slot 8 of the bindings array; slot 0
        // is the root and slots 1 to 7 hold the text views cast in the next constructor.
        sViewsWithIds.put(www.pailixiang.com.photoshare.R.id.vp_pager, 8);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityLookBig2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is sized 9 so that indices 0 through 8, used by the constructor below, all
        // exist.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivityLookBig2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 4 gives one slot to each observable field of the item (load,
        // display, status, statusBig), matching the ids passed to updateRegistration in
        // executeBindings.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the markers that mapBindings read, so the views keep no
        // leftover tag values.
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.pageIndexView.setTag(null);
        this.nameView.setTag(null);
        this.descriptionView.setTag(null);
        this.timeView.setTag(null);
        this.sizeView.setTag(null);
        this.countView.setTag(null);
        setRootTag(root);
        // Starts with a full invalidate so that the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x80, which every mask tested in executeBindings includes, so this
                // one bit drives every branch; partial bits it overwrites are covered by that full
                // pass.
                mDirtyFlags = 0x80L;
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
        // Variable ids 1, 3 and 2 map to item, view model and click handler; any other id changes
        // nothing and returns false so the caller knows the variable was not taken.
        boolean variableSet = true;
        if (1 == variableId) {
            setItem((PtpBeanUpload) variable);
        }
        else if (3 == variableId) {
            setViewModel((LookBigViewModel) variable);
        }
        else if (2 == variableId) {
            setClickHandler((RefreshClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable PtpBeanUpload PtpBean) {
        this.mItem = PtpBean;
        synchronized(this) {
            // Bit 0x10 is part of every item-dependent mask (0x90, 0x92, 0x94, 0x95, 0x98), so a
            // new item refreshes all item-driven views and re-registers its observable fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable LookBigViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 only falls inside the 0xbf and 0xbc masks, so a new view model re-reads
            // status and statusBig and recomputes countView's text, and nothing else.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable RefreshClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x40 lies outside 0xbf, so a new click handler skips all item reads and only
            // rebinds the listener on pageIndexView and countView.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 load, 1 display, 2 status, 3
        // statusBig; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePtpBeanLoad((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangePtpBeanDisplay((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangePtpBeanStatus((ObservableField<Integer>) object, fieldId);
            case 3 :
                return onChangePtpBeanStatusBig((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangePtpBeanLoad(ObservableField<Boolean> PtpBeanLoad, int fieldId) {
        // Only fieldId 0, the whole-value change an ObservableField reports when set, marks the
        // bit; returning true tells the binding that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePtpBeanDisplay(ObservableField<Boolean> PtpBeanDisplay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePtpBeanStatus(ObservableField<Integer> PtpBeanStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePtpBeanStatusBig(ObservableField<Integer> PtpBeanStatusBig, int fieldId) {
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
        long dirtyFlags;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means bits set by a setter during this
            // pass survive for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read once into locals, so the whole pass works on one consistent set.
        PtpBeanUpload ptpBean = this.mItem;
        LookBigViewModel viewModel = this.mViewModel;
        RefreshClickListener clickHandler = this.mClickHandler;
        String bigFileText = null;
        boolean loaded;
        Boolean display;
        String displayText;
        String publicSwitchText;
        boolean statusNotStarted;
        boolean statusNotDone;
        boolean statusBigNotStarted;
        boolean statusBigNotDone;
        int status;
        int statusBig;
        int statusViewVisibility;
        String previewUrl;
        String caption;
        Integer statusValue;
        ObservableField<Integer> statusField;

        // 0xbf covers every bit except the handler's 0x40, so all item and view-model work is
        // skipped when only the handler changed.
        if ((dirtyFlags & 0xbfL) != 0) {
            if ((dirtyFlags & 0x95L) != 0) {
                ObservableField<Boolean> loadField = ptpBean != null ? ptpBean.getLoad() : null;
                // Registering again on each pass moves observation to the current item's field and
                // drops it when the item or the field is null.
                updateRegistration(0, loadField);
                loaded = ViewDataBinding.safeUnbox(loadField != null ? loadField.get() : null);
                // 0x20000 records a loaded item; it later forces the upload-finished check under
                // the 0x20400 test.
                dirtyFlags |= loaded ? 0x20000L : 0x10000L;
            } else {
                loaded = false;
            }

            if ((dirtyFlags & 0x92L) != 0) {
                ObservableField<Boolean> displayField = ptpBean != null ? ptpBean.getDisplay() : null;
                updateRegistration(1, displayField);
                display = displayField != null ? displayField.get() : null;
                boolean displayed = ViewDataBinding.safeUnbox(display);
                if (displayed) {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x100000L;
                }
                // Example: display true picks R.string.y_gk for descriptionView and
                // R.string.set_unpublic for pageIndexView; false or null picks R.string.w_gk and
                // R.string.set_public.
                displayText = descriptionView.getResources().getString(displayed ? R.string.y_gk : R.string.w_gk);
                publicSwitchText = pageIndexView.getResources().getString(displayed ? R.string.set_unpublic : R.string.set_public);
            } else {
                displayText = null;
                publicSwitchText = null;
                display = null;
            }

            // Status and statusBig are read together because the view model's status text needs
            // both values.
            if ((dirtyFlags & 0xbcL) != 0) {
                ObservableField<Integer> statusBigField;
                if (ptpBean != null) {
                    statusField = ptpBean.getStatus();
                    statusBigField = ptpBean.getStatusBig();
                } else {
                    statusField = null;
                    statusBigField = null;
                }
                updateRegistration(2, statusField);
                updateRegistration(3, statusBigField);
                statusValue = statusField != null ? statusField.get() : null;
                Integer statusBigValue = statusBigField != null ? statusBigField.get() : null;
                status = ViewDataBinding.safeUnbox(statusValue);
                statusBig = ViewDataBinding.safeUnbox(statusBigValue);
                if ((dirtyFlags & 0x94L) != 0) {
                    statusNotStarted = status == 0;
                    statusNotDone = status != 4;
                    // 0x400 marks a started status (not 0), which is the only case where the
                    // uploading or uploaded text is needed.
                    dirtyFlags |= statusNotStarted ? 0x800L : 0x400L;
                } else {
                    statusNotDone = false;
                    statusNotStarted = false;
                }
                if ((dirtyFlags & 0x98L) != 0) {
                    statusBigNotDone = statusBig != 4;
                    statusBigNotStarted = statusBig == 0;
                    // Example: statusBig 0 counts as not done and not started, so countView stays
                    // VISIBLE and bit 0x800000 is set; statusBig 4 makes countView INVISIBLE and
                    // leaves timeView unselected.
                    dirtyFlags |= statusBigNotDone ? 0x200L : 0x100L;
                    // 0x400000 marks a started statusBig and gates the choice between the big-file
                    // uploading and uploaded texts.
                    dirtyFlags |= statusBigNotStarted ? 0x800000L : 0x400000L;
                    statusViewVisibility = statusBigNotDone ? View.VISIBLE : View.INVISIBLE;
                } else {
                    statusBigNotDone = false;
                    statusBigNotStarted = false;
                    statusViewVisibility = 0;
                }
            } else {
                statusValue = null;
                statusField = null;
                statusNotDone = false;
                statusBigNotDone = false;
                statusViewVisibility = 0;
                status = 0;
                statusBig = 0;
                statusNotStarted = false;
                statusBigNotStarted = false;
            }

            if ((dirtyFlags & 0x90L) != 0) {
                // The caption later goes to titleView and the preview URL to sizeView.
                PhotoItem item = ptpBean != null ? ptpBean.getPtpBean() : null;
                if (item != null) {
                    previewUrl = item.getPreviewUrl();
                    caption = item.getCaption();
                } else {
                    previewUrl = null;
                    caption = null;
                }
            } else {
                previewUrl = null;
                caption = null;
            }
        } else {
            displayText = null;
            previewUrl = null;
            publicSwitchText = null;
            display = null;
            caption = null;
            statusValue = null;
            statusField = null;
            statusNotDone = false;
            statusBigNotDone = false;
            statusBig = 0;
            loaded = false;
            status = 0;
            statusNotStarted = false;
            statusBigNotStarted = false;
            statusViewVisibility = 0;
        }

        String statusText;
        // Without a view model, countView receives a null status text.
        if ((dirtyFlags & 0xbcL) != 0 && viewModel != null) {
            statusText = viewModel.getStatusText(status, statusBig);
        } else {
            statusText = null;
        }

        boolean uploaded;
        String uploadingText;
        // The finished check is needed either for the public switch (loaded, 0x20000) or for the
        // name text (started, 0x400). Status is read again because, when only the load bit was
        // dirty, the earlier read under 0xbc was skipped and statusField is still null.
        if ((dirtyFlags & 0x20400L) != 0) {
            if (ptpBean != null) {
                statusField = ptpBean.getStatus();
            }
            updateRegistration(2, statusField);
            // A status of 4 means finished; a null field falls back to statusValue, and a missing
            // value unboxes to 0, which gives false.
            uploaded = ViewDataBinding.safeUnbox(statusField != null ? statusField.get() : statusValue) == 4;
            if ((dirtyFlags & 0x400L) != 0) {
                dirtyFlags |= uploaded ? 0x8000L : 0x4000L;
                // Example: status 2 gives R.string.pic_uploading and status 4 gives
                // R.string.pic_uploaded.
                uploadingText = nameView.getResources().getString(uploaded ? R.string.pic_uploaded : R.string.pic_uploading);
            } else {
                uploadingText = null;
            }
        } else {
            uploadingText = null;
            uploaded = false;
        }

        String bigUploadingText;
        if ((dirtyFlags & 0x400000L) != 0) {
            boolean bigUploaded = statusBig == 4;
            dirtyFlags |= bigUploaded ? 0x80000L : 0x40000L;
            bigUploadingText = timeView.getResources().getString(bigUploaded ? R.string.jpic_uploaded : R.string.jpic_uploading);
        } else {
            bigUploadingText = null;
        }

        // Status 0 shows R.string.pic_unuploaded; any other status uses uploadingText, whose 0x400
        // bit was set exactly when status is not 0.
        String uploadText = (dirtyFlags & 0x94L) != 0
                ? (statusNotStarted ? nameView.getResources().getString(R.string.pic_unuploaded) : uploadingText)
                : null;

        // the public switch is shown only for a loaded bean whose upload has finished
        int publicSwitchVisibility;
        if ((dirtyFlags & 0x95L) != 0) {
            // Example: a loaded item with status 3 leaves pageIndexView INVISIBLE, and status 4
            // makes it VISIBLE.
            boolean showPublicSwitch = loaded && uploaded;
            dirtyFlags |= showPublicSwitch ? 0x2000000L : 0x1000000L;
            publicSwitchVisibility = showPublicSwitch ? View.VISIBLE : View.INVISIBLE;
        } else {
            publicSwitchVisibility = 0;
        }

        // The big-file mask is kept in a local because both the text choice and the view writes
        // below test it.
        long bigFileFlags = dirtyFlags & 0x98L;
        if (bigFileFlags != 0) {
            // Example: statusBig 0 shows R.string.jpic_unuploaded, statusBig 2 shows
            // R.string.jpic_uploading and statusBig 4 shows R.string.jpic_uploaded.
            bigFileText = statusBigNotStarted ? timeView.getResources().getString(R.string.jpic_unuploaded) : bigUploadingText;
        }

        // Each block below writes a view only when one of its input bits changed, so an unrelated
        // field change leaves the other views untouched.
        if ((dirtyFlags & 0x90L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, caption);
            TextViewBindingAdapter.setText(this.sizeView, previewUrl);
        }
        // 0xc0 is the handler bit plus the full-invalidate bit; pageIndexView and countView share
        // the same listener.
        if ((dirtyFlags & 0xc0L) != 0) {
            BindingAdapters.bindClick(this.pageIndexView, clickHandler);
            BindingAdapters.bindClick(this.countView, clickHandler);
        }
        if ((dirtyFlags & 0x95L) != 0) {
            this.pageIndexView.setVisibility(publicSwitchVisibility);
        }
        if ((dirtyFlags & 0x92L) != 0) {
            TextViewBindingAdapter.setText(this.pageIndexView, publicSwitchText);
            // display is passed boxed, so a null display value reaches setSelected as null.
            BindingAdapters.setSelected(this.descriptionView, display);
            TextViewBindingAdapter.setText(this.descriptionView, displayText);
        }
        if ((dirtyFlags & 0x94L) != 0) {
            // nameView stays selected while status is anything other than 4.
            BindingAdapters.setSelected(this.nameView, statusNotDone);
            TextViewBindingAdapter.setText(this.nameView, uploadText);
        }
        if (bigFileFlags != 0) {
            TextViewBindingAdapter.setText(this.timeView, bigFileText);
            BindingAdapters.setSelected(this.timeView, statusBigNotDone);
            // countView's visibility follows statusBig, while its text follows the view model's
            // status text below.
            this.countView.setVisibility(statusViewVisibility);
        }
        if ((dirtyFlags & 0xbcL) != 0) {
            TextViewBindingAdapter.setText(this.countView, statusText);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
