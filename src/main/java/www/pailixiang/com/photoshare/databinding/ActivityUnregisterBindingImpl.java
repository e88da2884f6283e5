/*
 * Connects the unregister screen's views to a presenter and an UnregisterViewModel. Each setter
 * stores its variable, marks the binding dirty and schedules a rebind, and executeBindings then
 * pushes the values into the views. The account label, code input and button text are observed as
 * LiveData in slots 0 to 2, so a change in any of them runs onFieldChange and another bind pass.
 * Text typed into codeInput is written back into the view model's code LiveData, which makes that
 * field two-way. One long under the instance lock carries the dirty state between setters,
 * observers and the bind pass.
 */
package www.pailixiang.com.photoshare.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import www.pailixiang.com.photoshare.R;

/** Binds the activity_unregister layout: the account, the SMS code and the two steps. */
public class ActivityUnregisterBindingImpl extends ActivityUnregisterBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views without a binding expression are located by id: btn_format lands in bindings[4]
        // and next in bindings[5].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_format, 4);
        sViewsWithIds.put(R.id.next, 5);
    }
    /**
     * Starts with all bits set, so hasPendingBindings already reports true before the
     * constructor's invalidateAll sets the flag to 1.
     */
    private long mDirtyFlags = -1L;

    public ActivityUnregisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: index 0 is the root, 1 to 3 are the tagged views, and 4 to 5 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityUnregisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots that executeBindings registers.
        super(bindingComponent, root, 3
            , (www.pailixiang.com.photoshare.view.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        // Once the views are stored, this clears the tags that mapBindings used to find them.
        this.titleBar.setTag(null);
        this.accountText.setTag(null);
        this.codeInput.setTag(null);
        setRootTag(root);
        // Schedules the first bind pass, so the views are filled without an explicit call.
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
        // Id 2 routes to the presenter and id 3 to the view model. Any other id returns false,
        // which tells the caller this layout has no such variable.
        if (2 == variableId) {
            setPresenter((handler.RefreshClickListener) variable);
            return true;
        }
        if (3 == variableId) {
            setViewModel((www.pailixiang.com.photoshare.viewmodel.UnregisterViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(@Nullable handler.RefreshClickListener presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        // Property observers hear about id 2 before the rebind is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable www.pailixiang.com.photoshare.viewmodel.UnregisterViewModel viewModel) {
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
            // The changed slot is not checked, so any change dirties the whole binding. Returning
            // true makes the base class schedule a rebind.
            mDirtyFlags = 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Checking and clearing under the lock means a change that arrives during this pass
            // sets the flag again and gets a pass of its own.
            if (mDirtyFlags == 0) return;
            mDirtyFlags = 0;
        }
        // Copying the fields to locals gives this pass and its lambdas one consistent pair of
        // values, even if a setter runs meanwhile.
        handler.RefreshClickListener presenter = this.mPresenter;
        www.pailixiang.com.photoshare.viewmodel.UnregisterViewModel viewModel = this.mViewModel;
        // Registration comes before reading, so later LiveData changes reach onFieldChange. A null
        // view model drops whatever was registered in that slot.
        updateLiveDataRegistration(0, viewModel != null ? viewModel.getAccountLabel() : null);
        updateLiveDataRegistration(1, viewModel != null ? viewModel.getCodeInput() : null);
        updateLiveDataRegistration(2, viewModel != null ? viewModel.getButtonText() : null);
        // Both buttons share the presenter, so it can tell them apart only by the View passed to
        // onClick. A null presenter removes both listeners.
        btnFormat.setOnClickListener(presenter);
        next.setOnClickListener(presenter);
        if (viewModel != null) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(accountText, viewModel.getAccountLabel().getValue());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(codeInput, viewModel.getCodeInput().getValue());
            String buttonText = viewModel.getButtonText().getValue();
            // A null or empty button text falls back to the getCode string. For example, null
            // shows R.string.getCode, while "abc" is shown as it is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(btnFormat, buttonText == null || buttonText.isEmpty() ? btnFormat.getResources().getString(R.string.getCode) : buttonText);
            androidx.lifecycle.MutableLiveData<String> code = viewModel.getCodeInput();
            // After each edit, the field's text goes back into the view model's code LiveData. The
            // rebind this causes calls setText with the same text, which the adapter skips, so the
            // loop stops there.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(codeInput, null, null, null,
                () -> code.setValue(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(codeInput)));
        }
    }
}
