/*
 * Binds one row: the title shows mText, the root is marked selected when the popup's select field
 * holds an equal string, and clicks are forwarded with the row's text. mDirtyFlags bits track the
 * select field (0x1), the popup (0x2), the click handler (0x4), the text (0x8) and a full refresh
 * (0x10). Setters and the field callback set bits and request a rebind; executeBindings consumes
 * the bits and updates only the affected views.
 */
package www.pailixiang.com.photoshare.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding.BindingAdapters;

import callback.ClickCallbackImpl;

import app.dialog.BookListPopup;

import app.adapter.listener.ItemClickListener;

public class ItemBookV3BindingImpl extends ItemBookV3Binding implements ClickCallbackImpl.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null because the two views are found through the layout's binding tags,
        // matching the 2 slots passed to mapBindings.
        sViewsWithIds = null;
    }
    /**
     * A single listener made once in the constructor and attached on the first pass; clicks end in
     * _internalCallbackOnClick, which reads the handler at click time.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public ItemBookV3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ItemBookV3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.itemRoot.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Built with this binding and source id 1 before invalidateAll, so the first pass has a
        // listener to attach.
        mCallback1 = new ClickCallbackImpl(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        if (3 == variableId) {
            setViewModel((BookListPopup) variable);
        }
        else if (2 == variableId) {
            setClickHandler((ItemClickListener) variable);
        }
        else if (1 == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BookListPopup ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable ItemClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // 0x4 is in no mask of executeBindings: the handler is read when a click happens, so
            // changing it needs no view update.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable java.lang.String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSelectChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onSelectChanged(androidx.databinding.ObservableField<java.lang.String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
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
        String selectedText = null;
        BookListPopup viewModel = mViewModel;
        ObservableField<String> selectField = null;
        String text = mText;
        boolean isSelected = false;

        // 0x1b covers the select field, the popup, the text and a full refresh, since each can
        // change the result; select "A" with text "A" gives true, while a null select or a null
        // text gives false.
        if ((dirtyFlags & 0x1bL) != 0) {
            selectField = (viewModel != null) ? viewModel.getSelect() : null;
            // Slot 0 follows the popup's select field, so a change there calls onSelectChanged and
            // sets 0x1; a null popup just drops the registration.
            updateRegistration(0, selectField);
            selectedText = (selectField != null) ? selectField.get() : null;
            isSelected = (selectedText != null) ? selectedText.equals(text) : false;
        }
        // Runs only on the first pass or after invalidateAll, since the listener never changes.
        if ((dirtyFlags & 0x10L) != 0) {
            this.itemRoot.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            this.itemRoot.setSelected(isSelected);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, text);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // localize variables for thread safety
        ItemClickListener clickHandler = mClickHandler;
        // With no handler the click is ignored; otherwise the handler gets the clicked view and
        // mText as it is at click time, not as of the last bind.
        boolean hasClickHandler = (clickHandler) != (null);
        String text = mText;

        if (hasClickHandler) {
            clickHandler.onItemClick(view, text);
        }
    }
    // dirty bits for observed fields and variables; the highest bit requests a full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
