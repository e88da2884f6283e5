/*
 * Connects one RefreshClickListener to three text views of the activity_kefu2 layout, titleText
 * and the two contact texts. The binding tracks two dirty bits, 0x1 for the listener and 0x2 for a
 * full invalidation. setListener and invalidateAll set bits and request a rebind, and
 * executeBindings clears them and re-applies the click binding when either bit is set. The layout
 * observes no LiveData or observable fields, so onFieldChange never reports a change.
 */
package www.pailixiang.com.photoshare.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import www.pailixiang.com.photoshare.R;

public class ActivityKefu2BindingImpl extends ActivityKefu2Binding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Gives the five untagged views slots 4 to 8 in the bindings array. The root and the three
        // click targets take slots 0 to 3 from their binding tags.
        sViewsWithIds.put(R.id.imageView8, 4);
        sViewsWithIds.put(R.id.iv_phone, 5);
        sViewsWithIds.put(R.id.tv_phone, 6);
        sViewsWithIds.put(R.id.iv_tell, 7);
        sViewsWithIds.put(R.id.tv_tell, 8);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    // General
    public long mDirtyFlags = -1L;

    public ActivityKefu2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills nine slots, one for each view the constructor below reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    };
    public ActivityKefu2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange can return false unconditionally.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags on the four tagged views once they have been found.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.contactText.setTag(null);
        this.contactTextSecond.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with 0x2 so that the first pass wires the listener,
        // even while it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
            // Id 2 is the listener. Any other id changes nothing and returns false.
            if (2 == variableId) {
                setListener((handler.RefreshClickListener) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setListener(@Nullable handler.RefreshClickListener Listener) {
        this.listener = Listener;
        synchronized(this) {
            // Bit 0x1 is inside the 0x3 mask, so the next pass re-applies the click handlers with
            // the new listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        handler.RefreshClickListener listener = this.listener;

        // Both a listener change (0x1) and a full invalidation (0x2) re-apply the same listener to
        // all three views.
        if ((dirtyFlags & 0x3L) != 0) {
            binding.BindingAdapters.bindClick(this.titleText, listener);
            binding.BindingAdapters.bindClick(this.contactText, listener);
            binding.BindingAdapters.bindClick(this.contactTextSecond, listener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): null
    flag mapping end*/
}
