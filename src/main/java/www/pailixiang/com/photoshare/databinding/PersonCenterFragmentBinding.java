/*
 * Declares the binding for the person_center_fragment layout: fields for its views and for two
 * bindable variables, plus static bind and inflate entry points. Each entry point passes the
 * layout id to the data binding library and casts the result. The subclass supplies the views
 * through the constructor and implements the setters that mark dirty bits and rebind.
 */
package www.pailixiang.com.photoshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import handler.RefreshClickListener;

import www.pailixiang.com.photoshare.R;
import www.pailixiang.com.photoshare.fragment.PersonCenterViewModel;
import www.pailixiang.com.photoshare.view.LabelText;
import www.pailixiang.com.photoshare.view.TitleBar;

/**
 * The getters only return the stored fields. Changing a variable must go through the abstract
 * setters so that a rebind follows.
 */
public abstract class PersonCenterFragmentBinding extends ViewDataBinding {

    @Bindable
    public PersonCenterViewModel mViewModel;

    /**
     * Installed as the click listener of six label views.
     */
    @Bindable
    public RefreshClickListener mDataHolder;

    @NonNull
    public final LabelText contact;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final LabelText profile;
    @NonNull
    public final ImageView imageView5;
    @NonNull
    public final LabelText labelText;
    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final LabelText setting;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView thirdTextView;
    @NonNull
    public final TextView secondTextView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final LabelText version;
    @NonNull
    public final LabelText wallet;

    /**
     * localFieldCount is the number of observed slots the subclass uses.
     */
    public PersonCenterFragmentBinding(Object bindingComponent, View root, int localFieldCount
        , LabelText contact
        , ConstraintLayout constraintLayout
        , LabelText profile
        , ImageView imageView5
        , LabelText labelText
        , ShapeableImageView avatarImage
        , LabelText setting
        , TitleBar titleBar
        , TextView thirdTextView
        , TextView secondTextView
        , TextView textView
        , LabelText version
        , LabelText wallet) {
        super(bindingComponent, root, localFieldCount);
        this.contact = contact;
        this.constraintLayout = constraintLayout;
        this.profile = profile;
        this.imageView5 = imageView5;
        this.labelText = labelText;
        this.avatarImage = avatarImage;
        this.setting = setting;
        this.titleBar = titleBar;
        this.thirdTextView = thirdTextView;
        this.secondTextView = secondTextView;
        this.textView = textView;
        this.version = version;
        this.wallet = wallet;
    }

    public static PersonCenterFragmentBinding bind(@NonNull View view) {
        // Uses the library's default component, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PersonCenterFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view already inflated from person_center_fragment and casts the result to this
        // type.
        return (PersonCenterFragmentBinding)bind(bindingComponent, view, R.layout.person_center_fragment);
    }

    @NonNull
    public static PersonCenterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonCenterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PersonCenterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        // With a non-null root and attachToRoot false, the root supplies layout params but the
        // view is not added to it.
        return (PersonCenterFragmentBinding)inflateInternal(inflater, R.layout.person_center_fragment,
            root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static PersonCenterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the layout's root params from a parent are not applied, and the caller
        // must attach the view.
        return (PersonCenterFragmentBinding)inflateInternal(inflater, R.layout.person_center_fragment,
            null, false, bindingComponent);
    }

    @Nullable
    public RefreshClickListener getDataHolder() {
        return mDataHolder;
    }

    @Nullable
    public PersonCenterViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The implementation stores the value, sets a dirty bit, notifies and requests a rebind.
     */
    public abstract void setDataHolder(@Nullable RefreshClickListener DataHolder);

    public abstract void setViewModel(@Nullable PersonCenterViewModel viewModel);

}
