/*
 * Fills the item_pic_up views from a PicSBean like the item_pic binding and adds bigStatusText,
 * whose text depends on pic.bigStatus and on the Integer held in the statusBig ObservableField of
 * pic's PtpBeanUpload. That field is observed through slot 0, so calling set on it redraws
 * bigStatusText without any call to setPic. In mDirtyFlags, 0x1 marks a statusBig change, 0x2 pic,
 * 0x4 the listener and 0x8 a full invalidation. Mask 0xa (pic or invalidation) drives the image
 * and name views, and 0xb adds statusBig changes for bigStatusText. Higher bits record branch
 * choices, and 0x40 gates reading statusBig.
 */
package www.pailixiang.com.photoshare.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import binding.BindingAdapters;
import callback.ClickCallbackImpl;
import app.adapter.listener.ItemClickListener;

import www.pailixiang.com.photoshare.R;
import www.pailixiang.com.photoshare.bean.PicSBean;

public class ItemPicUpBindingImpl extends ItemPicUpBinding implements ClickCallbackImpl.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * All bits set until invalidateAll narrows the flags to 0x8.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback5;

    public ItemPicUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 5 views: 0 root layout, 1 image, 2 nameText, 3 statusText, 4 bigStatusText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemPicUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, id 0, which executeBindings fills through updateRegistration(0,
        // ...) with the statusBig field.
        super(bindingComponent, root, 1
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.image.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.statusText.setTag(null);
        this.bigStatusText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new ClickCallbackImpl(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 passes both the 0xa and 0xb masks, so a full invalidation refreshes every
                // view.
                mDirtyFlags = 0x8L;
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
        if (1 == variableId) {
            setPic((www.pailixiang.com.photoshare.bean.PicSBean) variable);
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
    public void setPic(@Nullable www.pailixiang.com.photoshare.bean.PicSBean Pic) {
        this.pic = Pic;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable ItemClickListener Listener) {
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the statusBig registration; changes from any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onUploadStatusChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-object change id that ObservableField.set reports; returning true
     * makes the framework schedule a rebind.
     */
    public final boolean onUploadStatusChanged(androidx.databinding.ObservableField<java.lang.Integer> PtpBeanUploadStatusBig, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 passes 0xb but not 0xa, so the next pass recomputes only
                    // bigStatusText and leaves the image and name untouched.
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String picNameText = null;
        java.lang.String statusTextAndroidStringStatusYGkAndroidStringStatusWGk = null;
        boolean picIsDisplay = false;
        java.lang.String picImageUrl = null;
        androidx.databinding.ObservableField<java.lang.Integer> ptpBeanUploadStatusBig = null;
        boolean ptpBeanUploadStatusBigInt4Boolean = false;
        java.lang.Integer ptpBeanUploadStatusBigGet = null;
        java.lang.String bigStatusTextAndroidStringJpicUploadedAndroidStringJpicUnuploaded = null;
        boolean ptpBeanUploadStatusBigGetInt4 = false;
        www.pailixiang.com.photoshare.entity.PtpBeanUpload ptpBeanUpload = null;
        boolean picBigStatus = false;
        PicSBean pic = this.pic;

        if ((dirtyFlags & 0xbL) != 0) {


            // Pic-derived values are re-read only on a pic change or a full invalidation.
            if ((dirtyFlags & 0xaL) != 0) {


                    if (pic != null) {
                        // read pic.imageUrl
                        picImageUrl = pic.getImageUrl();
                        // read pic.isDisplay
                        picIsDisplay = pic.getIsDisplay();
                        // read pic.name
                        picNameText = pic.getName();
                    }
                if((dirtyFlags & 0xaL) != 0) {
                    if(picIsDisplay) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read pic.isDisplay ? R.string.y_gk : R.string.w_gk
                statusTextAndroidStringStatusYGkAndroidStringStatusWGk = statusText.getResources().getString(picIsDisplay ? R.string.y_gk : R.string.w_gk);
            }


                // bigStatus is re-read on every 0xb pass, including one triggered only by a
                // statusBig change.
                if (pic != null) {
                    // read pic.bigStatus
                    picBigStatus = pic.getBigStatus();
                }
            // bigStatus true sets 0x80 and false sets 0x40; with true, the next block is skipped,
            // so statusBig is neither read nor re-registered during this pass.
            if((dirtyFlags & 0xbL) != 0) {
                if(picBigStatus) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }



        }

        if ((dirtyFlags & 0x40L) != 0) {


                // read pic.ptpBeanUpload
                ptpBeanUpload = ((pic != null) ? pic.getPtpBeanUpload() : null);


                // read pic.ptpBeanUpload.statusBig
                ptpBeanUploadStatusBig = ((ptpBeanUpload != null) ? ptpBeanUpload.getStatusBig() : null);
                // Points slot 0 at the current statusBig field, dropping the old pic's field after
                // a swap; a null field leaves nothing observed.
                updateRegistration(0, ptpBeanUploadStatusBig);


                // read pic.ptpBeanUpload.statusBig.get()
                ptpBeanUploadStatusBigGet = ((ptpBeanUploadStatusBig != null) ? ptpBeanUploadStatusBig.get() : null);


                // read pic.ptpBeanUpload.statusBig.get() == 4
                ptpBeanUploadStatusBigGetInt4 = ViewDataBinding.safeUnbox(ptpBeanUploadStatusBigGet) == 4;
        }
        if ((dirtyFlags & 0xbL) != 0) {


                // uploaded when pic.bigStatus is set, otherwise when pic.ptpBeanUpload.statusBig.get() == 4
                ptpBeanUploadStatusBigInt4Boolean = picBigStatus ? true : ptpBeanUploadStatusBigGetInt4;
            if((dirtyFlags & 0xbL) != 0) {
                if(ptpBeanUploadStatusBigInt4Boolean) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                bigStatusTextAndroidStringJpicUploadedAndroidStringJpicUnuploaded = bigStatusText.getResources().getString(ptpBeanUploadStatusBigInt4Boolean ? R.string.jpic_uploaded : R.string.jpic_unuploaded);
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on a full invalidation; setListener never reattaches it.
            this.image.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Not reached by a statusBig-only change, since 0xa excludes bit 0x1.
            BindingAdapters.setImageUrl(this.image, picImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, picNameText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, statusTextAndroidStringStatusYGkAndroidStringStatusWGk);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Runs on a pic change, a statusBig change or a full invalidation.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bigStatusText, bigStatusTextAndroidStringJpicUploadedAndroidStringJpicUnuploaded);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // listener
        ItemClickListener listener = this.listener;
        // data value for callback
        PicSBean pic = this.pic;


        // A null listener drops the click; pic is read at click time and may be null.
        if (listener != null) {


            listener.onItemClick(callbackArg_0, pic);
        }
    }
}
