/*
 * Keeps the settings screen in step with a SettingViewModel and a click handler. A change to
 * either variable, or to any of the four observed fields, sets the single dirty bit and requests a
 * rebind. executeBindings then writes the version and cache texts, marks the two option views
 * selected from their flags and gives eight click targets the current handler. Several of these
 * views are reached through findViewById on the root at every rebind, not through binding fields.
 */
package www.pailixiang.com.photoshare.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import www.pailixiang.com.photoshare.R;

/** Binds the activity_setting layout: cache, version, switches and account actions. */
public class ActivitySettingBindingImpl extends ActivitySettingBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root at 0 and the twelve tagged views at 1 to 12, in the order of the
        // casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local fields: 0 and 1 observe the version and cache-size LiveData, 2 and 3 the two
        // observable flags.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        ((View) bindings[0]).setTag(null);
        this.accountLayout.setTag(null);
        this.logoutLayout.setTag(null);
        this.aboutLayout.setTag(null);
        this.nicknameText.setTag(null);
        this.phoneText.setTag(null);
        this.emailText.setTag(null);
        this.sexText.setTag(null);
        this.cityText.setTag(null);
        this.birthdayText.setTag(null);
        this.signatureText.setTag(null);
        this.versionText.setTag(null);
        this.cacheText.setTag(null);
        setRootTag(root);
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
        // Id 3 is the view model and id 2 the click handler, so BaseActivity's setVariable(2,
        // this) makes the activity handle all eight bound clicks.
        if (3 == variableId) {
            setViewModel((www.pailixiang.com.photoshare.viewmodel.SettingViewModel) variable);
            return true;
        }
        if (2 == variableId) {
            setClickHandler((handler.RefreshClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable www.pailixiang.com.photoshare.viewmodel.SettingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable handler.RefreshClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The bit is read and cleared under the lock; a change during the pass below sets it
            // again and queues another rebind.
            if (mDirtyFlags == 0) return;
            mDirtyFlags = 0;
        }
        www.pailixiang.com.photoshare.viewmodel.SettingViewModel viewModel = this.viewModel;
        handler.RefreshClickListener clickHandler = this.clickHandler;
        // Registered even with a null view model, which drops the observers of any earlier one.
        updateLiveDataRegistration(0, viewModel != null ? viewModel.getVersionLive() : null);
        updateLiveDataRegistration(1, viewModel != null ? viewModel.getCacheSizeLive() : null);
        if (viewModel != null) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(versionText, viewModel.getVersionLive().getValue());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(cacheText, viewModel.getCacheSizeLive().getValue());
            // updateRegistration is the Observable form, used for the flags, which are read with
            // get() rather than getValue().
            updateRegistration(2, viewModel.getCannonModeFlag());
            updateRegistration(3, viewModel.getAutoPessiomFlag());
            // The two option views show their flags through setSelected; with a null view model
            // they keep their last state.
            getRoot().findViewById(R.id.tv_check_cannon_value).setSelected(viewModel.getCannonModeFlag().get());
            getRoot().findViewById(R.id.tv_check_auto).setSelected(viewModel.getAutoPessiomFlag().get());
        }
        // These listeners are set outside the null check, so they update even without a view
        // model, and a null handler removes them.
        getRoot().findViewById(R.id.lin_clearCache).setOnClickListener(clickHandler);
        getRoot().findViewById(R.id.lin_checkVersion).setOnClickListener(clickHandler);
        getRoot().findViewById(R.id.tv_check_cannon_value).setOnClickListener(clickHandler);
        getRoot().findViewById(R.id.tv_check_auto).setOnClickListener(clickHandler);
        getRoot().findViewById(R.id.lin_unregister).setOnClickListener(clickHandler);
        getRoot().findViewById(R.id.tv_person_delete_photo_local).setOnClickListener(clickHandler);
        getRoot().findViewById(R.id.tv_person_delete_big).setOnClickListener(clickHandler);
        getRoot().findViewById(R.id.tv_exit).setOnClickListener(clickHandler);
    }
}
