/*
 * Fills one album row from an ItemAlbumViewModel and routes the row's action clicks to an
 * ItemClickListener. Each setter stores its variable, marks the binding dirty and schedules a
 * rebind. executeBindings then observes the item's four LiveData values in slots 0 to 3, writes
 * the cover, name, date, count and code, and sets click listeners on the five action views. A
 * change in any observed value comes back through onFieldChange and triggers a full pass. The
 * dirty state is one long under the instance lock, shared by setters, observers and the bind pass.
 */
package www.pailixiang.com.photoshare.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import www.pailixiang.com.photoshare.R;

/** Binds the album_list_item layout: one album, with its actions. */
public class AlbumListItemBindingImpl extends AlbumListItemBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The five action views have no expressions and are found by id at indices 6 to 10. The
        // root is at 0 and the tagged views at 1 to 5.
        sViewsWithIds.put(R.id.btn_take_photo, 6);
        sViewsWithIds.put(R.id.tv_share, 7);
        sViewsWithIds.put(R.id.look_pic, 8);
        sViewsWithIds.put(R.id.tv_upload_end, 9);
        sViewsWithIds.put(R.id.tv_upload_local, 10);
    }
    /**
     * Starts with all bits set, so a pending bind is reported before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public AlbumListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root, five tagged views and five id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private AlbumListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 LiveData slots, one each for item, date, num and code.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        ((View) bindings[0]).setTag(null);
        this.coverImage.setTag(null);
        this.nameText.setTag(null);
        this.dateText.setTag(null);
        this.numText.setTag(null);
        this.codeText.setTag(null);
        setRootTag(root);
        // Schedules the first pass. Until a listener is set, the installed click listeners do
        // nothing.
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
        // Ids 1, 2 and 3 route to the item, the listener and the view model; any other id returns
        // false.
        if (1 == variableId) {
            setItem((www.pailixiang.com.photoshare.bean.vm.ItemAlbumViewModel) variable);
            return true;
        }
        if (2 == variableId) {
            setListener((app.adapter.listener.ItemClickListener) variable);
            return true;
        }
        if (3 == variableId) {
            setViewModel((www.pailixiang.com.photoshare.fragment.HomeViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable www.pailixiang.com.photoshare.bean.vm.ItemAlbumViewModel item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable app.adapter.listener.ItemClickListener listener) {
        this.mListener = listener;
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable www.pailixiang.com.photoshare.fragment.HomeViewModel viewModel) {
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
            // The changed slot is not checked, so any observed change reruns the whole pass.
            mDirtyFlags = 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) return;
            mDirtyFlags = 0;
        }
        // These locals fix the variables for this pass and are the values the click lambdas
        // capture.
        www.pailixiang.com.photoshare.bean.vm.ItemAlbumViewModel item = this.mItem;
        app.adapter.listener.ItemClickListener listener = this.mListener;
        www.pailixiang.com.photoshare.fragment.HomeViewModel viewModel = this.mViewModel;
        // Registering the new item's LiveData drops the old item's observer in the same slot, so a
        // reused row stops following the previous album.
        updateLiveDataRegistration(0, item != null ? item.getItem() : null);
        updateLiveDataRegistration(1, item != null ? item.getDate() : null);
        updateLiveDataRegistration(2, item != null ? item.getNum() : null);
        updateLiveDataRegistration(3, item != null ? item.getCode() : null);
        if (item != null) {
            // A null album still binds: the cover and name get null, while date, count and code
            // come from their own LiveData.
            www.pailixiang.com.photoshare.bean.ItemAlbumBean album = item.getItem().getValue();
            binding.BindingAdapters.setImageUrl(coverImage, album == null ? null : album.getCoverimage());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(nameText, album == null ? null : album.getName());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(dateText, item.getDate().getValue());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(numText, item.getNum().getValue());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(codeText, item.getCode().getValue());
        }
        // Each lambda uses the listener and item captured in this pass, and a click with no
        // listener does nothing. All five actions pass the same item, so the listener must tell
        // them apart by the View.
        btnTakePhoto.setOnClickListener(v -> { if (listener != null) listener.onItemClick(v, item); });
        tvShare.setOnClickListener(v -> { if (listener != null) listener.onItemClick(v, item); });
        lookPic.setOnClickListener(v -> { if (listener != null) listener.onItemClick(v, item); });
        tvUploadEnd.setOnClickListener(v -> { if (listener != null) listener.onItemClick(v, item); });
        tvUploadLocal.setOnClickListener(v -> { if (listener != null) listener.onItemClick(v, item); });
    }
}
