/*
 * Keeps the QR screen's views in step with a QrCodeViewModel. Setting the presenter or view model,
 * or a change in either observed LiveData, marks the binding dirty and requests a rebind.
 * executeBindings then copies the result text into nameText and the bitmap into qrImage. One dirty
 * bit stands for everything, so each rebind rewrites both views.
 */
package www.pailixiang.com.photoshare.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import www.pailixiang.com.photoshare.R;

/** Binds the activity_qr_code layout: the code of an album or id, and its name. */
public class ActivityQrCodeBindingImpl extends ActivityQrCodeBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    /**
     * Starts at -1 so the binding counts as pending before invalidateAll runs; afterwards only 1
     * (dirty) or 0 (bound) is stored.
     */
    private long mDirtyFlags = -1L;

    public ActivityQrCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at 0 and the three tagged views at 1 to 3, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityQrCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: slot 0 observes resultText and slot 1 the bitmap, as registered in
        // executeBindings.
        super(bindingComponent, root, 2
            , (www.pailixiang.com.photoshare.view.TitleBar) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        this.titleBar.setTag(null);
        this.qrImage.setTag(null);
        this.nameText.setTag(null);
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
        // BaseActivity passes itself under id 2; any id other than 2 or 3 returns false.
        if (2 == variableId) {
            setPresenter((handler.RefreshClickListener) variable);
            return true;
        }
        if (3 == variableId) {
            setViewModel((www.pailixiang.com.photoshare.viewmodel.QrCodeViewModel) variable);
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
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable www.pailixiang.com.photoshare.viewmodel.QrCodeViewModel viewModel) {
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
            mDirtyFlags = 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is read and cleared under the lock, so a change arriving during the binding
            // below sets it again and triggers another pass.
            if (mDirtyFlags == 0) return;
            mDirtyFlags = 0;
        }
        handler.RefreshClickListener presenter = this.mPresenter;
        www.pailixiang.com.photoshare.viewmodel.QrCodeViewModel viewModel = this.mViewModel;
        // Registration runs even when viewModel is null, which detaches the LiveData of any
        // previous view model.
        updateLiveDataRegistration(0, viewModel != null ? viewModel.getResultText() : null);
        updateLiveDataRegistration(1, viewModel != null ? viewModel.getQrBitmap() : null);
        // Without a view model the views keep their last contents.
        if (viewModel != null) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(nameText, viewModel.getResultText().getValue());
            qrImage.setImageBitmap(viewModel.getQrBitmap().getValue());
        }
    }
}
