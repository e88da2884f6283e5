/*
 * Fills the item_pic views from a PicSBean (image URL, name, display flag) and routes image clicks
 * to the listener. Setters store the value, raise a bit in mDirtyFlags under this object's lock
 * and request a rebind; executeBindings later takes and clears those bits and updates only the
 * views they cover. Bit 0x1 marks pic, 0x2 the listener, 0x4 a full invalidation, and 0x8 or 0x10
 * records which status string was chosen. Image clicks travel through mCallback4 into
 * _internalCallbackOnClick, which reads listener and pic at the moment of the click.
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

public class ItemPicBindingImpl extends ItemPicBinding implements ClickCallbackImpl.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true until the constructor's
     * invalidateAll narrows it to 0x4.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback4;

    public ItemPicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers 4 views into the array: index 0 is the root layout, 1 the image, 2
        // nameText and 3 statusText; both null tables mean no included layouts and no id-only
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemPicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, consistent with onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Each located view's tag is cleared, and setRootTag then tags root with this binding so a
        // later bind on the same view can find it.
        this.image.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ClickCallbackImpl(this, 1);
        // Schedules the first bind so freshly inflated rows show their data.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: pending pic or listener bits are replaced, but 0x4
                // still passes the 0x5 masks, so every view is refreshed anyway.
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
        // Ids 1 and 2 match the ids sent by notifyPropertyChanged in setPic and setListener; a
        // value of the wrong type throws ClassCastException, and any other id returns false.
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
        // The field is written before the dirty bit so the rebind it triggers reads the new value.
        this.pic = Pic;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable ItemClickListener Listener) {
        this.listener = Listener;
        synchronized(this) {
            // No mask in executeBindings covers 0x2, so no view changes; the new listener still
            // takes effect because the click callback reads this.listener when a click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so there is never a field change to act on.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter running during binding leaves its bit
            // for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String picNameText = null;
        boolean picIsDisplay = false;
        java.lang.String picImageUrl = null;
        PicSBean pic = this.pic;
        java.lang.String statusTextAndroidStringStatusYGkAndroidStringStatusWGk = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null pic, URL and name stay null and picIsDisplay stays false, so the
                // image URL and name text are set to null and statusText gets the w_gk string.
                if (pic != null) {
                    // read pic.imageUrl
                    picImageUrl = pic.getImageUrl();
                    // read pic.isDisplay
                    picIsDisplay = pic.getIsDisplay();
                    // read pic.name
                    picNameText = pic.getName();
                }
            // Sets 0x10 for a displayed pic and 0x8 otherwise, only in the local copy of the
            // flags.
            if((dirtyFlags & 0x5L) != 0) {
                if(picIsDisplay) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read pic.isDisplay ? R.string.y_gk : R.string.w_gk
            statusTextAndroidStringStatusYGkAndroidStringStatusWGk = statusText.getResources().getString(picIsDisplay ? R.string.y_gk : R.string.w_gk);
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Only a full invalidation sets 0x4, so the click listener is attached once and
            // setListener never reattaches it.
            this.image.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Runs on a pic change or a full invalidation, updating the image and both texts
            // together.
            BindingAdapters.setImageUrl(this.image, picImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, picNameText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, statusTextAndroidStringStatusYGkAndroidStringStatusWGk);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // listener
        ItemClickListener listener = this.listener;
        // data value for callback
        PicSBean pic = this.pic;


        if (listener != null) {


            listener.onItemClick(callbackArg_0, pic);
        }
    }
}
