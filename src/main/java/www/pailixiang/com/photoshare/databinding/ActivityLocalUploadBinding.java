/*
 * Binds the activity_local_upload layout to a LocalUploadViewModel and a RefreshClickListener, and
 * exposes the layout's views as final fields so callers can reach them without view lookups. Every
 * static bind and inflate overload ends in ViewDataBinding.bind or inflateInternal with
 * R.layout.activity_local_upload and casts the result, so what comes back is the concrete subclass
 * that the data binding library maps to that layout. Subclasses implement setViewModel and
 * setClickHandler, which store the value and schedule a rebind. The getters only read the stored
 * fields.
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
import androidx.recyclerview.widget.RecyclerView;

import handler.RefreshClickListener;

import www.pailixiang.com.photoshare.R;
import www.pailixiang.com.photoshare.view.TitleBar;
import www.pailixiang.com.photoshare.viewmodel.LocalUploadViewModel;

public abstract class ActivityLocalUploadBinding extends ViewDataBinding {

    /**
     * Holds the last value passed to setViewModel and is read only at rebind time. Assigning it
     * directly sets no dirty bit, so no view changes until something else triggers a rebind.
     */
    @Nullable
    @Bindable
    public LocalUploadViewModel viewModel;

    /**
     * Given to the clickable views during a rebind. Like viewModel, write it through its setter so
     * a rebind is scheduled.
     */
    @Nullable
    @Bindable
    public RefreshClickListener clickHandler;

    @NonNull
    public final RecyclerView uploadList;

    @NonNull
    public final TextView uploadButton;

    @NonNull
    public final TextView menuButton;

    @NonNull
    public final TextView selectAllButton;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView totalSizeText;

    @NonNull
    public final TextView selectedCountText;

    @NonNull
    public final TextView uploadSizeText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TitleBar toolbar;

    @NonNull
    public final TextView tvTags;

    /**
     * The views arrive already resolved by the subclass constructor. The Impl passes 4 as i, one
     * for each local field id 0 to 3 handled in its onFieldChange.
     */
    public ActivityLocalUploadBinding(Object obj, View root, int i,
                                       RecyclerView uploadList, TextView uploadButton,
                                       TextView menuButton, TextView selectAllButton,
                                       TextView cancelButton, TextView totalSizeText,
                                       TextView selectedCountText, TextView uploadSizeText,
                                       TextView statusText, TitleBar toolbar,
                                       TextView tvTags) {
        super(obj, root, i);
        this.uploadList = uploadList;
        this.uploadButton = uploadButton;
        this.menuButton = menuButton;
        this.selectAllButton = selectAllButton;
        this.cancelButton = cancelButton;
        this.totalSizeText = totalSizeText;
        this.selectedCountText = selectedCountText;
        this.uploadSizeText = uploadSizeText;
        this.statusText = statusText;
        this.toolbar = toolbar;
        this.tvTags = tvTags;
    }

    /**
     * Binds an already inflated view of this layout using the default DataBindingComponent, which
     * is null unless one has been set on DataBindingUtil.
     */
    public static ActivityLocalUploadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLocalUploadBinding bind(@NonNull View view,
                                                   @Nullable Object dataBindingComponent) {
        return (ActivityLocalUploadBinding) bind(dataBindingComponent, view,
                R.layout.activity_local_upload);
    }

    @NonNull
    public static ActivityLocalUploadBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * z is attachToParent: with true, the root is added to viewGroup, as LayoutInflater.inflate
     * would do.
     */
    @NonNull
    public static ActivityLocalUploadBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                       @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z,
                DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLocalUploadBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                       @Nullable ViewGroup viewGroup, boolean z,
                                                       @Nullable Object dataBindingComponent) {
        return (ActivityLocalUploadBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.activity_local_upload, viewGroup, z, dataBindingComponent);
    }

    /**
     * A null parent with false means the caller must attach the returned root itself.
     */
    @Deprecated
    @NonNull
    public static ActivityLocalUploadBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                       @Nullable Object dataBindingComponent) {
        return (ActivityLocalUploadBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.activity_local_upload, null, false, dataBindingComponent);
    }

    /**
     * Implementations store the model and request a rebind. getViewModel below returns only that
     * stored field.
     */
    public abstract void setViewModel(@Nullable LocalUploadViewModel localUploadViewModel);

    @Nullable
    public RefreshClickListener getClickHandler() { return clickHandler; }

    /**
     * Same contract as setViewModel: the listener reaches the views only when the next rebind
     * runs.
     */
    public abstract void setClickHandler(@Nullable RefreshClickListener refreshClickListener);

    @Nullable
    public LocalUploadViewModel getViewModel() { return viewModel; }
}
