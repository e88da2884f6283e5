/*
 * Declares the data-binding base class for the register screen layout. It holds a typed reference
 * to each view plus two bindable variables: a RegisterViewModel and a RefreshClickListener
 * presenter. A subclass passes the views through the constructor and must implement the two
 * setters. The static inflate and bind helpers all resolve to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_register, and use DataBindingUtil's default
 * component when none is given.
 */
package www.pailixiang.com.photoshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import handler.RefreshClickListener;

import www.pailixiang.com.photoshare.R;
import www.pailixiang.com.photoshare.view.TitleBar;
import www.pailixiang.com.photoshare.viewmodel.RegisterViewModel;

public abstract class ActivityRegisterBinding extends ViewDataBinding {
    @Bindable
    public RegisterViewModel mRegisterView;
    @Bindable
    public RefreshClickListener mPresenter;
    @NonNull
    public final TextView labelTop;
    @NonNull
    public final CheckBox agreeCheckBox;
    @NonNull
    public final TextView labelAccount;
    @NonNull
    public final TextView labelPassword;
    @NonNull
    public final TextView labelConfirm;
    @NonNull
    public final EditText accountInput;
    @NonNull
    public final EditText passwordInput;
    @NonNull
    public final EditText confirmInput;
    @NonNull
    public final EditText codeInput;
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView labelName;
    @NonNull
    public final TextView labelPhone;
    @NonNull
    public final TextView labelEmail;
    @NonNull
    public final TextView labelCode;
    @NonNull
    public final TextView labelNote;
    @NonNull
    public final TextView labelTerms;
    @NonNull
    public final TextView labelLink;
    @NonNull
    public final TextView labelHint;
    @NonNull
    public final TextView labelFooter;

    /**
     * _localFieldCount tells ViewDataBinding how many observables the subclass will register. Each
     * view argument is stored unchanged in the field of the same name, so argument order must
     * match what the subclass passes.
     */
    public ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView labelTop,
        CheckBox agreeCheckBox,
        TextView labelAccount,
        TextView labelPassword,
        TextView labelConfirm,
        EditText accountInput,
        EditText passwordInput,
        EditText confirmInput,
        EditText codeInput,
        EditText nameInput,
        Button submitButton,
        TitleBar titleBar,
        TextView labelName,
        TextView labelPhone,
        TextView labelEmail,
        TextView labelCode,
        TextView labelNote,
        TextView labelTerms,
        TextView labelLink,
        TextView labelHint,
        TextView labelFooter) {
            super(_bindingComponent, _root, _localFieldCount);
            this.labelTop = labelTop;
            this.agreeCheckBox = agreeCheckBox;
            this.labelAccount = labelAccount;
            this.labelPassword = labelPassword;
            this.labelConfirm = labelConfirm;
            this.accountInput = accountInput;
            this.passwordInput = passwordInput;
            this.confirmInput = confirmInput;
            this.codeInput = codeInput;
            this.nameInput = nameInput;
            this.submitButton = submitButton;
            this.titleBar = titleBar;
            this.labelName = labelName;
            this.labelPhone = labelPhone;
            this.labelEmail = labelEmail;
            this.labelCode = labelCode;
            this.labelNote = labelNote;
            this.labelTerms = labelTerms;
            this.labelLink = labelLink;
            this.labelHint = labelHint;
            this.labelFooter = labelFooter;
    }

    /**
     * The subclass decides what assigning a new view model triggers. The getter only returns the
     * stored field, which stays null until set.
     */
    public abstract void setRegisterView(@Nullable RegisterViewModel RegisterView);
    @Nullable
    public RegisterViewModel getRegisterView() {
        return mRegisterView;
    }

    /**
     * As with the view model, the getter simply returns whatever the subclass last stored.
     */
    public abstract void setPresenter(@Nullable RefreshClickListener Presenter);
    @Nullable
    public RefreshClickListener getPresenter() {
        return mPresenter;
    }

    /**
     * Inflates activity_register with the default binding component. root and attachToRoot have
     * their usual LayoutInflater meaning.
     */
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, using the default component.
     */
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The deprecated overloads take an explicit component; the two overloads above delegate to
        // them.
        return (ActivityRegisterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_register, null, false, component);
    }
    @Deprecated
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityRegisterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
    }
    /**
     * Attaches a binding to a view already inflated from activity_register, using the default
     * component.
     */
    public static ActivityRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding.bind which binding to create for the view.
        return (ActivityRegisterBinding) ViewDataBinding.bind(component, view, R.layout.activity_register);
    }
}
