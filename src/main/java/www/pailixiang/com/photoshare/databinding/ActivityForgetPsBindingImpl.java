/*
 * Keeps the forget-password screen in sync with a ForgetPsViewModel through one bitmask of dirty
 * flags. Setters and LiveData callbacks only set bits and ask for a rebind, and executeBindings
 * later takes and clears the mask under the lock. It then reads just the view model values that
 * the set bits select and pushes them into the views. The state LiveData drives the get-code view:
 * state 0 shows a fixed string resource, any other value shows the hint LiveData, and state 1
 * disables the view. Two inverse listeners carry typed text from the two input fields back into
 * the code and phone LiveData, which closes a two-way loop.
 */
package www.pailixiang.com.photoshare.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import www.uphoto.cn.photoshare.R;

public class ActivityForgetPsBindingImpl extends ActivityForgetPsBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives the two views without binding tags their slots in the bindings array, the title bar at
     * 5 and the username float label at 6. The tagged views fill slots 0 to 4.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 5);
        sViewsWithIds.put(www.pailixiang.com.photoshare.R.id.username_float_label, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener usernameChangeListener = new androidx.databinding.InverseBindingListener() {
        // Runs on each edit of usernameInput, because executeBindings attaches it through
        // setTextWatcher on a full invalidation.
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.code
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(usernameInput);
            // viewModel
            www.pailixiang.com.photoshare.viewmodel.ForgetPsViewModel viewModel = ActivityForgetPsBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.code
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCodeLiveData = null;
            // viewModel.code != null
            boolean viewModelCodeJavaLangObjectNull = false;

            // Both null checks drop an edit made before a view model is set, or while its code
            // LiveData is null, without an exception.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelCodeLiveData = viewModel.getCodeLiveData();

                viewModelCodeJavaLangObjectNull = (viewModelCodeLiveData) != (null);
                if (viewModelCodeJavaLangObjectNull) {

                    // setValue notifies this binding's observer on the same LiveData, which sets
                    // flag 0x4. The next pass then writes the value back into usernameInput.
                    viewModelCodeLiveData.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    public androidx.databinding.InverseBindingListener passwordChangeListener = new androidx.databinding.InverseBindingListener() {
        // Follows the same path as the username listener, but reads passwordInput and writes
        // viewModel.phone. A null view model or a null phone LiveData drops the edit.
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.phone
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordInput);
            // viewModel
            www.pailixiang.com.photoshare.viewmodel.ForgetPsViewModel viewModel = ActivityForgetPsBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.phone
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneLiveData = null;
            // viewModel.phone != null
            boolean viewModelPhoneJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPhoneLiveData = viewModel.getPhoneLiveData();

                viewModelPhoneJavaLangObjectNull = (viewModelPhoneLiveData) != (null);
                if (viewModelPhoneJavaLangObjectNull) {

                    viewModelPhoneLiveData.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    // General
    public long mDirtyFlags = -1L;

    /**
     * mapBindings fills seven slots: slots 0 to 4 from the tagged views and slots 5 and 6 from
     * sViewsWithIds.
     */
    public ActivityForgetPsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    };
    public ActivityForgetPsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed LiveData fields. It matches local ids 0 to 3 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[3]
            , (www.pailixiang.com.photoshare.view.ClearableEditText) bindings[2]
            , (www.pailixiang.com.photoshare.view.ClearableEditText) bindings[1]
            , (android.widget.Button) bindings[4]
            , (www.pailixiang.com.photoshare.view.TitleBar) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.getCodeText.setTag(null);
        this.usernameInput.setTag(null);
        this.passwordInput.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with flag 0x40. Each input mask tested in
        // executeBindings includes 0x40, so the first pass binds everything and installs the text
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x40 alone already selects every binding step.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x40 from invalidateAll, means executeBindings still has work
            // to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 3 selects the view model and id 2 the listener. Any other id changes nothing and
        // returns false.
        boolean variableSet = true;
            if (3 == variableId) {
                setViewModel((www.pailixiang.com.photoshare.viewmodel.ForgetPsViewModel) variable);
            }
            else if (2 == variableId) {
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
            // Flag 0x20 matches only the 0x60 mask, so a new listener re-wires clicks without
            // reading any LiveData.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable www.pailixiang.com.photoshare.viewmodel.ForgetPsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Flag 0x10 is part of the 0x53, 0x54 and 0x58 masks. A new view model therefore
            // re-reads state, code and phone and moves the observers onto its LiveData objects.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the registrations in executeBindings: 0 is hint, 1 state, 2 code and 3
        // phone. An unknown id reports no change.
        switch (localFieldId) {
            case 0 :
                return onButtonTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onCountdownChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onUsernameChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onPasswordChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onButtonTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelHintLiveData, int fieldId) {
        // Only fieldId 0 sets a bit, and other ids return false. A hint change re-runs the 0x53
        // block, which reads state again and resets the text but not the enabled state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onCountdownChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelStateLiveData, int fieldId) {
        // Bit 0x2 falls in both the 0x53 and 0x52 masks, so a state change refreshes both the text
        // and the enabled state of getCodeText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onUsernameChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCodeLiveData, int fieldId) {
        // Bit 0x4 selects only the code read and the setText on usernameInput.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onPasswordChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhoneLiveData, int fieldId) {
        // Bit 0x8 selects only the phone read and the setText on passwordInput.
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
        long dirtyFlags = 0;
        // Takes a copy of the flags and clears them under the lock. Bits set by changes that
        // arrive during this pass stay for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        www.pailixiang.com.photoshare.viewmodel.ForgetPsViewModel viewModel = this.viewModel;
        handler.RefreshClickListener listener = this.listener;
        boolean getCodeEnabled = false;
        boolean viewModelCountdownZero = false;
        java.lang.String viewModelCodeLiveDataGetValue = null;
        java.lang.String viewModelPhoneLiveDataGetValue = null;
        java.lang.String viewModelHintLiveDataGetValue = null;
        java.lang.String getCodeTextValue = null;

        // 0x5f combines every input that needs a view model read. A pass with only the listener
        // bit 0x20 skips this block.
        if ((dirtyFlags & 0x5fL) != 0) {

                if ((dirtyFlags & 0x53L) != 0) {
                        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelStateLiveData = null;

                        if (viewModel != null) {
                            // read viewModel.state
                            viewModelStateLiveData = viewModel.getStateLiveData();
                        }
                        updateLiveDataRegistration(1, viewModelStateLiveData);

                        // The unboxing helper turns a missing view model, a missing LiveData or a
                        // null value into 0. Those cases therefore show the getCode string and
                        // leave the view enabled.
                        int viewModelState = androidx.databinding.ViewDataBinding.safeUnbox(
                                viewModelStateLiveData != null ? viewModelStateLiveData.getValue() : null);

                        // read viewModel.state.liveData == 0
                        viewModelCountdownZero = viewModelState == 0;
                        // These local bits let later steps test the branch by mask: 0x100 for
                        // state 0 and 0x80 for any other state. Only 0x80 leads to reading the
                        // hint.
                        if(viewModelCountdownZero) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }

                        // the button is enabled unless the state is 1
                        getCodeEnabled = (dirtyFlags & 0x52L) != 0 && viewModelState != 1;
                }
                if ((dirtyFlags & 0x54L) != 0) {
                        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCodeLiveData = null;

                        if (viewModel != null) {
                            // read viewModel.code
                            viewModelCodeLiveData = viewModel.getCodeLiveData();
                        }
                        // Registering the current LiveData, or null, moves this binding's observer
                        // off any code LiveData it watched before.
                        updateLiveDataRegistration(2, viewModelCodeLiveData);

                        if (viewModelCodeLiveData != null) {
                            // read viewModel.code.liveData
                            viewModelCodeLiveDataGetValue = viewModelCodeLiveData.getValue();
                        }
                }
                if ((dirtyFlags & 0x58L) != 0) {
                        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneLiveData = null;

                        if (viewModel != null) {
                            // read viewModel.phone
                            viewModelPhoneLiveData = viewModel.getPhoneLiveData();
                        }
                        updateLiveDataRegistration(3, viewModelPhoneLiveData);

                        if (viewModelPhoneLiveData != null) {
                            // read viewModel.phone.liveData
                            viewModelPhoneLiveDataGetValue = viewModelPhoneLiveData.getValue();
                        }
                }
        }
        // Reached only in a pass where state was read and found non-zero, so the hint is read and
        // registered only when it will be displayed.
        if ((dirtyFlags & 0x80L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelHintLiveData = null;

                if (viewModel != null) {
                    // read viewModel.hint
                    viewModelHintLiveData = viewModel.getHintLiveData();
                }
                updateLiveDataRegistration(0, viewModelHintLiveData);

                if (viewModelHintLiveData != null) {
                    // read viewModel.hint.liveData
                    viewModelHintLiveDataGetValue = viewModelHintLiveData.getValue();
                }
        }
        if ((dirtyFlags & 0x53L) != 0) {
                // state == 0 shows the "get code" text, otherwise the hint
                getCodeTextValue = viewModelCountdownZero
                        ? getCodeText.getResources().getString(www.pailixiang.com.photoshare.R.string.getCode)
                        : viewModelHintLiveDataGetValue;
        }
        // batch finished
        if ((dirtyFlags & 0x52L) != 0) {
            // Gated on 0x52, so a change that touches only the hint leaves the enabled state as it
            // was.
            this.getCodeText.setEnabled(getCodeEnabled);
        }
        if ((dirtyFlags & 0x53L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.getCodeText, getCodeTextValue);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // One listener serves both the get-code view, through bindClick, and the submit
            // button. Both are set whenever the listener changes or the whole binding is
            // invalidated.
            binding.BindingAdapters.bindClick(this.getCodeText, listener);
            this.submitButton.setOnClickListener(listener);
        }
        // Pushes viewModel.code into usernameInput, the reverse direction of
        // usernameChangeListener.
        if ((dirtyFlags & 0x54L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameInput, viewModelCodeLiveDataGetValue);
        }
        // Runs only on a full invalidation. The watchers stay attached afterwards and forward
        // every edit to the two inverse listeners.
        if ((dirtyFlags & 0x40L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.usernameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, usernameChangeListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordChangeListener);
        }
        // Pushes viewModel.phone into passwordInput, the reverse direction of
        // passwordChangeListener.
        if ((dirtyFlags & 0x58L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, viewModelPhoneLiveDataGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.hint.liveData
        flag 1 (0x2L): viewModel.state.liveData
        flag 2 (0x4L): viewModel.code.liveData
        flag 3 (0x8L): viewModel.phone.liveData
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): listener
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.state.liveData != 0
        flag 8 (0x100L): viewModel.state.liveData == 0
    flag mapping end*/
}
