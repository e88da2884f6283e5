/*
 * Pushes LocalUploadViewModel state into the activity_local_upload views through a bit mask of
 * dirty flags. The setters and the four field-change callbacks only OR a bit into mDirtyFlags
 * under the instance lock and request a rebind. executeBindings then swaps the mask to zero,
 * re-reads only the sources whose bits are set, registers observers on them again, and writes the
 * affected views. Bit 0x10 (view model) and 0x40 (full rebind) are part of every source mask, so
 * replacing the model or invalidating refreshes every model-derived view, while 0x20 touches only
 * the click listeners.
 */
package www.pailixiang.com.photoshare.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;

import handler.RefreshClickListener;

import binding.BindingAdapters;

import www.pailixiang.com.photoshare.adapter.recyclerview.SingleTypeAdapter;
import www.pailixiang.com.photoshare.bean.ItemAlbumBean;
import www.pailixiang.com.photoshare.entity.PtpBeanUpload;
import www.pailixiang.com.photoshare.view.TitleBar;
import www.pailixiang.com.photoshare.viewmodel.LocalUploadViewModel;
import www.uphoto.cn.photoshare.R;

public class ActivityLocalUploadBindingImpl extends ActivityLocalUploadBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps views that have no binding expression to slots in the bindings array so that
     * mapBindings places them. Slots 10, 11 and 12 then go to the base constructor as toolbar,
     * cancelButton and selectAllButton.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_bar, 10);
        sViewsWithIds.put(www.pailixiang.com.photoshare.R.id.textView14, 11);
        sViewsWithIds.put(www.pailixiang.com.photoshare.R.id.textView13, 12);
    }

    // Dirty bits: one per observed field and variable; the highest bit forces a full rebind.
    public long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    /**
     * Root of the layout, held so its tag can be cleared in the constructor.
     */
    @NonNull
    public final LinearLayout mboundView0;

    /**
     * Shows the album name. The base class has no public field for it.
     */
    @NonNull
    public final TextView mboundView1;

    public ActivityLocalUploadBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // 13 is the size of the bindings array that mapBindings fills: slots 0 to 9 for tagged
        // views plus 10 to 12 from sViewsWithIds.
        this(component, root, mapBindings(component, root, 13, sIncludes, sViewsWithIds));
    }

    public ActivityLocalUploadBindingImpl(androidx.databinding.DataBindingComponent component,
                                          View root, Object[] bindings) {
        // The casts follow slot numbers, not argument order. For example, slot 4 becomes
        // menuButton and slot 5 becomes tvTags.
        super(component, root, 4,
                (RecyclerView) bindings[8],
                (TextView) bindings[9],
                (TextView) bindings[4],
                (TextView) bindings[12],
                (TextView) bindings[11],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[6],
                (TextView) bindings[7],
                (TitleBar) bindings[10],
                (TextView) bindings[5]);
        mboundView0 = (LinearLayout) bindings[0];
        // The tags that let mapBindings find these views are cleared once the views are held in
        // fields. setRootTag then links the root back to this binding.
        mboundView0.setTag(null);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        uploadList.setTag(null);
        uploadButton.setTag(null);
        menuButton.setTag(null);
        totalSizeText.setTag(null);
        selectedCountText.setTag(null);
        uploadSizeText.setTag(null);
        statusText.setTag(null);
        tvTags.setTag(null);
        setRootTag(root);
        // Starts a first pass with the full-rebind bit set, so every view is written once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 is 0x40, the full-rebind bit. Overwriting the mask instead of ORing loses
            // nothing, because 0x40 is part of every mask that executeBindings tests.
            mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including one added by a field change that has not
            // run yet.
            return mDirtyFlags != 0;
        }
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean varSet = true;
        // 3 and 2 are the ids that notifyPropertyChanged also uses for viewModel and clickHandler.
        // Any other id returns false, which tells the caller the variable does not belong to this
        // layout.
        if (3 == variableId) {
            setViewModel((LocalUploadViewModel) variable);
        } else if (2 == variableId) {
            setClickHandler((RefreshClickListener) variable);
        } else {
            varSet = false;
        }
        return varSet;
    }

    @Override
    public void setClickHandler(@Nullable RefreshClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            // 0x20 selects only the click-listener block in executeBindings, so no text is
            // rewritten.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable LocalUploadViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x10 is part of every data mask, so a new model re-reads all four observed sources
            // as well as the album name and adapter.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings registered the source in: 0 for
        // getFailedCount, 1 for getPendingCount, 2 for getUploadedCount, 3 for getPicSize.
        switch (localFieldId) {
            case 0:
                return onUploadCountChanged((MutableLiveData<Integer>) object, fieldId);
            case 1:
                return onSortModeChanged((ObservableInt) object, fieldId);
            case 2:
                return onSelectedCountChanged((MutableLiveData<Integer>) object, fieldId);
            case 3:
                return onTotalSizeChanged((MutableLiveData<Integer>) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onUploadCountChanged(MutableLiveData<Integer> ui, int fieldId) {
        // fieldId 0 means the whole value changed. Other ids return false, so no rebind is
        // requested.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    public final boolean onSortModeChanged(ObservableInt us, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        return true;
    }

    public final boolean onSelectedCountChanged(MutableLiveData<Integer> ui, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        return true;
    }

    public final boolean onTotalSizeChanged(MutableLiveData<Integer> ui, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the mask in one locked step means a change that arrives while
            // views are being written sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String sizeFormatted = null;
        MutableLiveData<Integer> uploadCountLd = null;
        LocalUploadViewModel viewModel = this.viewModel;
        String albumName = null;
        SingleTypeAdapter<PtpBeanUpload> adapter = null;
        RefreshClickListener clickHandler = this.clickHandler;

        int sortMode = 0;
        String uploadLabel = null;
        Integer selectedCount = null;
        Integer totalSize = null;
        String uploadStatusText = null;
        String uploadCountText = null;

        // Each block tests its own bit plus 0x10 and 0x40. For example, a new value in the slot-0
        // LiveData sets 0x1, and 0x1 & 0x51 is nonzero, so only this block and the
        // selectedCountText write run.
        if ((dirtyFlags & 0x51L) != 0) {
            uploadCountLd = viewModel != null ? viewModel.getFailedCount() : null;
            // Registering again on each pass moves the observer to whichever LiveData the current
            // model returns. A null source drops the old observer.
            updateLiveDataRegistration(0, uploadCountLd);
            Integer val = uploadCountLd != null ? uploadCountLd.getValue() : null;
            // A missing model, LiveData or value leaves the label null, which clears the text.
            uploadLabel = val != null ? val.toString() : null;
        }

        // albumName + adapter block
        if ((dirtyFlags & 0x50L) != 0) {
            ItemAlbumBean album = viewModel != null ? viewModel.getAlbumItem() : null;
            if (album != null) {
                albumName = album.getName();
            }
            adapter = viewModel != null ? viewModel.getAdapter() : null;
        }

        // sortMode (uploadStatusText)
        if ((dirtyFlags & 0x52L) != 0) {
            // Slot 1 holds an ObservableInt, not a LiveData, so it uses updateRegistration. A
            // missing model yields 0, which still goes to uploadModeLabel.
            ObservableInt sortModeField = viewModel != null ? viewModel.getPendingCount() : null;
            updateRegistration(1, sortModeField);
            sortMode = sortModeField != null ? sortModeField.get() : 0;
            uploadStatusText = StringUtils.INSTANCE.uploadModeLabel(sortMode);
        }

        if ((dirtyFlags & 0x54L) != 0) {
            MutableLiveData<Integer> uploadedCountLd = viewModel != null ? viewModel.getUploadedCount() : null;
            updateLiveDataRegistration(2, uploadedCountLd);
            selectedCount = uploadedCountLd != null ? uploadedCountLd.getValue() : null;
            uploadCountText = selectedCount != null ? selectedCount.toString() : null;
        }

        if ((dirtyFlags & 0x58L) != 0) {
            MutableLiveData<Integer> sizeLd = viewModel != null ? viewModel.getPicSize() : null;
            updateLiveDataRegistration(3, sizeLd);
            totalSize = sizeLd != null ? sizeLd.getValue() : null;
            // The template is fetched on each pass from the TextView's resources, so it follows
            // the current configuration.
            String template = uploadSizeText.getResources().getString(
                    www.pailixiang.com.photoshare.R.string.upload_size);
            sizeFormatted = String.format(template, totalSize);
        }

        if ((dirtyFlags & 0x50L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, albumName);
            BindingAdapters.setAdapter(this.uploadList, adapter);
        }

        // The span count of 2 is applied only on a full rebind, not when the model changes.
        if ((dirtyFlags & 0x40L) != 0) {
            BindingAdapters.setSpanCount(this.uploadList, 2);
        }

        if ((dirtyFlags & 0x60L) != 0L) {
            // One listener serves all three views, so it has to tell them apart by the clicked
            // view.
            BindingAdapters.bindClick(this.uploadButton, clickHandler);
            this.menuButton.setOnClickListener(clickHandler);
            this.tvTags.setOnClickListener(clickHandler);
        }

        if ((dirtyFlags & 0x54L) != 0L) {
            // totalSizeText receives the slot-2 value, the count from getUploadedCount.
            TextViewBindingAdapter.setText(this.totalSizeText, uploadCountText);
        }

        if ((dirtyFlags & 0x51L) != 0L) {
            TextViewBindingAdapter.setText(this.selectedCountText, uploadLabel);
        }

        if ((dirtyFlags & 0x58L) != 0L) {
            TextViewBindingAdapter.setText(this.uploadSizeText, sizeFormatted);
        }

        if ((dirtyFlags & 0x52L) != 0L) {
            TextViewBindingAdapter.setText(this.statusText, uploadStatusText);
        }
    }
}
