/*
 * Fills the HomeFragmentBinding fields from the layout's view array and keeps them in step with a
 * HomeViewModel and a RefreshClickListener. Each source of change owns one bit of mDirtyFlags: six
 * observed sources (0x1 to 0x20), the view model (0x40), the click handler (0x80) and a full
 * refresh (0x100). Setters and field callbacks only set bits and ask for a rebind. executeBindings
 * later takes and clears the bits, re-reads and re-registers only the sources whose bits are set,
 * and writes only the views that depend on them.
 */
package www.pailixiang.com.photoshare.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import binding.BindingAdapters;

import handler.RefreshClickListener;

import www.pailixiang.com.photoshare.adapter.recyclerview.SingleTypeAdapter;
import www.pailixiang.com.photoshare.entity.LoadStatus;
import www.pailixiang.com.photoshare.fragment.HomeViewModel;
import www.uphoto.cn.photoshare.R;

public class HomeFragmentBindingImpl extends HomeFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 14);
        sViewsWithIds.put(www.pailixiang.com.photoshare.R.id.imageView7, 15);
        sViewsWithIds.put(www.pailixiang.com.photoshare.R.id.refresh_header, 16);
        sViewsWithIds.put(www.pailixiang.com.photoshare.R.id.refresh_footer, 17);
    }
    /**
     * These three views have no field in the parent type, so they are kept here; slot 0 is the
     * root, and slots 8 and 11 only have their visibility driven by the page value.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.view.View mboundView11;
    @NonNull
    public final android.view.View mboundView8;

    public HomeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public HomeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed sources, matching local ids 0 to 5 in onFieldChange; the
        // slot order here decides which view lands in which field, e.g. slot 13 becomes bookList.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.scwang.smart.refresh.footer.ClassicsFooter) bindings[17]
            , (com.scwang.smart.refresh.header.ClassicsHeader) bindings[16]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (www.pailixiang.com.photoshare.view.TitleBar) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.contentLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.coverImage.setTag(null);
        this.bookList.setTag(null);
        this.refreshLayout.setTag(null);
        this.tabFirst.setTag(null);
        this.tabSecond.setTag(null);
        this.emptyHint.setTag(null);
        this.loadingHint.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        // setRootTag stores this binding on the root so a later bind on the same view finds it;
        // invalidateAll then makes the first pass run every block of executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs: 0x100 is part of every mask tested in executeBindings,
                // so this one bit makes the next pass re-read and rewrite everything.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((www.pailixiang.com.photoshare.fragment.HomeViewModel) variable);
        }
        else if (2 == variableId) {
            setClickHandler((handler.RefreshClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable www.pailixiang.com.photoshare.fragment.HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every model mask, so a new model re-reads all six sources and moves each
            // registration from the old model's sources to the new one's.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable handler.RefreshClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // 0x80 is tested only by the 0x180 block, so swapping the handler rewires the click
            // targets without re-reading model data.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to the registration calls in executeBindings; slot 3 is
        // the load status field, the rest are LiveData, and an unknown slot returns false and
        // triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onFirstTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onCountChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onFourthTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onStatusChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onThirdTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onSecondTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onFirstTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> liveData, int fieldId) {
        // Only fieldId 0, a change of the whole value, is acted on; returning true makes the base
        // class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    public final boolean onCountChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    public final boolean onFourthTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    public final boolean onStatusChanged(androidx.databinding.ObservableField<java.lang.Integer> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    public final boolean onThirdTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }
    public final boolean onSecondTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change that arrives while views are
        // being written sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeViewModel viewModel = mViewModel;
        RefreshClickListener clickHandler = mClickHandler;
        String spText = null;
        boolean pageIsOne = false;
        String cityText = null;
        String nameText = null;
        SingleTypeAdapter adapter = null;
        String headImage = null;
        Integer status = null;
        boolean pageIsFive = false;

        // 0x17f joins every model-dependent bit (0x1 to 0x40 and 0x100); if only 0x80 is set,
        // nothing is read from the model.
        if ((dirtyFlags & 0x17fL) != 0) {
            if ((dirtyFlags & 0x141L) != 0) {
                LiveData<String> spLiveData = (viewModel != null) ? viewModel.getSpStringLiveData() : null;
                // Observes the new LiveData in slot 0 and drops any previous one; with a null
                // source, as when viewModel is null, it only drops it.
                updateLiveDataRegistration(0, spLiveData);
                spText = (spLiveData != null) ? spLiveData.getValue() : null;
            }
            if ((dirtyFlags & 0x148L) != 0) {
                LoadStatus loadStatus = (viewModel != null) ? viewModel.getLoadStatus() : null;
                ObservableField<Integer> statusField = (loadStatus != null) ? loadStatus.getStatus() : null;
                updateRegistration(3, statusField);
                status = (statusField != null) ? statusField.get() : null;
            }
            if ((dirtyFlags & 0x142L) != 0) {
                LiveData<Integer> pageLiveData = (viewModel != null) ? viewModel.getPageLiveData() : null;
                updateLiveDataRegistration(1, pageLiveData);
                // safeUnbox turns a missing page value into 0, so both flags stay false; a page
                // value of 5 gives pageIsFive true and pageIsOne false.
                int page = ViewDataBinding.safeUnbox(pageLiveData != null ? pageLiveData.getValue() : null);
                pageIsOne = page == 1;
                pageIsFive = page == 5;
            }
            if ((dirtyFlags & 0x144L) != 0) {
                LiveData<String> cityLiveData = (viewModel != null) ? viewModel.getCityLiveData() : null;
                updateLiveDataRegistration(2, cityLiveData);
                cityText = (cityLiveData != null) ? cityLiveData.getValue() : null;
            }
            if ((dirtyFlags & 0x150L) != 0) {
                LiveData<String> nameLiveData = (viewModel != null) ? viewModel.getNameLiveData() : null;
                updateLiveDataRegistration(4, nameLiveData);
                nameText = (nameLiveData != null) ? nameLiveData.getValue() : null;
            }
            if ((dirtyFlags & 0x140L) != 0) {
                // The adapter is not observed, so a new adapter reaches bookList only with a model
                // change or a full rebind.
                adapter = (viewModel != null) ? viewModel.getAdapter() : null;
            }
            if ((dirtyFlags & 0x160L) != 0) {
                LiveData<String> headImageLiveData = (viewModel != null) ? viewModel.getHeadImageLiveData() : null;
                updateLiveDataRegistration(5, headImageLiveData);
                headImage = (headImageLiveData != null) ? headImageLiveData.getValue() : null;
            }
        }
        if ((dirtyFlags & 0x180L) != 0) {
            BindingAdapters.bindClick(this.contentLayout, clickHandler);
            this.tabFirst.setOnClickListener(clickHandler);
            this.tabSecond.setOnClickListener(clickHandler);
        }
        // Example: when only the page LiveData changes, onCountChanged sets 0x2, so just this
        // block and the 0x142 read run; page 1 passes true to mboundView8 and emptyHint, page 5 to
        // mboundView11 and loadingHint, any other page false to all four.
        if ((dirtyFlags & 0x142L) != 0) {
            BindingAdapters.setVisible(this.mboundView11, pageIsFive);
            BindingAdapters.setVisible(this.mboundView8, pageIsOne);
            BindingAdapters.setVisible(this.emptyHint, pageIsOne);
            BindingAdapters.setVisible(this.loadingHint, pageIsFive);
        }
        if ((dirtyFlags & 0x160L) != 0) {
            BindingAdapters.setImageUrl(this.coverImage, headImage);
        }
        // Runs only on the first pass or after invalidateAll.
        if ((dirtyFlags & 0x100L) != 0) {
            BindingAdapters.setRecyclerEnabled(this.bookList, Boolean.TRUE);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            BindingAdapters.setAdapter(this.bookList, adapter);
        }
        if ((dirtyFlags & 0x148L) != 0) {
            BindingAdapters.setLoadStatus(this.refreshLayout, status);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, spText);
        }
        if ((dirtyFlags & 0x144L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, cityText);
        }
        if ((dirtyFlags & 0x150L) != 0) {
            TextViewBindingAdapter.setText(this.footerText, nameText);
        }
    }
    // dirty bits for observed fields and variables; the highest bit requests a full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
