/*
 * Keeps the ready-upload screen's views in step with state held on AlbumData.INSTANCE. Nine
 * observables are registered as local fields 0 to 8. A change to any of them sets its own bit in
 * mDirtyFlags and asks for a rebind. executeBindings then snapshots and clears the flags, reads
 * only the observables whose bits are set, turns their values into selected states, colors,
 * drawables and visibilities, and pushes those to the views. Setting the presenter marks bit 0x400
 * and re-attaches it as the click handler. invalidateAll sets bit 0x800, which every group's mask
 * includes, so it forces a full pass.
 */
package www.pailixiang.com.photoshare.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import binding.BindingAdapters;

import handler.RefreshClickListener;

import www.pailixiang.com.photoshare.R;
import www.pailixiang.com.photoshare.bean.MyMutableLiveData;
import www.pailixiang.com.photoshare.entity.AlbumData;
import www.pailixiang.com.photoshare.view.TitleBar;
import www.pailixiang.com.photoshare.viewmodel.ReadyUploadViewModel;

/**
 * The view fields not declared here, such as confirmButton, dateSwitch and the option views, are
 * inherited and are filled by the super constructor call below.
 */
public class ActivityReadyUploadBindingImpl extends ActivityReadyUploadBinding {

    /**
     * Null means mapBindings has no included layouts to resolve inside this layout.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIdIndexes;
    static {
        // These views are found by id during mapBindings. Their slots 27 to 29 come after slots 0
        // to 26, which hold the other views.
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(R.id.titleBar2, 27);
        viewIdIndexes.put(R.id.tv_title_ftp, 28);
        viewIdIndexes.put(R.id.tv_content_ftp, 29);
    }
    /**
     * Bit set of pending work. 0x1 to 0x100 are the nine observables in local field order, 0x400
     * is the presenter and 0x800 is a full invalidate. It starts as -1L with every bit set, and
     * each method in this class that reads or writes it does so under synchronized(this).
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView sonyHintTv;
    @NonNull
    public final TextView dateLabel;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView uploadModeHint;

    public ActivityReadyUploadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 30-slot array. Index 0 is the
        // root LinearLayout, and the other indexes are the slots read by the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, includedLayouts, viewIdIndexes));
    }
    public ActivityReadyUploadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the local field count, one per observable handled in onFieldChange. Each cast
        // depends on its array slot holding a view of exactly that type.
        super(bindingComponent, root, 9
            , (Button) bindings[26]
            , (Switch) bindings[21]
            , (Switch) bindings[18]
            , (TextView) bindings[20]
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            , (TitleBar) bindings[27]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[29]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[12]
            , (TextView) bindings[10]
            , (TextView) bindings[13]
            , (TextView) bindings[28]
            , (TextView) bindings[17]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[16]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            );
        // Each view's tag is cleared once its slot has been read.
        this.confirmButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sonyHintTv = (TextView) bindings[19];
        this.sonyHintTv.setTag(null);
        this.dateLabel = (TextView) bindings[24];
        this.dateLabel.setTag(null);
        this.divider = (View) bindings[25];
        this.divider.setTag(null);
        this.uploadModeHint = (TextView) bindings[4];
        this.uploadModeHint.setTag(null);
        this.dateSwitch.setTag(null);
        this.switchIsShutter.setTag(null);
        this.dateSwitchLabel.setTag(null);
        this.dateText.setTag(null);
        this.timeText.setTag(null);
        this.rb2560.setTag(null);
        this.rb4500.setTag(null);
        this.rb6000.setTag(null);
        this.infinite.setTag(null);
        this.pic1000.setTag(null);
        this.pic200.setTag(null);
        this.pic2000.setTag(null);
        this.pic500.setTag(null);
        this.picZero.setTag(null);
        this.sonySwitchLabel.setTag(null);
        this.uploadMode1.setTag(null);
        this.uploadMode2.setTag(null);
        this.uploadMode3.setTag(null);
        this.uploadBig0.setTag(null);
        this.uploadBig1.setTag(null);
        this.uploadBig2.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll then schedules the first
        // executeBindings pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are overwritten rather than ORed with 0x800. That is enough because every read
        // and apply block in executeBindings also tests 0x800.
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work counts as pending while any bit, including the presenter and full-invalidate bits,
        // has not yet been consumed by executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its id: 2 goes to setPresenter and 3 goes to setViewModel. Any other id
     * returns false, so the caller can tell nothing was applied. A value of the wrong type fails
     * the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setPresenter((RefreshClickListener) variable);
        }
        else if (3 == variableId) {
            setViewModel((ReadyUploadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference. No dirty bit is set and no rebind is requested, and
     * executeBindings reads its state from AlbumData.INSTANCE, not from this field.
     */
    @Override
    public void setViewModel(@Nullable ReadyUploadViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    @Override
    public void setPresenter(@Nullable RefreshClickListener presenter) {
        // The field is written and bit 0x400 is marked before notifying. The rebind that follows
        // therefore re-runs the click-listener block with the new presenter. Id 2 is the same id
        // setVariable maps to the presenter.
        this.mPresenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration or updateRegistration in
     * executeBindings, so these cases and those slots must change together. Returning true makes
     * the base class request a rebind. Unknown slots return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSyncPhotoNumChanged((MyMutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onUploadBigChanged((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onDateStr1Changed((MyMutableLiveData<String>) object, fieldId);
            case 3 :
                return onDateStr2Changed((MyMutableLiveData<String>) object, fieldId);
            case 4 :
                return onCheckedDateChanged((MyMutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onDateStr3Changed((MyMutableLiveData<String>) object, fieldId);
            case 6 :
                return onPicSizeChanged((MyMutableLiveData<Integer>) object, fieldId);
            case 7 :
                return onSonyControlChanged((MyMutableLiveData<Boolean>) object, fieldId);
            case 8 :
                return onUploadModeChanged((MyMutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets one dirty bit equal to 1 shifted left by its slot (slot 0 gives 0x1, slot
     * 8 gives 0x100). Each reacts only to fieldId 0, a change of the whole value; any other
     * fieldId returns false.
     */
    public final boolean onSyncPhotoNumChanged(MyMutableLiveData<Integer> SyncPhotoNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 is the only plain ObservableField, so it is registered with updateRegistration
     * instead of updateLiveDataRegistration.
     */
    public final boolean onUploadBigChanged(ObservableField<Integer> UploadBig, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onDateStr1Changed(MyMutableLiveData<String> DateStr1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onDateStr2Changed(MyMutableLiveData<String> DateStr2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onCheckedDateChanged(MyMutableLiveData<Boolean> CheckedDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onDateStr3Changed(MyMutableLiveData<String> DateStr3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onPicSizeChanged(MyMutableLiveData<Integer> PicSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSonyControlChanged(MyMutableLiveData<Boolean> SonyControl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onUploadModeChanged(MyMutableLiveData<Integer> UploadMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed under the lock. A change that arrives while the views
        // are being updated then sets fresh bits and triggers another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The presenter is read once, so the listener block below attaches one consistent
        // reference.
        RefreshClickListener presenter = mPresenter;

        boolean syncPhotoNumZero;
        boolean syncPhotoNum1000;
        boolean syncPhotoNum200;
        boolean syncPhotoNumInfinite;
        boolean syncPhotoNum500;
        boolean syncPhotoNum2000;
        // The mask pairs this group's bit 0x1 with the full-invalidate bit 0x800, and the same
        // pattern guards each group below. Registering again on each pass keeps slot 0 watching
        // whatever observable AlbumData returns now.
        if ((dirtyFlags & 0x801L) != 0) {
            MyMutableLiveData<Integer> syncPhotoNum = AlbumData.INSTANCE.getSyncPhoteNum();
            updateLiveDataRegistration(0, syncPhotoNum);
            // A null observable or null value unboxes to 0. With no stored count, picZero
            // therefore shows as selected.
            int syncPhotoNumValue = ViewDataBinding.safeUnbox(syncPhotoNum != null ? syncPhotoNum.getValue() : null);
            syncPhotoNum200 = syncPhotoNumValue == 200;
            syncPhotoNumZero = syncPhotoNumValue == 0;
            syncPhotoNum500 = syncPhotoNumValue == 500;
            syncPhotoNum2000 = syncPhotoNumValue == 2000;
            syncPhotoNum1000 = syncPhotoNumValue == 1000;
            // -1 stands for an unlimited number of photos
            syncPhotoNumInfinite = syncPhotoNumValue == -1;
        } else {
            // These defaults never reach the views: the apply block further down tests the same
            // 0x801 mask. The else branch of each group below behaves the same way.
            syncPhotoNumInfinite = false;
            syncPhotoNum1000 = false;
            syncPhotoNum200 = false;
            syncPhotoNumZero = false;
            syncPhotoNum500 = false;
            syncPhotoNum2000 = false;
        }

        long uploadBigDirty = dirtyFlags & 0x802L;
        boolean uploadBigIs0;
        boolean uploadBigIs1;
        boolean uploadBigIs2;
        int dividerVisibility;
        if (uploadBigDirty != 0) {
            ObservableField<Integer> uploadBig = AlbumData.INSTANCE.getUploadBig();
            updateRegistration(1, uploadBig);
            // Example: 0 selects uploadBig0 and makes the divider INVISIBLE, so it keeps its
            // space. 1 or 2 selects that option and leaves the divider VISIBLE. Null unboxes to 0,
            // so it also selects uploadBig0.
            int uploadBigValue = ViewDataBinding.safeUnbox(uploadBig != null ? uploadBig.get() : null);
            uploadBigIs0 = uploadBigValue == 0;
            uploadBigIs1 = uploadBigValue == 1;
            uploadBigIs2 = uploadBigValue == 2;
            if (uploadBigDirty != 0) {
                dirtyFlags |= uploadBigIs0 ? 0x20000L : 0x10000L;
            }
            dividerVisibility = uploadBigIs0 ? View.INVISIBLE : View.VISIBLE;
        } else {
            uploadBigIs2 = false;
            dividerVisibility = 0;
            uploadBigIs0 = false;
            uploadBigIs1 = false;
        }

        String ViewModelDateStr1;
        if ((dirtyFlags & 0x804L) != 0) {
            MyMutableLiveData<String> dateStr1 = AlbumData.INSTANCE.getDateStr1();
            updateLiveDataRegistration(2, dateStr1);
            // The string is passed through unchanged and may be null.
            ViewModelDateStr1 = dateStr1 != null ? dateStr1.getValue() : null;
        } else {
            ViewModelDateStr1 = null;
        }

        String ViewModelDateStr2;
        if ((dirtyFlags & 0x808L) != 0) {
            MyMutableLiveData<String> dateStr2 = AlbumData.INSTANCE.getDateStr2();
            updateLiveDataRegistration(3, dateStr2);
            ViewModelDateStr2 = dateStr2 != null ? dateStr2.getValue() : null;
        } else {
            ViewModelDateStr2 = null;
        }

        long checkedDateDirty = dirtyFlags & 0x810L;
        int dateLabelColor;
        int dateSwitchLabelColor;
        boolean ViewModelCheckedDateBoolean;
        int dateTextColor;
        Drawable dateTextDrawableEnd;
        Drawable dateTextBackground;
        Drawable timeTextDrawableEnd;
        Drawable timeTextBackground;
        int timeTextColor;
        if (checkedDateDirty != 0) {
            MyMutableLiveData<Boolean> checkedDate = AlbumData.INSTANCE.getCheckedDate();
            updateLiveDataRegistration(4, checkedDate);
            // Null unboxes to false, which gives the unchecked style.
            ViewModelCheckedDateBoolean = ViewDataBinding.safeUnbox(checkedDate != null ? checkedDate.getValue() : null);
            if (checkedDateDirty != 0) {
                if (ViewModelCheckedDateBoolean) {
                    dirtyFlags |= 0x2000L | 0x8000L | 0x80000L | 0x800000L | 0x2000000L | 0x8000000L | 0x80000000L | 0x200000000L;
                } else {
                    dirtyFlags |= 0x1000L | 0x4000L | 0x40000L | 0x400000L | 0x1000000L | 0x4000000L | 0x40000000L | 0x100000000L;
                }
            }
            // One boolean drives all the date styling. True gives white text, bg_rect_conner
            // backgrounds, the ic_date and ic_date_time icons and a wine_red dateLabel. False
            // gives cc1 text, bg_rect_conner_e9 and the grey icons.
            dateSwitchLabelColor = getColorFromResource(dateSwitchLabel, ViewModelCheckedDateBoolean ? R.color.white : R.color.cc1);
            // AppCompatResources.getDrawable resolves the drawable against the view's own context
            // and can load vector drawables on older API levels.
            dateTextBackground = AppCompatResources.getDrawable(dateText.getContext(),
                    ViewModelCheckedDateBoolean ? R.drawable.bg_rect_conner : R.drawable.bg_rect_conner_e9);
            timeTextDrawableEnd = AppCompatResources.getDrawable(timeText.getContext(),
                    ViewModelCheckedDateBoolean ? R.drawable.ic_date_time : R.drawable.ic_date_time_grey);
            timeTextBackground = AppCompatResources.getDrawable(timeText.getContext(),
                    ViewModelCheckedDateBoolean ? R.drawable.bg_rect_conner : R.drawable.bg_rect_conner_e9);
            timeTextColor = getColorFromResource(timeText, ViewModelCheckedDateBoolean ? R.color.white : R.color.cc1);
            dateTextDrawableEnd = AppCompatResources.getDrawable(dateText.getContext(),
                    ViewModelCheckedDateBoolean ? R.drawable.ic_date : R.drawable.ic_date_grey);
            dateTextColor = getColorFromResource(dateText, ViewModelCheckedDateBoolean ? R.color.white : R.color.cc1);
            dateLabelColor = getColorFromResource(dateLabel, ViewModelCheckedDateBoolean ? R.color.wine_red : R.color.cc1);
        } else {
            timeTextColor = 0;
            timeTextDrawableEnd = null;
            timeTextBackground = null;
            ViewModelCheckedDateBoolean = false;
            dateSwitchLabelColor = 0;
            dateLabelColor = 0;
            dateTextDrawableEnd = null;
            dateTextColor = 0;
            dateTextBackground = null;
        }

        String ViewModelDateStr3;
        if ((dirtyFlags & 0x820L) != 0) {
            MyMutableLiveData<String> dateStr3 = AlbumData.INSTANCE.getDateStr3();
            updateLiveDataRegistration(5, dateStr3);
            ViewModelDateStr3 = dateStr3 != null ? dateStr3.getValue() : null;
        } else {
            ViewModelDateStr3 = null;
        }

        boolean ViewModelPicSizeInt2560;
        boolean ViewModelPicSizeInt6000;
        boolean ViewModelPicSizeInt4500;
        if ((dirtyFlags & 0x840L) != 0) {
            MyMutableLiveData<Integer> picSize = AlbumData.INSTANCE.getPicSize();
            updateLiveDataRegistration(6, picSize);
            int picSizeValue = ViewDataBinding.safeUnbox(picSize != null ? picSize.getValue() : null);
            ViewModelPicSizeInt4500 = picSizeValue == 4500;
            ViewModelPicSizeInt2560 = picSizeValue == 2560;
            ViewModelPicSizeInt6000 = picSizeValue == 6000;
        } else {
            ViewModelPicSizeInt6000 = false;
            ViewModelPicSizeInt4500 = false;
            ViewModelPicSizeInt2560 = false;
        }

        long sonyControlDirty = dirtyFlags & 0x880L;
        int sonyHintColor;
        boolean ViewModelSonyControlBoolean;
        int sonySwitchLabelColor;
        if (sonyControlDirty != 0) {
            MyMutableLiveData<Boolean> sonyControl = AlbumData.INSTANCE.getSonyControl();
            updateLiveDataRegistration(7, sonyControl);
            // Null unboxes to false, so the shutter switch shows unchecked and both labels take
            // cc1.
            ViewModelSonyControlBoolean = ViewDataBinding.safeUnbox(sonyControl != null ? sonyControl.getValue() : null);
            if (sonyControlDirty != 0) {
                if (ViewModelSonyControlBoolean) {
                    dirtyFlags |= 0x200000L | 0x20000000L;
                } else {
                    dirtyFlags |= 0x100000L | 0x10000000L;
                }
            }
            // When on, the switch label is white and the hint is wine_red. When off, both use cc1.
            sonySwitchLabelColor = getColorFromResource(sonySwitchLabel, ViewModelSonyControlBoolean ? R.color.white : R.color.cc1);
            sonyHintColor = getColorFromResource(sonyHintTv, ViewModelSonyControlBoolean ? R.color.wine_red : R.color.cc1);
        } else {
            ViewModelSonyControlBoolean = false;
            sonySwitchLabelColor = 0;
            sonyHintColor = 0;
        }

        long uploadModeDirty = dirtyFlags & 0x900L;
        boolean ViewModelUploadModeInt2;
        boolean ViewModelUploadModeInt3;
        int uploadModeHintVisibility;
        boolean ViewModelUploadModeInt1;
        if (uploadModeDirty != 0) {
            MyMutableLiveData<Integer> uploadMode = AlbumData.INSTANCE.getUploadMode();
            updateLiveDataRegistration(8, uploadMode);
            // Example: mode 3 selects uploadMode3 and shows uploadModeHint. Modes 1 and 2 hide the
            // hint with GONE, which frees its space. Null unboxes to 0, which selects none of the
            // three modes and hides the hint.
            int uploadModeValue = ViewDataBinding.safeUnbox(uploadMode != null ? uploadMode.getValue() : null);
            ViewModelUploadModeInt1 = uploadModeValue == 1;
            ViewModelUploadModeInt2 = uploadModeValue == 2;
            ViewModelUploadModeInt3 = uploadModeValue == 3;
            if (uploadModeDirty != 0) {
                dirtyFlags |= ViewModelUploadModeInt3 ? 0x800000000L : 0x400000000L;
            }
            uploadModeHintVisibility = ViewModelUploadModeInt3 ? View.VISIBLE : View.GONE;
        } else {
            uploadModeHintVisibility = 0;
            ViewModelUploadModeInt1 = false;
            ViewModelUploadModeInt2 = false;
            ViewModelUploadModeInt3 = false;
        }

        // Runs when the presenter changes or on a full invalidate. One object handles clicks on
        // every option, and setOnClickListener accepting it shows RefreshClickListener is a
        // View.OnClickListener. A null presenter is passed to the views as is.
        if ((dirtyFlags & 0xc00L) != 0) {
            BindingAdapters.bindClick(confirmButton, presenter);
            dateText.setOnClickListener(presenter);
            timeText.setOnClickListener(presenter);
            BindingAdapters.bindClick(rb2560, presenter);
            BindingAdapters.bindClick(rb4500, presenter);
            BindingAdapters.bindClick(rb6000, presenter);
            BindingAdapters.bindClick(infinite, presenter);
            BindingAdapters.bindClick(pic1000, presenter);
            BindingAdapters.bindClick(pic200, presenter);
            BindingAdapters.bindClick(pic2000, presenter);
            BindingAdapters.bindClick(pic500, presenter);
            BindingAdapters.bindClick(picZero, presenter);
            uploadMode1.setOnClickListener(presenter);
            uploadMode2.setOnClickListener(presenter);
            uploadMode3.setOnClickListener(presenter);
            uploadBig0.setOnClickListener(presenter);
            uploadBig1.setOnClickListener(presenter);
            uploadBig2.setOnClickListener(presenter);
        }
        // Each apply block tests the same mask as its read block above. A view therefore only
        // receives values computed in this pass.
        if ((dirtyFlags & 0x880L) != 0) {
            sonyHintTv.setTextColor(sonyHintColor);
            // CompoundButtonBindingAdapter.setChecked only changes the switch when its checked
            // state differs, so an unchanged value does not fire its listener again.
            CompoundButtonBindingAdapter.setChecked(this.switchIsShutter, ViewModelSonyControlBoolean);
            sonySwitchLabel.setTextColor(sonySwitchLabelColor);
        }
        if ((dirtyFlags & 0x820L) != 0) {
            TextViewBindingAdapter.setText(this.dateLabel, ViewModelDateStr3);
        }
        if ((dirtyFlags & 0x810L) != 0) {
            dateLabel.setTextColor(dateLabelColor);
            CompoundButtonBindingAdapter.setChecked(this.dateSwitch, ViewModelCheckedDateBoolean);
            dateSwitchLabel.setTextColor(dateSwitchLabelColor);
            ViewBindingAdapter.setBackground(this.dateText, dateTextBackground);
            TextViewBindingAdapter.setDrawableEnd(this.dateText, dateTextDrawableEnd);
            this.dateText.setTextColor(dateTextColor);
            // The hint color follows the text color, so an empty field's placeholder matches the
            // checked or unchecked style.
            this.dateText.setHintTextColor(dateTextColor);
            ViewBindingAdapter.setBackground(this.timeText, timeTextBackground);
            TextViewBindingAdapter.setDrawableEnd(this.timeText, timeTextDrawableEnd);
            this.timeText.setTextColor(timeTextColor);
            this.timeText.setHintTextColor(timeTextColor);
        }
        if ((dirtyFlags & 0x802L) != 0) {
            divider.setVisibility(dividerVisibility);
            // At most one of the three size options is selected, and none is selected for values
            // outside 0 to 2.
            BindingAdapters.setSelected(this.uploadBig0, uploadBigIs0);
            BindingAdapters.setSelected(this.uploadBig1, uploadBigIs1);
            BindingAdapters.setSelected(this.uploadBig2, uploadBigIs2);
        }
        if ((dirtyFlags & 0x900L) != 0) {
            uploadModeHint.setVisibility(uploadModeHintVisibility);
            // The three mode views act as a single choice through their selected state.
            BindingAdapters.setSelected(this.uploadMode1, ViewModelUploadModeInt1);
            BindingAdapters.setSelected(this.uploadMode2, ViewModelUploadModeInt2);
            BindingAdapters.setSelected(this.uploadMode3, ViewModelUploadModeInt3);
        }
        if ((dirtyFlags & 0x804L) != 0) {
            // dateText shows DateStr1 and timeText shows DateStr2, while dateLabel shows DateStr3.
            TextViewBindingAdapter.setText(this.dateText, ViewModelDateStr1);
        }
        if ((dirtyFlags & 0x808L) != 0) {
            TextViewBindingAdapter.setText(this.timeText, ViewModelDateStr2);
        }
        if ((dirtyFlags & 0x840L) != 0) {
            // Only 2560, 4500 and 6000 select an option. Any other size, including a null value
            // that unboxes to 0, selects none.
            BindingAdapters.setSelected(this.rb2560, ViewModelPicSizeInt2560);
            BindingAdapters.setSelected(this.rb4500, ViewModelPicSizeInt4500);
            BindingAdapters.setSelected(this.rb6000, ViewModelPicSizeInt6000);
        }
        if ((dirtyFlags & 0x801L) != 0) {
            // Exactly one option is selected when the count is -1, 0, 200, 500, 1000 or 2000; any
            // other count selects none.
            BindingAdapters.setSelected(this.infinite, syncPhotoNumInfinite);
            BindingAdapters.setSelected(this.pic1000, syncPhotoNum1000);
            BindingAdapters.setSelected(this.pic200, syncPhotoNum200);
            BindingAdapters.setSelected(this.pic2000, syncPhotoNum2000);
            BindingAdapters.setSelected(this.pic500, syncPhotoNum500);
            BindingAdapters.setSelected(this.picZero, syncPhotoNumZero);
        }
    }
}
