/*
 * Binds the registration screen's views to a RegisterViewModel and a RefreshClickListener
 * presenter, in both directions. Setters and LiveData change callbacks only set bits in
 * mDirtyFlags and request a rebind; executeBindings later takes and clears those bits under the
 * lock and updates just the views whose bits are set. Each of ten LiveData sources has a local
 * field id from 0 to 9 and the bit 1 shifted left by that id (0x1 to 0x200); 0x400 marks a new
 * view model, 0x800 a new presenter and 0x1000 a full rebind. The inverse listeners carry edits
 * from the five inputs and the check box back into the view model's MutableLiveData.
 */
package www.pailixiang.com.photoshare.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import handler.RefreshClickListener;

import binding.BindingAdapters;

import www.pailixiang.com.photoshare.view.TitleBar;
import www.pailixiang.com.photoshare.viewmodel.RegisterViewModel;
import www.uphoto.cn.photoshare.R;

public class ActivityRegisterBindingImpl extends ActivityRegisterBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no included bindings, so mapBindings nests nothing.
        sIncludes = null;
        // Views that have an id but no binding expression are located by id: the title bar fills
        // slot 22 of the 23-entry bindings array and goes to the superclass constructor without
        // its tag being cleared.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 22);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Slot 19 is kept here rather than in the base class; it is used only as a click target for
     * the presenter.
     */
    @NonNull
    public final android.widget.TextView mboundView19;
    // listeners
    public InverseBindingListener checkBoxListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each checked change of agreeCheckBox once executeBindings has attached it,
            // and copies the state into getAgreed(). If the view model or that LiveData is null,
            // the change is dropped and only the check box holds it.
            boolean callbackArg_0 = agreeCheckBox.isChecked();
            // localize variables for thread safety
            MutableLiveData<Boolean> viewModelMessage = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelMessageJavaLangObjectNull = false;
            // mRegisterView is read once per event, so a view model swapped in later is picked up
            // without attaching the listener again.
            RegisterViewModel viewModel = mRegisterView;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelMessage = viewModel.getAgreed();

                viewModelMessageJavaLangObjectNull = (viewModelMessage) != (null);
                if (viewModelMessageJavaLangObjectNull) {
                    // setValue notifies the field 7 observer, which sets 0x80; the next rebind
                    // calls setChecked with the same value, and the library adapter skips an
                    // unchanged state, so the round trip does not loop.
                    viewModelMessage.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    public InverseBindingListener passwordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies accountInput's text into getName(); executeBindings writes getName() back
            // into the same input, making this a two-way pair.
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(accountInput);
            // localize variables for thread safety
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelEmailJavaLangObjectNull = false;
            RegisterViewModel viewModel = mRegisterView;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelEmail = viewModel.getName();

                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {
                    viewModelEmail.setValue(((String) (callbackArg_0)));
                }
            }
        }
    };
    public InverseBindingListener phoneListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies passwordInput's text into getVerifyCode(), the value executeBindings shows in
            // that input.
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordInput);
            // localize variables for thread safety
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSex = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelSexJavaLangObjectNull = false;
            RegisterViewModel viewModel = mRegisterView;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelSex = viewModel.getVerifyCode();

                viewModelSexJavaLangObjectNull = (viewModelSex) != (null);
                if (viewModelSexJavaLangObjectNull) {
                    viewModelSex.setValue(((String) (callbackArg_0)));
                }
            }
        }
    };
    public InverseBindingListener nameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies confirmInput's text into getPassword(), the value executeBindings shows in
            // that input.
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(confirmInput);
            // localize variables for thread safety
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelPhoneJavaLangObjectNull = false;
            RegisterViewModel viewModel = mRegisterView;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelPhone = viewModel.getPassword();

                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull) {
                    viewModelPhone.setValue(((String) (callbackArg_0)));
                }
            }
        }
    };
    public InverseBindingListener cityListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies codeInput's text into getPhone(), the value executeBindings shows in that
            // input.
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(codeInput);
            // localize variables for thread safety
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRealName = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelRealNameJavaLangObjectNull = false;
            RegisterViewModel viewModel = mRegisterView;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelRealName = viewModel.getPhone();

                viewModelRealNameJavaLangObjectNull = (viewModelRealName) != (null);
                if (viewModelRealNameJavaLangObjectNull) {
                    viewModelRealName.setValue(((String) (callbackArg_0)));
                }
            }
        }
    };
    public InverseBindingListener confirmPasswordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies nameInput's text into getConfirmPassword(), the value executeBindings shows
            // in that input.
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameInput);
            // localize variables for thread safety
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNickname = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelNicknameJavaLangObjectNull = false;
            RegisterViewModel viewModel = mRegisterView;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelNickname = viewModel.getConfirmPassword();

                viewModelNicknameJavaLangObjectNull = (viewModelNickname) != (null);
                if (viewModelNicknameJavaLangObjectNull) {
                    viewModelNickname.setValue(((String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated tree and fills 23 slots, found by binding tags and by the ids
     * in sViewsWithIds; the other constructor does the rest.
     */
    public ActivityRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public ActivityRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of LiveData local fields, matching ids 0 to 9 in onFieldChange and
        // updateLiveDataRegistration. Each cast assumes the slot holds that view type in the
        // layout.
        super(bindingComponent, root, 10
            , (android.widget.TextView) bindings[16]
            , (android.widget.CheckBox) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[11]
            , (android.widget.Button) bindings[21]
            , (www.pailixiang.com.photoshare.view.TitleBar) bindings[22]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // The tags mapBindings used to find each view are cleared once the view is held in a
        // field.
        this.labelTop.setTag(null);
        this.agreeCheckBox.setTag(null);
        this.labelAccount.setTag(null);
        this.labelPassword.setTag(null);
        this.labelConfirm.setTag(null);
        this.accountInput.setTag(null);
        this.passwordInput.setTag(null);
        this.confirmInput.setTag(null);
        this.codeInput.setTag(null);
        this.nameInput.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.submitButton.setTag(null);
        this.labelName.setTag(null);
        this.labelPhone.setTag(null);
        this.labelEmail.setTag(null);
        this.labelCode.setTag(null);
        this.labelNote.setTag(null);
        this.labelTerms.setTag(null);
        this.labelLink.setTag(null);
        this.labelHint.setTag(null);
        this.labelFooter.setTag(null);
        // Links the root view to this binding so it can be found from the view later.
        setRootTag(root);
        // Forces the first executeBindings to be a full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed: 0x1000 is part of every mask executeBindings tests
                // on the snapshot, so it alone makes each view-model read and each view update
                // run.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No included bindings exist, so pending work is only this binding's own dirty bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 goes to setRegisterView and 2 to setPresenter; any other id returns false
        // so the caller knows this layout has no such variable.
        if (3 == variableId) {
            setRegisterView((RegisterViewModel) variable);
        }
        else if (2 == variableId) {
            setPresenter((RefreshClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRegisterView(@Nullable RegisterViewModel ViewModel) {
        this.mRegisterView = ViewModel;
        synchronized(this) {
            // 0x400 is in every view-model mask, so all ten reads re-run and each registration
            // moves to the new view model's LiveData; it is not in the 0x1000 block, so listeners
            // and labels stay as they are.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable RefreshClickListener Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x800 appears only in the presenter mask 0x1800, so a new presenter rebinds click
            // listeners and skips every view-model read.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and each case sets bit 1
        // << id. Returning true tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelAgreement((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelCity((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelAgree((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelSex((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelConfirmPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        // Unknown slots return false, so no rebind is scheduled.
        return false;
    }
    public final boolean onChangeViewModelCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCode, int fieldId) {
        // LiveData observers always report fieldId 0, the whole-object change, so each of these
        // handlers sets its bit on every emission. This one sets 0x1, which re-runs the
        // code-button block (mask 0x1441) and its countdown text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelName, int fieldId) {
        // Slot 1, bit 0x2: re-reads getVerifyCode() into passwordInput.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassword, int fieldId) {
        // Slot 2, bit 0x4: re-reads getCity() into labelAccount.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelAgreement(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAgreement, int fieldId) {
        // Slot 3, bit 0x8: re-reads getConfirmPassword() into nameInput.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPhone(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhone, int fieldId) {
        // Slot 4, bit 0x10: re-reads getName() into accountInput.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelChecked, int fieldId) {
        // Slot 5, bit 0x20: re-reads getAccountType() and updates the selection of labelHint and
        // labelFooter.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCity(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCity, int fieldId) {
        // Slot 6, bit 0x40: re-reads getCodeButtonState(), which sets both the enabled state and
        // the text of labelTop.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelAgree(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAgree, int fieldId) {
        // Slot 7, bit 0x80: re-reads getAgreed() into the check box.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSex(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSex, int fieldId) {
        // Slot 8, bit 0x100: re-reads getPhone() into codeInput.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelConfirmPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelConfirmPassword, int fieldId) {
        // Slot 9, bit 0x200: re-reads getPassword() into confirmInput.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a change that arrives during this pass sets fresh
        // bits and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once, so a setter called mid-pass takes effect on the next pass.
        RegisterViewModel viewModel = mRegisterView;
        RefreshClickListener presenter = mPresenter;
        boolean codeButtonEnabled = false;
        Boolean maleValue = null;
        String nameValue = null;
        String confirmPasswordValue = null;
        boolean showGetCode = false;
        String cityValue = null;
        String verifyCodeValue = null;
        String phoneValue = null;
        boolean agreeChecked = false;
        String passwordValue = null;
        boolean femaleSelected = false;

        // 0x17ff covers bits 0x1 to 0x400 plus 0x1000 but not 0x800, so a presenter-only change
        // skips every view-model read.
        if ((dirtyFlags & 0x17ffL) != 0) {
            if ((dirtyFlags & 0x1402L) != 0) {
                LiveData<String> viewModelVerifyCode = null;
                if (viewModel != null) {
                    viewModelVerifyCode = viewModel.getVerifyCode();
                }
                // Passing null drops the observer on slot 1; passing a different LiveData moves
                // it, so the registrations follow the current view model.
                updateLiveDataRegistration(1, viewModelVerifyCode);
                if (viewModelVerifyCode != null) {
                    verifyCodeValue = viewModelVerifyCode.getValue();
                }
            }
            if ((dirtyFlags & 0x1404L) != 0) {
                LiveData<String> viewModelCity = null;
                if (viewModel != null) {
                    viewModelCity = viewModel.getCity();
                }
                updateLiveDataRegistration(2, viewModelCity);
                if (viewModelCity != null) {
                    cityValue = viewModelCity.getValue();
                }
            }
            if ((dirtyFlags & 0x1408L) != 0) {
                LiveData<String> viewModelConfirmPassword = null;
                if (viewModel != null) {
                    viewModelConfirmPassword = viewModel.getConfirmPassword();
                }
                updateLiveDataRegistration(3, viewModelConfirmPassword);
                if (viewModelConfirmPassword != null) {
                    confirmPasswordValue = viewModelConfirmPassword.getValue();
                }
            }
            if ((dirtyFlags & 0x1410L) != 0) {
                LiveData<String> viewModelName = null;
                if (viewModel != null) {
                    viewModelName = viewModel.getName();
                }
                updateLiveDataRegistration(4, viewModelName);
                if (viewModelName != null) {
                    nameValue = viewModelName.getValue();
                }
            }
            if ((dirtyFlags & 0x1420L) != 0) {
                LiveData<Boolean> viewModelMale = null;
                if (viewModel != null) {
                    viewModelMale = viewModel.getAccountType();
                }
                updateLiveDataRegistration(5, viewModelMale);
                if (viewModelMale != null) {
                    maleValue = viewModelMale.getValue();
                }
                // safeUnbox turns a null Boolean into false, so a null account type leaves
                // maleValue null and makes femaleSelected true.
                femaleSelected = !ViewDataBinding.safeUnbox(maleValue);
            }
            if ((dirtyFlags & 0x1441L) != 0) {
                LiveData<Integer> viewModelCodeState = null;
                if (viewModel != null) {
                    viewModelCodeState = viewModel.getCodeButtonState();
                }
                updateLiveDataRegistration(6, viewModelCodeState);
                // A null view model, LiveData or value unboxes to 0, which reads as the get-code
                // state.
                int codeState = ViewDataBinding.safeUnbox(viewModelCodeState != null ? viewModelCodeState.getValue() : null);
                // state 0 shows the get-code text, other states the countdown text; state 1 disables the button
                codeButtonEnabled = (dirtyFlags & 0x1440L) != 0 && 1 != codeState;
                // Worked cases: state 0 gives enabled, get-code text; state 1 gives disabled,
                // countdown text; state 2 gives enabled, countdown text.
                showGetCode = codeState == 0;
                if (showGetCode) {
                        // 0x4000 and 0x2000 are set only on this local copy after the snapshot;
                        // 0x2000 pulls in the countdown read below.
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x1480L) != 0) {
                LiveData<Boolean> viewModelAgree = null;
                if (viewModel != null) {
                    viewModelAgree = viewModel.getAgreed();
                }
                updateLiveDataRegistration(7, viewModelAgree);
                agreeChecked = ViewDataBinding.safeUnbox(viewModelAgree != null ? viewModelAgree.getValue() : null);
            }
            if ((dirtyFlags & 0x1500L) != 0) {
                LiveData<String> viewModelPhone = null;
                if (viewModel != null) {
                    viewModelPhone = viewModel.getPhone();
                }
                updateLiveDataRegistration(8, viewModelPhone);
                if (viewModelPhone != null) {
                    phoneValue = viewModelPhone.getValue();
                }
            }
            if ((dirtyFlags & 0x1600L) != 0) {
                LiveData<String> viewModelPassword = null;
                if (viewModel != null) {
                    viewModelPassword = viewModel.getPassword();
                }
                updateLiveDataRegistration(9, viewModelPassword);
                if (viewModelPassword != null) {
                    passwordValue = viewModelPassword.getValue();
                }
            }
        }
        // Either a new presenter or a full rebind reattaches the click listeners.
        long presenterFlags = dirtyFlags & 0x1800L;
        String codeButtonText = null;
        if ((dirtyFlags & 0x2000L) != 0) {
            LiveData<String> viewModelCountdownText = null;
            if (viewModel != null) {
                viewModelCountdownText = viewModel.getCountDownText();
            }
            // Slot 0 is registered only while the state is non-zero, so the countdown LiveData is
            // observed just while its text is shown.
            updateLiveDataRegistration(0, viewModelCountdownText);
            if (viewModelCountdownText != null) {
                codeButtonText = viewModelCountdownText.getValue();
            }
        }
        // Example: with state 2 and bit 0x40 set, 0x2000 was added above, codeButtonText holds the
        // countdown value, and it is applied at the setText below.
        long codeStateFlags = dirtyFlags & 0x1441L;
        if (codeStateFlags != 0) {
            if (showGetCode) {
                codeButtonText = this.labelTop.getResources().getString(www.pailixiang.com.photoshare.R.string.getCode);
            }
        }
        else {
            // With no code-state bits, labelTop's text is left untouched, because the setText
            // below is gated on the same bits.
            codeButtonText = null;
        }
        if ((dirtyFlags & 0x1440L) != 0) {
            // A countdown-only change (0x1) skips this step, so the false value codeButtonEnabled
            // gets in that case is never applied.
            this.labelTop.setEnabled(codeButtonEnabled);
        }
        if (codeStateFlags != 0) {
            TextViewBindingAdapter.setText(this.labelTop, codeButtonText);
        }
        if (presenterFlags != 0) {
            // labelTop and labelAccount go through BindingAdapters.bindClick; the other six views
            // receive the presenter directly as their click listener.
            BindingAdapters.bindClick(this.labelTop, presenter);
            BindingAdapters.bindClick(this.labelAccount, presenter);
            this.labelPassword.setOnClickListener(presenter);
            this.labelConfirm.setOnClickListener(presenter);
            this.mboundView19.setOnClickListener(presenter);
            this.submitButton.setOnClickListener(presenter);
            this.labelHint.setOnClickListener(presenter);
            this.labelFooter.setOnClickListener(presenter);
        }
        if ((dirtyFlags & 0x1480L) != 0) {
            // Driven by getAgreed(); checkBoxListener writes user changes back to the same
            // LiveData.
            CompoundButtonBindingAdapter.setChecked(this.agreeCheckBox, agreeChecked);
        }
        // The listeners and fixed labels are attached only on a full rebind. A view-model swap
        // alone (0x400) does not reattach them; it does not need to, since the listeners read
        // mRegisterView on each event.
        if ((dirtyFlags & 0x1000L) != 0) {
            // Each input's text watcher calls its inverse listener on every change; the before, on
            // and after callbacks are left null.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.agreeCheckBox, null, checkBoxListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.accountInput, null, null, null, passwordListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, phoneListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.confirmInput, null, null, null, nameListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, null, cityListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, confirmPasswordListener);
            // Fixed string resources, so they are set only on a full rebind.
            BindingAdapters.bindLabelText(this.labelName, this.labelName.getResources().getString(www.pailixiang.com.photoshare.R.string.in_city));
            BindingAdapters.bindLabelText(this.labelPhone, this.labelPhone.getResources().getString(www.pailixiang.com.photoshare.R.string.in_name));
            BindingAdapters.bindLabelText(this.labelEmail, this.labelEmail.getResources().getString(www.pailixiang.com.photoshare.R.string.in_passw));
            BindingAdapters.bindLabelText(this.labelCode, this.labelCode.getResources().getString(www.pailixiang.com.photoshare.R.string.in_phone));
            BindingAdapters.bindLabelText(this.labelNote, this.labelNote.getResources().getString(www.pailixiang.com.photoshare.R.string.in_phone_code));
            BindingAdapters.bindLabelText(this.labelTerms, this.labelTerms.getResources().getString(www.pailixiang.com.photoshare.R.string.in_passw_cp));
            BindingAdapters.bindLabelText(this.labelLink, this.labelLink.getResources().getString(www.pailixiang.com.photoshare.R.string.in_sex));
        }
        if ((dirtyFlags & 0x1404L) != 0) {
            // labelAccount shows getCity() one way; no inverse listener writes it back.
            TextViewBindingAdapter.setText(this.labelAccount, cityValue);
        }
        if ((dirtyFlags & 0x1410L) != 0) {
            // The library's setText skips text equal to what the view already shows, so echoing a
            // user's own edit back from getName() leaves the input unchanged.
            TextViewBindingAdapter.setText(this.accountInput, nameValue);
        }
        if ((dirtyFlags & 0x1402L) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, verifyCodeValue);
        }
        if ((dirtyFlags & 0x1600L) != 0) {
            TextViewBindingAdapter.setText(this.confirmInput, passwordValue);
        }
        if ((dirtyFlags & 0x1500L) != 0) {
            TextViewBindingAdapter.setText(this.codeInput, phoneValue);
        }
        if ((dirtyFlags & 0x1408L) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, confirmPasswordValue);
        }
        if ((dirtyFlags & 0x1420L) != 0) {
            // labelHint gets the raw Boolean, which may be null; labelFooter gets its negation
            // with null read as false.
            BindingAdapters.setSelected(this.labelHint, maleValue);
            BindingAdapters.setSelected(this.labelFooter, femaleSelected);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
