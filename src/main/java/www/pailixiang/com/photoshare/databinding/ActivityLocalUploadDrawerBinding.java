/*
 * Binds the activity_local_upload_drawer layout, whose DrawerLayout root wraps a NavigationView,
 * six sort and filter TextViews and an included activity_local_upload binding held in layout. One
 * LocalUploadViewModel and one RefreshClickListener are set on this outer binding and forwarded to
 * the included binding during a rebind, so callers set them only here. Every bind and inflate
 * overload resolves through the data binding library with R.layout.activity_local_upload_drawer
 * and casts the result to this type.
 */
package www.pailixiang.com.photoshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import handler.RefreshClickListener;

import www.pailixiang.com.photoshare.R;
import www.pailixiang.com.photoshare.viewmodel.LocalUploadViewModel;

/**
 * Binding for the drawer layout that includes the local upload screen.
 */
public abstract class ActivityLocalUploadDrawerBinding extends ViewDataBinding {

    /**
     * Child binding for the included layout. Its views are reached through it, for example
     * layout.uploadList, and it rebinds at the end of this binding's executeBindings.
     */
    @NonNull
    public final ActivityLocalUploadBinding layout;

    @NonNull
    public final NavigationView navigationView;

    /**
     * Root of the layout, slot 0 in the Impl's bindings array.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    /**
     * Sort options. The Impl shows sortByName for a pending-count value of 0, sortByDate for 1 and
     * sortBySize for 2.
     */
    @NonNull
    public final TextView sortByName;

    @NonNull
    public final TextView sortByDate;

    @NonNull
    public final TextView sortBySize;

    /**
     * Filter options. The Impl sets their visibility from the getPicSize value.
     */
    @NonNull
    public final TextView filterAll;

    @NonNull
    public final TextView filterPhotos;

    @NonNull
    public final TextView filterVideos;

    /**
     * Write through setViewModel. A direct assignment sets no dirty bit, and neither this layout
     * nor the included one updates.
     */
    @Nullable
    @Bindable
    public LocalUploadViewModel viewModel;

    /**
     * Forwarded to layout and to all six option views on rebind. Write it through setClickHandler
     * for the same reason as viewModel.
     */
    @Nullable
    @Bindable
    public RefreshClickListener clickHandler;

    /**
     * The Impl passes 3 here, one for each local field id 0 to 2 in its onFieldChange, including
     * layout.
     */
    public ActivityLocalUploadDrawerBinding(Object obj, View root, int localFieldCount,
                                             DrawerLayout drawerLayout,
                                             ActivityLocalUploadBinding layout,
                                             NavigationView navigationView,
                                             TextView filterAll, TextView filterPhotos,
                                             TextView filterVideos, TextView sortByName,
                                             TextView sortByDate, TextView sortBySize) {
        super(obj, root, localFieldCount);
        this.drawerLayout = drawerLayout;
        this.layout = layout;
        this.navigationView = navigationView;
        this.filterAll = filterAll;
        this.filterPhotos = filterPhotos;
        this.filterVideos = filterVideos;
        this.sortByName = sortByName;
        this.sortByDate = sortByDate;
        this.sortBySize = sortBySize;
    }

    /**
     * Binds an existing view of the drawer layout with the default component, which is null unless
     * one has been set.
     */
    public static ActivityLocalUploadDrawerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLocalUploadDrawerBinding bind(@NonNull View view,
                                                         @Nullable Object dataBindingComponent) {
        return (ActivityLocalUploadDrawerBinding) bind(dataBindingComponent, view,
                R.layout.activity_local_upload_drawer);
    }

    @NonNull
    public static ActivityLocalUploadDrawerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * z is attachToParent: with true, the root is added to viewGroup.
     */
    @NonNull
    public static ActivityLocalUploadDrawerBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                             @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z,
                DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLocalUploadDrawerBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                             @Nullable ViewGroup viewGroup, boolean z,
                                                             @Nullable Object dataBindingComponent) {
        return (ActivityLocalUploadDrawerBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.activity_local_upload_drawer, viewGroup, z, dataBindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityLocalUploadDrawerBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                             @Nullable Object dataBindingComponent) {
        // A null parent with false leaves attaching the root to the caller.
        return (ActivityLocalUploadDrawerBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.activity_local_upload_drawer, null, false, dataBindingComponent);
    }

    /**
     * Implementations only mark this binding dirty. The included binding receives the model during
     * the next executeBindings, not here.
     */
    public abstract void setViewModel(@Nullable LocalUploadViewModel localUploadViewModel);

    @Nullable
    public RefreshClickListener getClickHandler() { return clickHandler; }

    @Nullable
    public LocalUploadViewModel getViewModel() { return viewModel; }

    /**
     * Same contract as setViewModel: layout and the option views get the listener only at the next
     * rebind.
     */
    public abstract void setClickHandler(@Nullable RefreshClickListener refreshClickListener);
}
