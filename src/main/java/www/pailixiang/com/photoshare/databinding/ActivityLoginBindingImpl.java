/*
 * Implements the login binding with a bit set of pending changes, and each executeBindings pass
 * applies only the view updates those bits select. Setters and LiveData change callbacks OR bits
 * into mDirtyFlags under the object lock and request a rebind. executeBindings takes and clears
 * the bits, re-reads the view model's four LiveData fields, re-registers observers on them, and
 * pushes the values into the text views and the check box. Three InverseBindingListener fields
 * work the other way, copying user edits back into the view model's LiveData. Listeners and
 * watchers are installed only on a pass that carries the all flag, which the constructor sets
 * through invalidateAll.
 */
package www.pailixiang.com.photoshare.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import binding.BindingAdapters;

import handler.RefreshClickListener;

import www.pailixiang.com.photoshare.R;
import www.pailixiang.com.photoshare.viewmodel.LoginViewModel;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts, so no include mapping is passed to mapBindings.
        sIncludes = null;
        // Places four views with ids into binding slots 8 to 11. None of them is updated in
        // executeBindings, but each is handed to the superclass as a field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView, 8);
        sViewsWithIds.put(R.id.linearLayout, 9);
        sViewsWithIds.put(R.id.username_float_label, 10);
        sViewsWithIds.put(R.id.password_float_label, 11);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Runs when the check box's checked state changes and writes the new state into
     * agreementChecked. It does nothing if the view model or that LiveData is null. It is
     * registered only on an all pass of executeBindings.
     */
    public androidx.databinding.InverseBindingListener rememberandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.agreementChecked
            boolean callbackArg_0 = rememberCheckBox.isChecked();
            // localize variables for thread safety
            // viewModel
            LoginViewModel viewModel = mViewModel;
            // viewModel.getAgreementChecked() != null
            boolean viewModelGetAgreementCheckedJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getAgreementChecked()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelGetAgreementChecked = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelGetAgreementChecked = viewModel.getAgreementChecked();

                viewModelGetAgreementCheckedJavaLangObjectNull = (viewModelGetAgreementChecked) != (null);
                if (viewModelGetAgreementCheckedJavaLangObjectNull) {




                    // setValue notifies this binding's observer on slot 1, which sets bit 0x2 and
                    // schedules a rebind that pushes the same value back.
                    // CompoundButtonBindingAdapter.setChecked ignores an unchanged state, so this
                    // does not loop.
                    viewModelGetAgreementChecked.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Text watcher callback for usernameInput. It reads the current text as a String and stores it
     * in the LiveData fetched below, and skips the write when the view model or that LiveData is
     * null.
     */
    public androidx.databinding.InverseBindingListener usernameInputInputTypeNumberAndroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(usernameInput);
            // localize variables for thread safety
            // viewModel.getPassword()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGetPassword = null;
            // viewModel.getPassword() != null
            boolean viewModelGetPasswordJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            LoginViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelGetPassword = viewModel.getPassword();

                viewModelGetPasswordJavaLangObjectNull = (viewModelGetPassword) != (null);
                if (viewModelGetPasswordJavaLangObjectNull) {




                    // The write triggers an observer callback and a rebind.
                    // TextViewBindingAdapter.setText returns without touching the view when the
                    // text is unchanged, which stops an edit loop and leaves the cursor in place.
                    viewModelGetPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Text watcher callback for passwordInput, with the same null checks as the listener above; it
     * writes into the LiveData returned by getPhoneNumber.
     */
    public androidx.databinding.InverseBindingListener passwordInputInputTypeNumberAndroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.username
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordInput);
            // localize variables for thread safety
            // viewModel.getPhoneNumber()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGetPassword = null;
            // viewModel.getPhoneNumber() != null
            boolean viewModelGetPasswordJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            LoginViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelGetPassword = viewModel.getPhoneNumber();

                viewModelGetPasswordJavaLangObjectNull = (viewModelGetPassword) != (null);
                if (viewModelGetPasswordJavaLangObjectNull) {




                    viewModelGetPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks root and fills a 12-entry array. Slots 0 to 7 come from view tags and
     * slots 8 to 11 come from sViewsWithIds.
     */
    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves one observer slot for each LiveData field, matching localFieldId 0 to 3
        // in onFieldChange and the ids passed to updateLiveDataRegistration. Each bindings index
        // below must match the slot mapBindings assigned to that view.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[5]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (www.pailixiang.com.photoshare.view.ClearableEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            );
        // Clears the tags mapBindings used to find these views. setRootTag then stores this
        // binding on root so it can be looked up from that view.
        this.loginButton.setTag(null);
        this.rememberCheckBox.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.usernameInput.setTag(null);
        this.messageView.setTag(null);
        this.registerView.setTag(null);
        this.forgotPasswordView.setTag(null);
        this.passwordInput.setTag(null);
        setRootTag(root);
        // Sets only the all bit, which every mask in executeBindings includes, so the first pass
        // writes every view and installs every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough, because 0x40 alone already selects every
                // branch.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one added while a pass is running.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids not handled here return false, so a caller that sets variables by id can tell this
        // layout does not declare that variable.
        if (3 == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else if (2 == variableId) {
            setClickHandler((RefreshClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in masks 0x51, 0x52, 0x54 and 0x58, so a new view model re-reads and
            // re-registers all four LiveData fields. It is not in 0x60, so the click listeners
            // stay as they are.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable RefreshClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x20 appears only in mask 0x60, so a new handler resets the click listeners and
            // touches nothing else.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 textApanned, 1
        // agreementChecked, 2 password, 3 the LiveData from getPhoneNumber. A true result makes
        // the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTextApanned((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
            case 1 :
                return onChangeViewModelAgreementChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelUsername((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelTextApanned(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelTextApanned, int fieldId) {
        // Only fieldId 0 sets the flag; any other id returns false and causes no rebind. For
        // example, when textApanned changes, bit 0x1 is set and the next pass runs only the 0x51
        // branches, which refreshes messageView.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelAgreementChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAgreementChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelUsername(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUsername, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and zeroes the flags under the lock, so a change that arrives mid-pass sets new
        // bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence viewModelTextApannedGetValue = null;
        java.lang.String viewModelPasswordGetValue = null;
        LoginViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.CharSequence> viewModelTextApanned = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelAgreementCheckedGetValue = false;
        java.lang.String viewModelUsernameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAgreementChecked = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUsername = null;
        RefreshClickListener clickHandler = mClickHandler;
        java.lang.Boolean viewModelAgreementCheckedGetValue = null;

        // 0x5f is the union of the four LiveData bits, the view model bit and the all bit, so a
        // pass with only 0x20 set skips every read.
        if ((dirtyFlags & 0x5fL) != 0) {
            if ((dirtyFlags & 0x51L) != 0) {

                if (viewModel != null) {
                    // read viewModel.textApanned
                    viewModelTextApanned = viewModel.getTextApanned();
                }
                // This runs even when the LiveData is null. A null drops the observer left on a
                // previous view model's field, and a non-null value starts observing it in slot 0.
                updateLiveDataRegistration(0, viewModelTextApanned);


                if (viewModelTextApanned != null) {
                    // read viewModel.textApanned.getValue()
                    viewModelTextApannedGetValue = viewModelTextApanned.getValue();
                }
            }
            if ((dirtyFlags & 0x52L) != 0) {

                if (viewModel != null) {
                    // read viewModel.agreementChecked
                    viewModelAgreementChecked = viewModel.getAgreementChecked();
                }
                updateLiveDataRegistration(1, viewModelAgreementChecked);


                // A null view model, LiveData or value leaves the Boolean null. safeUnbox then
                // maps it to false, so the check box is unchecked instead of the unboxing
                // throwing.
                if (viewModelAgreementChecked != null) {
                    // read viewModel.agreementChecked.getValue()
                    viewModelAgreementCheckedGetValue = viewModelAgreementChecked.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.agreementChecked.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelAgreementCheckedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAgreementCheckedGetValue);
            }
            if ((dirtyFlags & 0x54L) != 0) {

                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword = viewModel.getPassword();
                }
                updateLiveDataRegistration(2, viewModelPassword);


                if (viewModelPassword != null) {
                    // read viewModel.password.getValue()
                    viewModelPasswordGetValue = viewModelPassword.getValue();
                }
            }
            if ((dirtyFlags & 0x58L) != 0) {

                if (viewModel != null) {
                    // read viewModel.username
                    viewModelUsername = viewModel.getPhoneNumber();
                }
                updateLiveDataRegistration(3, viewModelUsername);


                if (viewModelUsername != null) {
                    // read viewModel.username.getValue()
                    viewModelUsernameGetValue = viewModelUsername.getValue();
                }
            }
        }
        // clickHandler may be null, and passing null to setOnClickListener removes any earlier
        // listener from those views.
        if ((dirtyFlags & 0x60L) != 0) {

            BindingAdapters.bindClick(this.loginButton, clickHandler);
            this.usernameInput.setOnClickListener(clickHandler);
            this.registerView.setOnClickListener(clickHandler);
            this.forgotPasswordView.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rememberCheckBox, androidxDatabindingViewDataBindingSafeUnboxViewModelAgreementCheckedGetValue);
        }
        // These are installed only on an all pass, so they are not added again each time a value
        // changes. The null argument means no plain checked-change listener, only the inverse one.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rememberCheckBox, null, rememberandroidCheckedAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.usernameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, usernameInputInputTypeNumberAndroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordInputInputTypeNumberAndroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameInput, viewModelPasswordGetValue);
        }
        // textApanned holds a CharSequence, so styled text reaches messageView with its spans
        // intact.
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, (java.lang.CharSequence)viewModelTextApannedGetValue);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, viewModelUsernameGetValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.textApanned
        flag 1 (0x2L): viewModel.agreementChecked
        flag 2 (0x4L): viewModel.password
        flag 3 (0x8L): viewModel.username
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): clickHandler
        flag 6 (0x40L): all
    flag mapping end*/
}
