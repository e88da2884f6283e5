/*
 * Keeps a password-entry screen in two-way sync with MdPsEndViewModel: the password and
 * confirm-password LiveData values are written into inputField and editText, and the two
 * InverseBindingListener fields push typed text back into those LiveData. Every change source
 * (setViewModel, setBean, a LiveData update, invalidateAll) only ORs a bit into mDirtyFlags and
 * asks for a rebind. executeBindings then reads and clears the bits under the lock and refreshes
 * only the views whose masks match. The bean is handed to BindingAdapters.bindClick for the
 * button.
 */
package www.pailixiang.com.photoshare.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputLayout;

import handler.RefreshClickListener;

import binding.BindingAdapters;

import www.pailixiang.com.photoshare.view.ClearableEditText;
import www.pailixiang.com.photoshare.view.TitleBar;
import www.pailixiang.com.photoshare.viewmodel.MdPsEndViewModel;
import www.uphoto.cn.photoshare.R;

public class ActivityMdPsEndBindingImpl extends ActivityMdPsEndBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views listed here have no binding expressions but are still looked up by id, landing in
        // slots 4 and 5 of the bindings array; slots 0 to 3 hold the views that do have
        // expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 4);
        sViewsWithIds.put(www.pailixiang.com.photoshare.R.id.username_float_label, 5);
    }
    // views
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ClearableEditText inputField;
    // listeners
    public InverseBindingListener confirmPasswordFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each text change of editText once executeBindings has installed it under
            // flag 0x10. The text reaches viewModel.getConfirmPassword() only when both the view
            // model and that LiveData are non-null, so edits made before setViewModel are dropped.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            // viewModel
            MdPsEndViewModel viewModel = mViewModel;
            // viewModel.getConfirmPassword()
            MutableLiveData<String> viewModelConfirmPassword = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getConfirmPassword() != null
            boolean viewModelConfirmPasswordJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelConfirmPassword = viewModel.getConfirmPassword();

                viewModelConfirmPasswordJavaLangObjectNull = (viewModelConfirmPassword) != (null);
                if (viewModelConfirmPasswordJavaLangObjectNull) {

                    // setValue notifies the observer registered in slot 1, which sets flag 0x2 and
                    // schedules a rebind that writes the value back into editText.
                    viewModelConfirmPassword.setValue(((String) (callbackArg_0)));
                }
            }
        }
    };
    public InverseBindingListener inputFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Mirrors the listener above for inputField, feeding viewModel.getPassword(), whose
            // observer sits in slot 0 and sets flag 0x1.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(inputFieldOf(ActivityMdPsEndBindingImpl.this));
            // localize variables for thread safety
            // viewModel
            MdPsEndViewModel viewModel = mViewModel;
            // viewModel.getPassword()
            MutableLiveData<String> viewModelPassword = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getPassword() != null
            boolean viewModelPasswordJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPassword = viewModel.getPassword();

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {

                    viewModelPassword.setValue(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * One bit per source, as in the flag mapping at the end of the class. The constructor's
     * invalidateAll replaces the -1 start value with 0x10.
     */
    public long mDirtyFlags = -1L;

    public ActivityMdPsEndBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 6-slot array, one entry for each view
        // this binding keeps.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityMdPsEndBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: password in slot 0 and confirmPassword in slot
        // 1, matching onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (ClearableEditText) bindings[2]
            , (Button) bindings[3]
            , (TitleBar) bindings[4]
            , (TextInputLayout) bindings[5]
            );
        // Clearing the tags removes the lookup markers from the views, leaving their tags free for
        // other use.
        this.editText.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.inputField = (ClearableEditText) bindings[1];
        this.inputField.setTag(null);
        this.button.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills both fields, installs the text
        // watchers and binds the click.
        invalidateAll();
    }

    public static ClearableEditText inputFieldOf(ActivityMdPsEndBindingImpl impl) {
        return impl.inputField;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 is part of every mask tested in executeBindings,
                // so this one bit forces every step to run.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are read under the same lock the setters write under.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids: 3 = viewModel, 2 = bean
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 3 and 2 are this layout's viewModel and bean variables.
        if (3 == variableId) {
            setViewModel((MdPsEndViewModel) variable);
        }
        else if (2 == variableId) {
            setBean((RefreshClickListener) variable);
        }
        else {
            // Any other id returns false, telling the caller this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MdPsEndViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Example: with only 0x4 set, the masks 0x15 and 0x16 both match, so both passwords
            // are re-read and re-registered. 0x18 does not match, so the click binding is left
            // alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setBean(@Nullable RefreshClickListener bean) {
        this.mBean = bean;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index passed to updateLiveDataRegistration; any other slot is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPassword((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelConfirmPassword((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelPassword(MutableLiveData<String> viewModelPassword, int fieldId) {
        // Only fieldId 0, a change of the LiveData value itself, marks the field dirty. Other ids
        // return false so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelConfirmPassword(MutableLiveData<String> viewModelConfirmPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing inside the lock means a change that arrives while views are being updated
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field currentViewModel
        MdPsEndViewModel currentViewModel = mViewModel;
        // field currentBean
        RefreshClickListener currentBean = mBean;
        // viewModel.getPassword()
        MutableLiveData<String> viewModelPassword = null;
        // viewModel.getPassword().getValue()
        String string2 = null;
        // viewModel.getConfirmPassword()
        MutableLiveData<String> viewModelConfirmPassword = null;
        // viewModel.getConfirmPassword().getValue()
        String string3 = null;

        // 0x17 is every flag except bean. A bean-only change (0x8) therefore skips all LiveData
        // work.
        if ((dirtyFlags & 0x17L) != 0) {

                    if ((dirtyFlags & 0x15L) != 0) {

                                if (currentViewModel != null) {
                                    // read viewModel.getPassword()
                                    viewModelPassword = currentViewModel.getPassword();
                                }
                                // Moves observer slot 0 to the current LiveData, or drops it when
                                // that is null, so replacing the view model stops updates from the
                                // old one.
                                updateLiveDataRegistration(0, viewModelPassword);

                                if (viewModelPassword != null) {
                                    // read viewModel.getPassword().getValue()
                                    string2 = viewModelPassword.getValue();
                                }
                    }

                    if ((dirtyFlags & 0x16L) != 0) {

                                if (currentViewModel != null) {
                                    // read viewModel.getConfirmPassword()
                                    viewModelConfirmPassword = currentViewModel.getConfirmPassword();
                                }
                                // Same for slot 1 and the confirm-password LiveData.
                                updateLiveDataRegistration(1, viewModelConfirmPassword);

                                if (viewModelConfirmPassword != null) {
                                    // read viewModel.getConfirmPassword().getValue()
                                    string3 = viewModelConfirmPassword.getValue();
                                }
                    }
        }
        // batch finished

        if ((dirtyFlags & 0x16L) != 0) {

            // string3 stays null when there is no view model or no LiveData, so the field is set
            // to null text.
            TextViewBindingAdapter.setText(this.editText, string3);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Runs only on a full invalidation, so each field gets its change listener once, not
            // on every rebind.
            TextViewBindingAdapter.setTextWatcher(this.editText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, confirmPasswordFieldandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.inputField, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, inputFieldandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            TextViewBindingAdapter.setText(this.inputField, string2);
        }
        // Example: after setBean alone the flags are 0x8, and 0x8 & 0x18 is non-zero, so this is
        // the only step that runs.
        if ((dirtyFlags & 0x18L) != 0) {

            BindingAdapters.bindClick(this.button, currentBean);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.password
        flag 1 (0x2L): viewModel.confirmPassword
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): bean
        flag 4 (0x10L): null
    flag mapping end*/
}
