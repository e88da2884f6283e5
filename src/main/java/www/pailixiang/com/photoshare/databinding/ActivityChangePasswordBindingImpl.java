/*
 * Binds three text fields to the oldPassword, newPassword and confirmPassword LiveData of a
 * ChangePsViewModel in both directions, and attaches a RefreshClickListener to submitButton.
 * Setters and LiveData callbacks do not touch views: they only set bits in mDirtyFlags and ask for
 * a rebind. executeBindings later takes and clears those bits and pushes only the affected values
 * into the views. Typed text flows the other way through three InverseBindingListener fields,
 * which write it into the matching LiveData. mDirtyFlags is the shared state, and every read or
 * write of it locks on the binding itself.
 */
package www.pailixiang.com.photoshare.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import binding.BindingAdapters;

import handler.RefreshClickListener;

import www.uphoto.cn.photoshare.R;

public class ActivityChangePasswordBindingImpl extends ActivityChangePasswordBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to binding slots 5 and 6 so that mapBindings can also fill those slots;
        // the title bar and the float label are reached this way rather than through a binding
        // tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 5);
        sViewsWithIds.put(www.pailixiang.com.photoshare.R.id.username_float_label, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final www.pailixiang.com.photoshare.view.ClearableEditText mboundView1;
    @NonNull
    public final www.pailixiang.com.photoshare.view.ClearableEditText mboundView2;
    // two-way binding: text of ps -> viewModel.confirmPassword
    public InverseBindingListener inputFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The view model is read from mViewModel on every text change, so the listener follows
            // whichever view model is set at that moment. If the view model or its confirmPassword
            // LiveData is null, the typed text is dropped and nothing is stored.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(ps);
            // viewModel.confirmPassword
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelConfirmPassword = null;
            // viewModel
            www.pailixiang.com.photoshare.viewmodel.ChangePsViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.confirmPassword != null
            boolean viewModelConfirmPasswordJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelConfirmPassword = viewModel.getConfirmPassword();

                viewModelConfirmPasswordJavaLangObjectNull = (viewModelConfirmPassword) != (null);
                if (viewModelConfirmPasswordJavaLangObjectNull) {

                    viewModelConfirmPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // two-way binding: text of mboundView1 -> viewModel.oldPassword
    public InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // viewModel.oldPassword
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOldPassword = null;
            // viewModel
            www.pailixiang.com.photoshare.viewmodel.ChangePsViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.oldPassword != null
            boolean viewModelOldPasswordJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelOldPassword = viewModel.getOldPassword();

                viewModelOldPasswordJavaLangObjectNull = (viewModelOldPassword) != (null);
                if (viewModelOldPasswordJavaLangObjectNull) {

                    // MutableLiveData.setValue must run on the main thread; text-change callbacks
                    // arrive there, so the typed old password reaches observers at once.
                    viewModelOldPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // two-way binding: text of mboundView2 -> viewModel.newPassword
    public InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // viewModel.newPassword
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNewPassword = null;
            // viewModel
            www.pailixiang.com.photoshare.viewmodel.ChangePsViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.newPassword != null
            boolean viewModelNewPasswordJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelNewPassword = viewModel.getNewPassword();

                viewModelNewPasswordJavaLangObjectNull = (viewModelNewPassword) != (null);
                if (viewModelNewPasswordJavaLangObjectNull) {

                    // Same null rule as the other two listeners: with no view model or no
                    // newPassword LiveData, the edit stays only in the view.
                    viewModelNewPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityChangePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into an array of 7 slots, 0 to 6, which matches the
        // highest index used by the other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, 0 to 2, that executeBindings registers LiveData
        // into. Slots 3 to 6 go to the base class as ps, submitButton, the title bar and the float
        // label.
        super(bindingComponent, root, 3
            , (www.pailixiang.com.photoshare.view.ClearableEditText) bindings[3]
            , (android.widget.Button) bindings[4]
            , (www.pailixiang.com.photoshare.view.TitleBar) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            );
        // Clears the tags of views found through binding tags; the title bar and float label were
        // found by id and are left alone.
        this.ps.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (www.pailixiang.com.photoshare.view.ClearableEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (www.pailixiang.com.photoshare.view.ClearableEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // Runs after the field initializers, so it replaces the all-ones starting value of
        // mDirtyFlags with the single full-pass bit and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask tested in executeBindings, so a full pass rereads all
                // three passwords, rebinds the click handler and attaches the text watchers.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set during a pass that is still running, counts as
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable ids 3 and 2 are known here; any other id returns false so the caller can
        // tell that the layout has no such variable.
        if (3 == variableId) {
            setViewModel((www.pailixiang.com.photoshare.viewmodel.ChangePsViewModel) variable);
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
    public void setViewModel(@Nullable www.pailixiang.com.photoshare.viewmodel.ChangePsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in the 0x29, 0x2a and 0x2c masks but not 0x30. For example, a new view
            // model makes the next pass reread and re-register all three LiveData fields while
            // leaving the click binding untouched.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setEventHandler(@Nullable RefreshClickListener Handler) {
        this.mEventHandler = Handler;
        synchronized(this) {
            // Bit 0x10 appears only in mask 0x30, so a new handler reruns bindClick alone.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is newPassword, 1
        // confirmPassword and 2 oldPassword. An unknown slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNewPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelConfirmPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelOldPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelOldPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOldPassword, int fieldId) {
        // fieldId 0 marks a change of the whole LiveData value; it sets bit 0x4 so that only the
        // oldPassword text is pushed again. A true result reports that a rebind is needed.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeViewModelNewPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNewPassword, int fieldId) {
        // Sets 0x1, which only masks 0x29 and 0x2f catch, so just the newPassword field is
        // refreshed.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeViewModelConfirmPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelConfirmPassword, int fieldId) {
        // Sets 0x2, caught by 0x2a and 0x2f, so only the text of ps is refreshed from
        // confirmPassword.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step, so a change that arrives while views
        // are being updated sets fresh bits and is handled in the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNewPasswordGetValue = null;
        www.pailixiang.com.photoshare.viewmodel.ChangePsViewModel viewModel = mViewModel;
        java.lang.String viewModelConfirmPasswordGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNewPassword = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelConfirmPassword = null;
        java.lang.String viewModelOldPasswordGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOldPassword = null;
        RefreshClickListener handler = mEventHandler;

        // 0x2f is every bit except the handler bit 0x10, so a pass caused only by setEventHandler
        // skips all LiveData reads.
        if ((dirtyFlags & 0x2fL) != 0) {

            // 0x29 is newPassword, viewModel and all. For example, typing a new value sets only
            // 0x1, so this block runs while the confirm and old blocks are skipped.
            if ((dirtyFlags & 0x29L) != 0) {
                if (viewModel != null) {
                    // read viewModel.newPassword
                    viewModelNewPassword = viewModel.getNewPassword();
                }
                // Registers the current LiveData in slot 0, replacing any earlier one; with no
                // view model the slot is given null and the old LiveData is no longer observed.
                updateLiveDataRegistration(0, viewModelNewPassword);

                if (viewModelNewPassword != null) {
                    // read viewModel.newPassword.getValue()
                    viewModelNewPasswordGetValue = viewModelNewPassword.getValue();
                }
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.confirmPassword
                    viewModelConfirmPassword = viewModel.getConfirmPassword();
                }
                updateLiveDataRegistration(1, viewModelConfirmPassword);

                if (viewModelConfirmPassword != null) {
                    // read viewModel.confirmPassword.getValue()
                    viewModelConfirmPasswordGetValue = viewModelConfirmPassword.getValue();
                }
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.oldPassword
                    viewModelOldPassword = viewModel.getOldPassword();
                }
                updateLiveDataRegistration(2, viewModelOldPassword);

                if (viewModelOldPassword != null) {
                    // read viewModel.oldPassword.getValue()
                    viewModelOldPasswordGetValue = viewModelOldPassword.getValue();
                }
            }
        }
        // With no view model the value is null, so the field is set from null.
        if ((dirtyFlags & 0x2aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ps, viewModelConfirmPasswordGetValue);
        }
        // The watchers are attached only on a full pass. Changing the view model later needs no
        // new wiring, because each listener reads mViewModel when it fires.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.ps, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputFieldandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelOldPasswordGetValue);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelNewPasswordGetValue);
        }
        // Runs on a full pass or after setEventHandler; a null handler is passed on to bindClick
        // as it is.
        if ((dirtyFlags & 0x30L) != 0) {

            BindingAdapters.bindClick(this.submitButton, handler);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.newPassword
        flag 1 (0x2L): viewModel.confirmPassword
        flag 2 (0x4L): viewModel.oldPassword
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): handler
        flag 5 (0x20L): all
    flag mapping end*/
}
