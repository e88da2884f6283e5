/*
 * Pushes the LocalUploadViewModel and RefreshClickListener into the drawer's option views and into
 * the included upload binding through mDirtyFlags. The setters and the three field-change
 * callbacks OR a bit under the instance lock. executeBindings clears the mask and, when the
 * matching bits are set, re-reads the getPendingCount ObservableInt and the getPicSize LiveData.
 * It then sets option visibility, forwards the model and listener to layout, and ends by running
 * the included binding's own pending work. invalidateAll, hasPendingBindings and setLifecycleOwner
 * each also reach into layout, so the pair behaves as one binding.
 */
package www.pailixiang.com.photoshare.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.navigation.NavigationView;

import handler.RefreshClickListener;

import binding.BindingAdapters;

import www.pailixiang.com.photoshare.R;
import www.pailixiang.com.photoshare.viewmodel.LocalUploadViewModel;

public class ActivityLocalUploadDrawerBindingImpl extends ActivityLocalUploadDrawerBinding {

    /**
     * 9 is the bindings array size. setIncludes declares that the root, slot 0, includes
     * activity_local_upload, and that its binding is placed at slot 7.
     */
    public static final IncludedLayouts sIncludes =
            new IncludedLayouts(9);
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(0,
                new String[]{"activity_local_upload"},
                new int[]{7},
                new int[]{R.layout.activity_local_upload});
        // The NavigationView has no binding expression, so this map places it in slot 8.
        sViewsWithIds.put(R.id.nav_view, 8);
    }

    // Dirty bits: one per observed field and variable; the highest bit forces a full rebind.
    public long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    public ActivityLocalUploadDrawerBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // 9 covers slots 0 to 8: the root, six option views, the included binding and the
        // NavigationView.
        this(component, root, mapBindings(component, root, 9, sIncludes, sViewsWithIds));
    }

    public ActivityLocalUploadDrawerBindingImpl(androidx.databinding.DataBindingComponent component,
                                                 View root, Object[] bindings) {
        // The casts follow slots, not argument order: slot 5 becomes sortBySize and slot 6 becomes
        // sortByDate.
        super(component, root, 3,
                (DrawerLayout) bindings[0],
                (ActivityLocalUploadBinding) bindings[7],
                (NavigationView) bindings[8],
                (TextView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[6],
                (TextView) bindings[5]);
        drawerLayout.setTag(null);
        // Links layout as a contained binding, so a rebind it requests is routed through this one.
        setContainedBinding(layout);
        filterAll.setTag(null);
        filterPhotos.setTag(null);
        filterVideos.setTag(null);
        sortByName.setTag(null);
        sortByDate.setTag(null);
        sortBySize.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is 0x20, the full-rebind bit. The included binding keeps its own mask, so it is
            // invalidated separately.
            mDirtyFlags = 32;
        }
        layout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts too, because executeBindings runs it at the
        // end.
        if (layout.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean varSet = true;
        // Uses the same variable ids as the included binding: 3 for viewModel and 2 for
        // clickHandler.
        if (3 == variableId) {
            setViewModel((LocalUploadViewModel) variable);
        } else if (2 == variableId) {
            setClickHandler((RefreshClickListener) variable);
        } else {
            varSet = false;
        }
        return varSet;
    }

    @Override
    public void setClickHandler(@Nullable RefreshClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            // 0x10 selects the listener block, which also hands the listener to layout.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable LocalUploadViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x8 reaches both observed-source blocks and the forwarding of the model to layout.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        // LiveData in the included binding is observed only once it has an owner, so the owner is
        // passed down as well.
        super.setLifecycleOwner(owner);
        layout.setLifecycleOwner(owner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots match the registrations in executeBindings: 0 is getPendingCount, 1 is
        // getPicSize and 2 is the included binding.
        switch (localFieldId) {
            case 0:
                return onSortModeChanged((ObservableInt) object, fieldId);
            case 1:
                return onSizeChanged((MutableLiveData<Integer>) object, fieldId);
            case 2:
                return onContentBindingChanged((ActivityLocalUploadBinding) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onSortModeChanged(ObservableInt us, int fieldId) {
        // fieldId 0 means the whole value changed. Other ids return false and request nothing.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    public final boolean onSizeChanged(MutableLiveData<Integer> ui, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    public final boolean onContentBindingChanged(ActivityLocalUploadBinding cb, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    /**
     * Bit layout: 0x1 is local field 0, 0x2 local field 1, 0x4 layout, 0x8 the view model,
     * 0x10 the click handler and 0x20 a full rebind.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the mask in one locked step lets a change made during the view
            // writes set a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isSortByName = false;
        boolean isSortBySize = false;
        boolean isSortByDate = false;
        LocalUploadViewModel viewModel = this.viewModel;
        ObservableInt sortMode = null;
        MutableLiveData<Integer> filterMode = null;
        RefreshClickListener clickHandler = this.clickHandler;
        boolean showPhotos = false;
        boolean isFilterAll = false;
        boolean showVideos = false;
        int sortVal = 0;

        // 0x29 combines the field-0 bit, the model bit and the full-rebind bit. A value of 1 makes
        // only isSortByDate true. A missing model gives 0, so only isSortByName is true.
        if ((dirtyFlags & 0x29L) != 0) {
            sortMode = viewModel != null ? viewModel.getPendingCount() : null;
            updateRegistration(0, sortMode);
            sortVal = sortMode != null ? sortMode.get() : 0;
            isSortByName = 0 == sortVal;
            isSortBySize = 2 == sortVal;
            isSortByDate = 1 == sortVal;
        }

        if ((dirtyFlags & 0x2AL) != 0) {
            filterMode = viewModel != null ? viewModel.getPicSize() : null;
            updateLiveDataRegistration(1, filterMode);
            // safeUnbox turns a null value into 0, which matches none of 2560, 4500 or 6000, so
            // all three flags stay false. For example, 4500 sets isFilterAll, which drives
            // filterPhotos.
            int mode = ViewDataBinding.safeUnbox(
                    filterMode != null ? filterMode.getValue() : null);
            showPhotos = mode == 2560;
            isFilterAll = mode == 4500;
            showVideos = mode == 6000;
        }

        if ((dirtyFlags & 0x28L) != 0L) {
            // The included binding only marks its own bits here. Its views change when
            // executeBindingsOn runs below.
            this.layout.setViewModel(viewModel);
        }

        // One listener goes to layout and to all six option views, so it has to tell the clicked
        // view apart.
        if ((dirtyFlags & 0x30L) != 0) {
            this.layout.setClickHandler(clickHandler);
            BindingAdapters.bindClick(this.filterAll, clickHandler);
            BindingAdapters.bindClick(this.filterPhotos, clickHandler);
            BindingAdapters.bindClick(this.filterVideos, clickHandler);
            this.sortByName.setOnClickListener(clickHandler);
            this.sortByDate.setOnClickListener(clickHandler);
            this.sortBySize.setOnClickListener(clickHandler);
        }

        if ((dirtyFlags & 0x2AL) != 0L) {
            BindingAdapters.setVisible(this.filterAll, showPhotos);
            BindingAdapters.setVisible(this.filterPhotos, isFilterAll);
            BindingAdapters.setVisible(this.filterVideos, showVideos);
        }

        if ((dirtyFlags & 0x29L) != 0L) {
            BindingAdapters.setVisible(this.sortByName, isSortByName);
            BindingAdapters.setVisible(this.sortByDate, isSortByDate);
            BindingAdapters.setVisible(this.sortBySize, isSortBySize);
        }

        // Runs last, after layout has received the current model and listener above, so the
        // included views update in this same pass with the new values.
        executeBindingsOn(this.layout);
    }
}
