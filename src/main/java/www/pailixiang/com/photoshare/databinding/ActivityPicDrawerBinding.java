/*
 * Base binding for R.layout.activity_pic_drawer. It holds a drawer, an included upload-picture
 * binding, a navigation view, three switches and twenty-one text views, plus two bindable
 * variables: an UploadPicViewModel and a RefreshClickListener. Subclasses find the views, pass
 * them to the constructor, and implement the two abstract setters that store the variables. The
 * static inflate and bind overloads all end in ViewDataBinding.inflateInternal or bind with this
 * layout id.
 */
package www.pailixiang.com.photoshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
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
import www.pailixiang.com.photoshare.viewmodel.UploadPicViewModel;

public abstract class ActivityPicDrawerBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setViewModel; getViewModel returns whatever was last stored, null
     * before any set.
     */
    @Bindable
    public UploadPicViewModel mViewModel;

    /**
     * Written by the subclass's setHandler and read back by getHandler.
     */
    @Bindable
    public RefreshClickListener mHandler;

    @NonNull
    public final DrawerLayout drawerLayout;

    /**
     * A binding object, not a view: the nested binding for the included upload-picture layout,
     * whose views and variables are reached through it.
     */
    @NonNull
    public final ActivityUploadPicBinding layout;

    @NonNull
    public final NavigationView navigationView;

    @NonNull
    public final Switch switchOne;

    @NonNull
    public final Switch switchTwo;

    @NonNull
    public final Switch switchThree;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;

    @NonNull
    public final TextView textThree;

    @NonNull
    public final TextView textFour;

    @NonNull
    public final TextView textFive;

    @NonNull
    public final TextView textSix;

    @NonNull
    public final TextView textSeven;

    @NonNull
    public final TextView textEight;

    @NonNull
    public final TextView textNine;

    @NonNull
    public final TextView textTen;

    @NonNull
    public final TextView textEleven;

    @NonNull
    public final TextView textTwelve;

    @NonNull
    public final TextView textThirteen;

    @NonNull
    public final TextView textFourteen;

    @NonNull
    public final TextView textFifteen;

    @NonNull
    public final TextView textSixteen;

    @NonNull
    public final TextView textSeventeen;

    @NonNull
    public final TextView textEighteen;

    @NonNull
    public final TextView textNineteen;

    @NonNull
    public final TextView textTwenty;

    @NonNull
    public final TextView textTwentyOne;

    /**
     * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields. All the
     * other arguments are stored unchanged in the matching final fields.
     */
    public ActivityPicDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        DrawerLayout drawerLayout, ActivityUploadPicBinding layout,
        NavigationView navigationView, Switch switchOne, Switch switchTwo, Switch switchThree,
        TextView textOne, TextView textTwo, TextView textThree, TextView textFour, TextView textFive,
        TextView textSix, TextView textSeven, TextView textEight, TextView textNine, TextView textTen,
        TextView textEleven, TextView textTwelve, TextView textThirteen, TextView textFourteen,
        TextView textFifteen, TextView textSixteen, TextView textSeventeen, TextView textEighteen,
        TextView textNineteen, TextView textTwenty, TextView textTwentyOne) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerLayout = drawerLayout;
        this.layout = layout;
        this.navigationView = navigationView;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.switchThree = switchThree;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.textNine = textNine;
        this.textTen = textTen;
        this.textEleven = textEleven;
        this.textTwelve = textTwelve;
        this.textThirteen = textThirteen;
        this.textFourteen = textFourteen;
        this.textFifteen = textFifteen;
        this.textSixteen = textSixteen;
        this.textSeventeen = textSeventeen;
        this.textEighteen = textEighteen;
        this.textNineteen = textNineteen;
        this.textTwenty = textTwenty;
        this.textTwentyOne = textTwentyOne;
    }

    /**
     * The implementation must store viewModel in mViewModel for getViewModel to return it.
     */
    public abstract void setViewModel(@Nullable UploadPicViewModel viewModel);

    @Nullable
    public UploadPicViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The implementation must store handler in mHandler for getHandler to return it.
     */
    public abstract void setHandler(@Nullable RefreshClickListener handler);

    @Nullable
    public RefreshClickListener getHandler() {
        return mHandler;
    }

    @NonNull
    public static ActivityPicDrawerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component. root and attachToRoot act as in
        // LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPicDrawerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, through the two-argument overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPicDrawerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_pic_drawer and returns the binding built for it, typed
        // as this class.
        return ViewDataBinding.<ActivityPicDrawerBinding>inflateInternal(inflater, R.layout.activity_pic_drawer, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityPicDrawerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passing a null parent and false returns the inflated hierarchy unattached.
        return ViewDataBinding.<ActivityPicDrawerBinding>inflateInternal(inflater, R.layout.activity_pic_drawer, null, false, component);
    }

    public static ActivityPicDrawerBinding bind(@NonNull View view) {
        // For a view already inflated from activity_pic_drawer, this returns its binding using the
        // default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPicDrawerBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of ViewDataBinding.bind for this layout id is cast to this class.
        return (ActivityPicDrawerBinding)bind(component, view, R.layout.activity_pic_drawer);
    }
}
