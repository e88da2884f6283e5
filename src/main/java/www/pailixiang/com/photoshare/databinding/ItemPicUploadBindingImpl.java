/*
 * Binds one upload row to a PtpBeanUpload and an ItemClickListener by keeping change bits in
 * mDirtyFlags: setters and change callbacks from the upload's five observable fields set bits, and
 * executeBindings later reads and clears them to refresh only the views whose inputs changed. Each
 * observable field is registered again under a fixed local id on every pass, so a later set on it
 * comes back through onFieldChange and marks its bit. Which of four text views are shown depends
 * on whether status or statusBig equals 4, and the texts of statusText and sizeText come from
 * UploadMessages. Clicks on the image, progress text and retry text go through one callback that
 * hands the view and the current upload to the listener.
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

import app.util2.UploadMessages;

import app.adapter.listener.ItemClickListener;

import binding.BindingAdapters;

import app.photo.PhotoItem;

import www.pailixiang.com.photoshare.R;
import www.pailixiang.com.photoshare.entity.PtpBeanUpload;

import callback.ClickCallbackImpl;

/**
 * Implements ClickCallback so that the three ClickCallbackImpl listeners created in the
 * constructor send their clicks back to _internalCallbackOnClick, each with its own source id.
 */
public class ItemPicUploadBindingImpl extends ItemPicUploadBinding implements ClickCallbackImpl.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the view with id R.id.view is found by id, into slot 10 of the bindings array; the
        // other slots are filled from the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view, 10);
    }
    /**
     * Slot 0 of the bindings array, the row's root view.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Slot 5; shown only when upload.status equals 4, the opposite of statusText.
     */
    @NonNull
    public final TextView sizeText2;
    /**
     * Slot 9; shown only when upload.statusBig equals 4, the opposite of sizeText.
     */
    @NonNull
    public final TextView bigSizeText;
    // listeners
    @Nullable
    public final View.OnClickListener retryClickListener;
    /**
     * Source id 1, set on the image.
     */
    @Nullable
    public final View.OnClickListener itemClickListener;
    /**
     * Source id 3, set on progressText.
     */
    @Nullable
    public final View.OnClickListener cancelClickListener;

    public ItemPicUploadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 11 slots (0 to 10) from the inflated view tree, one per
        // view this binding refers to.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ItemPicUploadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable fields watched, matching local ids 0 to 4 used by
        // updateRegistration and onFieldChange; the slot order must match the superclass
        // constructor's parameter order.
        super(bindingComponent, root, 5
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (View) bindings[10]
            );
        // Clears the tag each view carried for lookup once it is held in a field.
        this.image.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sizeText2 = (TextView) bindings[5];
        this.sizeText2.setTag(null);
        this.bigSizeText = (TextView) bindings[9];
        this.bigSizeText.setTag(null);
        this.nameText.setTag(null);
        this.statusText.setTag(null);
        this.uploadStatusText.setTag(null);
        this.sizeText.setTag(null);
        this.progressText.setTag(null);
        this.retryText.setTag(null);
        setRootTag(root);
        // listeners
        retryClickListener = new ClickCallbackImpl(this, 2);
        // The ids given here must match the case labels in _internalCallbackOnClick, and the
        // listeners must exist before invalidateAll so that the first pass installs non-null ones.
        itemClickListener = new ClickCallbackImpl(this, 1);
        cancelClickListener = new ClickCallbackImpl(this, 3);
        // Replaces the all-ones start value of mDirtyFlags with 0x80 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone is enough to refresh every view, because every mask tested in
                // executeBindings includes 0x80.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, from a setter or a field change not yet applied, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 2 are the same ids the setters pass to notifyPropertyChanged; any other id
        // returns false so the caller knows this binding has no such variable.
        if (1 == variableId) {
            setUpload((PtpBeanUpload) variable);
        }
        else if (2 == variableId) {
            setListener((ItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUpload(@Nullable PtpBeanUpload Upload) {
        // The field is written before the bit is set, so the pass started by requestRebind reads
        // the new upload.
        this.upload = Upload;
        synchronized(this) {
            // 0x20 is part of every mask except the listener-only checks, so a new upload
            // recomputes all values shown.
            mDirtyFlags |= 0x20L;
        }
        // Tells observers of this binding that its upload property changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable ItemClickListener Listener) {
        // The listener is read only when a click happens, so no view needs to be refreshed for it.
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id the field was registered under in executeBindings; an unknown id
        // returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onProcessBigChanged((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onGroupNameChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onStatusChanged((ObservableField<Integer>) object, fieldId);
            case 3 :
                return onProcessChanged((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onStatusBigChanged((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onProcessBigChanged(ObservableField<Integer> Object, int fieldId) {
        // ObservableField reports a new value with field id 0; any other id is ignored and returns
        // false, so no rebind is asked for.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onGroupNameChanged(ObservableField<String> Object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onStatusChanged(ObservableField<Integer> Object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onProcessChanged(ObservableField<Integer> Object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onStatusBigChanged(ObservableField<Integer> Object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes a copy of the flags and clears them under the lock, so a change that arrives
        // during this pass sets fresh bits and leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals keep their null or 0 values when upload or one of its fields is null, so
        // the views then get null text and safeUnbox gives 0 in place of a missing number.
        Integer uploadProcessBigGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxUploadProcessBigGet = 0;
        String uploadGroupNameGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxUploadStatusBigGetStatusStatusFailed = false;
        String uploadPtpBeanGetAlbumPath = null;
        Integer uploadProcessGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxUploadProcessGet = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxUploadStatusGetStatusStatusFailed = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxUploadStatusGetStatusStatusFailedTrue = false;
        Integer uploadStatusBigGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxUploadStatusGet = 0;
        String uploadGroupNameGetLocalUploadGroupNameAndroidxDatabindingObservableFieldStringUploadPtpBeanAlbumPath = null;
        int androidxDatabindingViewDataBindingSafeUnboxUploadStatusBigGet = 0;
        String uploadStatusGetStatusDescription = null;
        Integer uploadStatusGet = null;
        PtpBeanUpload upload = this.upload;
        int viewVISIBLEViewGONE2 = 0;
        int viewVISIBLEViewGONE3 = 0;
        String uploadStatusTextSizeBigGetLocalUploadSizeAndroidxDatabindingObservableFieldStringAndroidxDatabindingObservableFieldInteger = null;
        String uploadPtpBeanGetPreviewUrl = null;
        ObservableField<Integer> uploadProcessBig = null;
        int viewVISIBLEViewGONE4 = 0;
        ObservableField<String> uploadGroupName = null;
        int viewVISIBLEViewGONE5 = 0;
        ObservableField<Integer> uploadStatusBig = null;
        String uploadPtpBeanGetThumbUrl = null;
        ObservableField<Integer> uploadStatus = null;
        PhotoItem uploadPtpBean = null;
        ObservableField<Integer> uploadProcess = null;

        // 0xbf is every input bit except 0x40 (listener). Changing only the listener never
        // recomputes a view, because clicks read listener when they happen.
        if ((dirtyFlags & 0xbfL) != 0) {


                // 0xb1 covers full invalidation, upload, statusBig and processBig; for example a
                // change to processBig alone (0x1) reaches here and recomputes sizeText's text.
                if ((dirtyFlags & 0xb1L) != 0) {

                        // With a null upload both fields stay null, and updateRegistration with
                        // null removes the listener from any field watched before.
                        if (upload != null) {
                            // read upload.processBig
                            uploadProcessBig = upload.getProcessBig();
                            // read upload.statusBig
                            uploadStatusBig = upload.getStatusBig();
                        }
                        // Registering again on each pass moves the listener to the current
                        // upload's fields when the upload has been replaced.
                        updateRegistration(0, uploadProcessBig);
                        updateRegistration(4, uploadStatusBig);

                        if (uploadProcessBig != null) {
                            // read upload.processBig.get()
                            uploadProcessBigGet = uploadProcessBig.get();
                        }
                        if (uploadStatusBig != null) {
                            // read upload.statusBig.get()
                            uploadStatusBigGet = uploadStatusBig.get();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(upload.processBig.get())
                        androidxDatabindingViewDataBindingSafeUnboxUploadProcessBigGet = ViewDataBinding.safeUnbox(uploadProcessBigGet);
                        // read androidx.databinding.ViewDataBinding.safeUnbox(upload.statusBig.get())
                        androidxDatabindingViewDataBindingSafeUnboxUploadStatusBigGet = ViewDataBinding.safeUnbox(uploadStatusBigGet);
                        // read UploadMessages.INSTANCE.statusText(upload,androidx.databinding.ViewDataBinding.safeUnbox(upload.statusBig.get()),androidx.databinding.ViewDataBinding.safeUnbox(upload.processBig.get()))
                        uploadStatusTextSizeBigGetLocalUploadSizeAndroidxDatabindingObservableFieldStringAndroidxDatabindingObservableFieldInteger = UploadMessages.INSTANCE.statusText(upload, androidxDatabindingViewDataBindingSafeUnboxUploadStatusBigGet, androidxDatabindingViewDataBindingSafeUnboxUploadProcessBigGet);
                    // 0xb0 leaves out processBig, because visibility depends only on statusBig; a
                    // processBig-only change skips this block and keeps the visibility values
                    // unchanged.
                    if ((dirtyFlags & 0xb0L) != 0) {

                            // read (androidx.databinding.ViewDataBinding.safeUnbox(upload.statusBig.get()) != (4))
                            androidxDatabindingViewDataBindingSafeUnboxUploadStatusBigGetStatusStatusFailed = (androidxDatabindingViewDataBindingSafeUnboxUploadStatusBigGet != (4));
                            if((dirtyFlags & 0xb0L) != 0) {
                                if(androidxDatabindingViewDataBindingSafeUnboxUploadStatusBigGetStatusStatusFailed) {
                                        dirtyFlags |= 0x200L;
                                }
                                else {
                                        dirtyFlags |= 0x100L;
                                }
                            }
                            if ((dirtyFlags & 0xb0L) != 0) {
                                if (!androidxDatabindingViewDataBindingSafeUnboxUploadStatusBigGetStatusStatusFailed) {
                                        dirtyFlags |= 0x8000L;
                                }
                                else {
                                        dirtyFlags |= 0x4000L;
                                }
                            }
                        // read androidx.databinding.ViewDataBinding.safeUnbox(upload.statusBig.get()) != (4) ? View.GONE : View.VISIBLE
                        viewVISIBLEViewGONE4 = (androidxDatabindingViewDataBindingSafeUnboxUploadStatusBigGetStatusStatusFailed) ? (View.GONE) : (View.VISIBLE);
                        // read androidx.databinding.ViewDataBinding.safeUnbox(upload.statusBig.get()) != (4) ? View.VISIBLE : View.GONE
                        viewVISIBLEViewGONE5 = (androidxDatabindingViewDataBindingSafeUnboxUploadStatusBigGetStatusStatusFailed) ? (View.VISIBLE) : (View.GONE);
                        }
                }
        // 0xa2 covers full invalidation, upload and groupName, the inputs of uploadStatusText's
        // text.
        if ((dirtyFlags & 0xa2L) != 0) {



                if (upload != null) {
                    // read upload.groupName
                    uploadGroupName = upload.getGroupName();
                    // read upload.ptpBean
                    uploadPtpBean = upload.getPtpBean();
                }
                updateRegistration(1, uploadGroupName);


                // ptpBean itself is not observed, so its URLs are read again only when the upload
                // is replaced or all bindings are invalidated.
                if ((dirtyFlags & 0xa0L) != 0) {

                        if (uploadPtpBean != null) {
                            // read upload.ptpBean.previewUrl
                            uploadPtpBeanGetPreviewUrl = uploadPtpBean.getPreviewUrl();
                            // read upload.ptpBean.thumbUrl
                            uploadPtpBeanGetThumbUrl = uploadPtpBean.getThumbUrl();
                        }
                    }
                if (uploadGroupName != null) {
                    // read upload.groupName.get()
                    uploadGroupNameGet = uploadGroupName.get();
                }
                if (uploadPtpBean != null) {
                    // read upload.ptpBean.albumPath
                    uploadPtpBeanGetAlbumPath = uploadPtpBean.getAlbumPath();
                }


                // getGroupNameLocal is called even when groupName or albumPath is null, and
                // receives null for the missing value.
                if (upload != null) {
                    // read upload.getGroupNameLocal(upload.groupName.get(),upload.ptpBean.albumPath)
                    uploadGroupNameGetLocalUploadGroupNameAndroidxDatabindingObservableFieldStringUploadPtpBeanAlbumPath = upload.getGroupNameLocal(uploadGroupNameGet, uploadPtpBeanGetAlbumPath);
                }
                }
        // 0xac covers full invalidation, upload, status and process, the inputs of statusText's
        // text.
        if ((dirtyFlags & 0xacL) != 0) {



                if (upload != null) {
                    // read upload.status
                    uploadStatus = upload.getStatus();
                    // read upload.process
                    uploadProcess = upload.getProcess();
                }
                updateRegistration(2, uploadStatus);
                updateRegistration(3, uploadProcess);


                if (uploadStatus != null) {
                    // read upload.status.get()
                    uploadStatusGet = uploadStatus.get();
                }
                if (uploadProcess != null) {
                    // read upload.process.get()
                    uploadProcessGet = uploadProcess.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(upload.status.get())
                androidxDatabindingViewDataBindingSafeUnboxUploadStatusGet = ViewDataBinding.safeUnbox(uploadStatusGet);
                // read androidx.databinding.ViewDataBinding.safeUnbox(upload.process.get())
                androidxDatabindingViewDataBindingSafeUnboxUploadProcessGet = ViewDataBinding.safeUnbox(uploadProcessGet);
            // Only status decides visibility here, so a process-only change (0x8) leaves the
            // visibility values unchanged.
            if ((dirtyFlags & 0xa4L) != 0) {

                    // read (androidx.databinding.ViewDataBinding.safeUnbox(upload.status.get()) == (4))
                    androidxDatabindingViewDataBindingSafeUnboxUploadStatusGetStatusStatusFailed = (androidxDatabindingViewDataBindingSafeUnboxUploadStatusGet == (4));
                    // read (androidx.databinding.ViewDataBinding.safeUnbox(upload.status.get()) != (4))
                    androidxDatabindingViewDataBindingSafeUnboxUploadStatusGetStatusStatusFailedTrue = (androidxDatabindingViewDataBindingSafeUnboxUploadStatusGet != (4));
                    if((dirtyFlags & 0xa4L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxUploadStatusGetStatusStatusFailed) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                    if((dirtyFlags & 0xa4L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxUploadStatusGetStatusStatusFailedTrue) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                // read androidx.databinding.ViewDataBinding.safeUnbox(upload.status.get()) != (4) ? View.GONE : View.VISIBLE
                viewVISIBLEViewGONE2 = (androidxDatabindingViewDataBindingSafeUnboxUploadStatusGetStatusStatusFailedTrue) ? (View.GONE) : (View.VISIBLE);
                // read androidx.databinding.ViewDataBinding.safeUnbox(upload.status.get()) != (4) ? View.VISIBLE : View.GONE
                viewVISIBLEViewGONE3 = (androidxDatabindingViewDataBindingSafeUnboxUploadStatusGetStatusStatusFailedTrue) ? (View.VISIBLE) : (View.GONE);
            }
                // read UploadMessages.INSTANCE.statusDescription(upload,androidx.databinding.ViewDataBinding.safeUnbox(upload.status.get()),androidx.databinding.ViewDataBinding.safeUnbox(upload.process.get()))
                uploadStatusGetStatusDescription = UploadMessages.INSTANCE.statusDescription(upload, androidxDatabindingViewDataBindingSafeUnboxUploadStatusGet, androidxDatabindingViewDataBindingSafeUnboxUploadProcessGet);
                }
        }

        // The image loads the thumbnail URL while nameText shows the preview URL string as its
        // text.
        if ((dirtyFlags & 0xa0L) != 0) {

            BindingAdapters.setImageUrl(this.image, uploadPtpBeanGetThumbUrl);
            TextViewBindingAdapter.setText(this.nameText, uploadPtpBeanGetPreviewUrl);
        }
        // The listeners are final fields created once, so they are set only on full invalidation.
        if ((dirtyFlags & 0x80L) != 0) {

            this.image.setOnClickListener(itemClickListener);
            this.progressText.setOnClickListener(cancelClickListener);
            this.retryText.setOnClickListener(retryClickListener);
        }
        // The mask matches the block that computed these two visibility values, so a stale default
        // of 0 is never applied.
        if ((dirtyFlags & 0xa4L) != 0) {

            this.sizeText2.setVisibility(viewVISIBLEViewGONE2);
            this.statusText.setVisibility(viewVISIBLEViewGONE3);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            this.bigSizeText.setVisibility(viewVISIBLEViewGONE4);
            this.sizeText.setVisibility(viewVISIBLEViewGONE5);
        }
        // Uses 0xac rather than 0xa4 because the description also depends on process.
        if ((dirtyFlags & 0xacL) != 0) {

            TextViewBindingAdapter.setText(this.statusText, uploadStatusGetStatusDescription);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            TextViewBindingAdapter.setText(this.uploadStatusText, uploadGroupNameGetLocalUploadGroupNameAndroidxDatabindingObservableFieldStringUploadPtpBeanAlbumPath);
        }
        // sizeText's text is refreshed on any of its three inputs, including processBig, while its
        // visibility is set only under 0xb0.
        if ((dirtyFlags & 0xb1L) != 0) {

            TextViewBindingAdapter.setText(this.sizeText, uploadStatusTextSizeBigGetLocalUploadSizeAndroidxDatabindingObservableFieldStringAndroidxDatabindingObservableFieldInteger);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        ItemClickListener listener = this.listener;
        // upload
        PtpBeanUpload upload = this.upload;



        // Each of the three source ids hands the clicked view and the current upload to
        // listener.onItemClick, so the listener tells the actions apart by the view; nothing
        // happens while listener is null.
        switch(sourceId) {
            case 1: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onItemClick(callbackArg_0, upload);
                }
                break;
            }
            case 2: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onItemClick(callbackArg_0, upload);
                }
                break;
            }
            case 3: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onItemClick(callbackArg_0, upload);
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: upload.processBig
        0x2L: upload.groupName
        0x4L: upload.status
        0x8L: upload.process
        0x10L: upload.statusBig
        0x20L: upload
        0x40L: listener
        0x80L: all bindings invalidated
    */
}
