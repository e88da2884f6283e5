/*
 * Binds a PtpBeanUpload to a large picture. The image source is the entry's token, falling back to
 * its thumbnail URL when the token is null. A tap on the picture reports the view and the item to
 * the listener. Each setter stores its value, sets the dirty flag, notifies its property id and
 * requests a rebind. executeBindings clears the flag and applies the values, and the flag is only
 * touched under the instance lock.
 */
package www.pailixiang.com.photoshare.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import www.pailixiang.com.photoshare.R;

/** Binds the item_pic_big layout: one camera photo, large. */
public class ItemPicBigBindingImpl extends ItemPicBigBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    /**
     * Non-zero means a pass is pending, and -1 makes a new binding pending from the start.
     */
    private long mDirtyFlags = -1L;

    public ItemPicBigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: slot 0 is the root and slot 1 is the picture.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemPicBigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        this.picture.setTag(null);
        setRootTag(root);
        // Ensures the first frame reflects whatever variables are set before it is drawn.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 1, 2 and 3 select item, listener and view model; unknown ids return false.
        if (1 == variableId) {
            setItem((www.pailixiang.com.photoshare.entity.PtpBeanUpload) variable);
            return true;
        }
        if (2 == variableId) {
            setListener((app.adapter.listener.ItemClickListener) variable);
            return true;
        }
        if (3 == variableId) {
            setViewModel((www.pailixiang.com.photoshare.viewmodel.LookBigViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable www.pailixiang.com.photoshare.entity.PtpBeanUpload item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable app.adapter.listener.ItemClickListener listener) {
        this.mListener = listener;
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable www.pailixiang.com.photoshare.viewmodel.LookBigViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Skips the pass when no setter or invalidation has run since the last one.
            if (mDirtyFlags == 0) return;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals, so the image path and the click handler come from
        // the same snapshot.
        www.pailixiang.com.photoshare.entity.PtpBeanUpload item = this.mItem;
        app.adapter.listener.ItemClickListener listener = this.mListener;
        www.pailixiang.com.photoshare.viewmodel.LookBigViewModel viewModel = this.mViewModel;
        // With a null item, the picture keeps whatever image it had.
        if (item != null) {
            String path = item.getPtpBean().getToken();
            // The token wins when present; for example, a null token with thumb URL "t.jpg" loads
            // "t.jpg".
            if (path == null) path = item.getPtpBean().getThumbUrl();
            binding.BindingAdapters.setImageUrl(picture, path);
        }
        // The handler is reset on every pass and captures this pass's listener and item; a null
        // listener makes taps do nothing.
        picture.setOnClickListener(v -> { if (listener != null) listener.onItemClick(v, item); });
    }
}
