/*
 * Concrete binding for ablum_manager_fragment that writes the view model's orgDomain field into
 * pathView and hands the click handler to actionView and hintView. Each setter or field change ORs
 * a bit into dirtyFlags and requests a rebind; executeBindings later takes and clears the bits and
 * redoes only the work whose mask they hit. The orgDomain field is watched in local slot 0, so a
 * later set on it marks bit 0x1 and refreshes the text without a new view model.
 */
package www.pailixiang.com.photoshare.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.BindingAdapters;
import handler.RefreshClickListener;

import www.pailixiang.com.photoshare.R;

public class AblumManagerFragmentBindingImpl extends AblumManagerFragmentBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; slots 0 to 3 have no entry, so mapBindings
        // finds those views by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 4);
        sViewsWithIds.put(www.pailixiang.com.photoshare.R.id.textView37, 5);
        sViewsWithIds.put(www.pailixiang.com.photoshare.R.id.textView36, 6);
        sViewsWithIds.put(www.pailixiang.com.photoshare.R.id.imageView4, 7);
        sViewsWithIds.put(www.pailixiang.com.photoshare.R.id.textView6, 8);
        sViewsWithIds.put(www.pailixiang.com.photoshare.R.id.imageView3, 9);
        sViewsWithIds.put(www.pailixiang.com.photoshare.R.id.textView3, 10);
        sViewsWithIds.put(www.pailixiang.com.photoshare.R.id.textView4, 11);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    // dirty flag
    public long dirtyFlags = -1L;
    public AblumManagerFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count, one more than the highest index, 11, used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public AblumManagerFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass in its parameter order, e.g. slot 9 becomes thumbnailView and
        // slot 1 pathView; the 1 is the single observed field, orgDomain.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (www.pailixiang.com.photoshare.view.TitleBar) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionView.setTag(null);
        this.pathView.setTag(null);
        this.hintView.setTag(null);
        // Attaches this binding to the root so a later lookup on that view returns it.
        setRootTag(root);
        // Replaces the starting -1 with the full-rebind bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 lies in both masks 0xb and 0xc, so the next pass rereads orgDomain and
                // rebinds both clicks.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 3 and 2 select the view model and the handler; any other id returns false and
        // changes nothing.
        if (3 == variableId) {
            setViewModel((www.pailixiang.com.photoshare.fragment.AblumManagerViewModel) variable);
        }
        else if (2 == variableId) {
            setEventHandler((RefreshClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable www.pailixiang.com.photoshare.fragment.AblumManagerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 falls only in mask 0xb, so just the orgDomain text is redone.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setEventHandler(@Nullable RefreshClickListener EventHandler) {
        this.eventHandler = EventHandler;
        synchronized(this) {
            // 0x4 falls only in 0xc: with flags 0x4, 0x4 & 0xb is 0, so orgDomain is not reread
            // and only the two clicks are rebound.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelField(androidx.databinding.ObservableField<java.lang.String> ViewModelField, int fieldId) {
        // fieldId 0 means the whole value changed, which is what ObservableField.set reports;
        // other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock lets a change that arrives mid-pass set
            // fresh bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelField = null;
        www.pailixiang.com.photoshare.fragment.AblumManagerViewModel viewModel = mViewModel;
        RefreshClickListener eventHandler = this.eventHandler;
        androidx.databinding.ObservableField<java.lang.String> viewModelField1 = null;

        if ((dirtyFlags & 0xbL) != 0) {


                if (viewModel != null) {
                    // read viewModel.orgDomain
                    viewModelField1 = viewModel.getOrgDomain();
                }
                // Registers orgDomain in slot 0 and drops the field watched before; with a null
                // view model the slot is cleared and pathView gets null text.
                updateRegistration(0, viewModelField1);


                if (viewModelField1 != null) {
                    // read viewModel.orgDomain.get()
                    viewModelField = viewModelField1.get();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            BindingAdapters.bindClick(this.actionView, eventHandler);
            BindingAdapters.bindClick(this.hintView, eventHandler);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pathView, viewModelField);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.orgDomain
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): eventHandler
        flag 3 (0x8L): null
    flag mapping end*/
}
