/*
 * Binds a drawer screen's views to values held by AlbumData.INSTANCE and to a view model and click
 * handler, and passes both of the latter to an included upload-picture layout. Observers
 * registered during executeBindings call onFieldChange, whose per-field methods each set one bit
 * of mDirtyFlags. setViewModel and setHandler set their own bits, and invalidateAll sets a bit
 * that forces every section to run. executeBindings takes and clears the flags under the object
 * lock, recomputes only the sections whose mask matches, and writes the results to switches, text
 * colours, drawables, visibility and selected state. It runs the included binding last, and the
 * constructor must end with invalidateAll so the first pass fills every view.
 */
package www.pailixiang.com.photoshare.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;

import binding.BindingAdapters;
import app.util.StringUtils;

import com.google.android.material.navigation.NavigationView;

import handler.RefreshClickListener;

import www.pailixiang.com.photoshare.R;
import www.pailixiang.com.photoshare.bean.MyMutableLiveData;
import www.pailixiang.com.photoshare.entity.AlbumData;
import www.pailixiang.com.photoshare.viewmodel.UploadPicViewModel;

/**
 * Extends ActivityPicDrawerBinding, whose constructor receives most of the views; the five view
 * fields below are bound views held only by this class.
 */
public class ActivityPicDrawerBindingImpl extends ActivityPicDrawerBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The table has thirty-two binding slots. Slot 0 is the root DrawerLayout, which includes
        // activity_upload_pic, and that included binding lands in slot 30.
        sIncludes = new ViewDataBinding.IncludedLayouts(32);
        sIncludes.setIncludes(0, 
            new String[] {"activity_upload_pic"},
            new int[] {30},
            new int[] {R.layout.activity_upload_pic});
        sViewsWithIds = new SparseIntArray();
        // nav_view carries an id but no binding expression; mapBindings puts it in slot 31, the
        // last one.
        sViewsWithIds.put(R.id.nav_view, 31);
    }
    // views
    @NonNull
    public final LinearLayout ftpContainer;
    @NonNull
    public final TextView ipText;
    @NonNull
    public final TextView sonyText;
    @NonNull
    public final TextView checkedDateLabel;
    @NonNull
    public final TextView uploadModeText;

    public ActivityPicDrawerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an array indexed as in the static
        // tables; every cast in the second constructor depends on those indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    public ActivityPicDrawerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the count of observable local fields, ids 0 to 11, which must match the cases in
        // onFieldChange and the registration ids used in executeBindings.
        super(bindingComponent, root, 12
            , (DrawerLayout) bindings[0]
            , (ActivityUploadPicBinding) bindings[30]
            , (NavigationView) bindings[31]
            , (Switch) bindings[25]
            , (Switch) bindings[18]
            , (Switch) bindings[22]
            , (TextView) bindings[24]
            , (TextView) bindings[26]
            , (TextView) bindings[27]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[12]
            , (TextView) bindings[10]
            , (TextView) bindings[13]
            , (TextView) bindings[28]
            , (TextView) bindings[17]
            , (TextView) bindings[21]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[16]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            );
        // Clears the tag that mapBindings read to locate this view; every bound view below gets
        // the same treatment.
        this.drawerLayout.setTag(null);
        // Links the included binding to this one as its container; its own views are refreshed by
        // executeBindingsOn at the end of executeBindings.
        setContainedBinding(this.layout);
        // ftpContainer, ipText, sonyText, checkedDateLabel and uploadModeText are taken from the
        // array by index here rather than handed to the superclass.
        this.ftpContainer = (LinearLayout) bindings[19];
        this.ftpContainer.setTag(null);
        this.ipText = (TextView) bindings[20];
        this.ipText.setTag(null);
        this.sonyText = (TextView) bindings[23];
        this.sonyText.setTag(null);
        this.checkedDateLabel = (TextView) bindings[29];
        this.checkedDateLabel.setTag(null);
        this.uploadModeText = (TextView) bindings[4];
        this.uploadModeText.setTag(null);
        this.switchOne.setTag(null);
        this.switchTwo.setTag(null);
        this.switchThree.setTag(null);
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.textThree.setTag(null);
        this.textFour.setTag(null);
        this.textFive.setTag(null);
        this.textSix.setTag(null);
        this.textSeven.setTag(null);
        this.textEight.setTag(null);
        this.textNine.setTag(null);
        this.textTen.setTag(null);
        this.textEleven.setTag(null);
        this.textTwelve.setTag(null);
        this.textThirteen.setTag(null);
        this.textFourteen.setTag(null);
        this.textFifteen.setTag(null);
        this.textSixteen.setTag(null);
        this.textSeventeen.setTag(null);
        this.textEighteen.setTag(null);
        this.textNineteen.setTag(null);
        this.textTwenty.setTag(null);
        this.textTwentyOne.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // mDirtyFlags starts at -1 until this call replaces it with 0x4000. It runs after every
        // view field is assigned, so the pass it schedules can reach them all.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment rather than an OR. Bit 14 alone is enough because
                // every section in executeBindings tests it, so dropping earlier pending bits
                // loses nothing.
                mDirtyFlags = 0x4000L;
        }
        // The included layout keeps its own flags, so it has to be invalidated separately.
        layout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if either this binding's flags or the included binding's flags are
        // non-zero. The lock guards only mDirtyFlags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3: viewModel, 2: handler
        if (3 == variableId) {
            setViewModel((UploadPicViewModel) variable);
        }
        else if (2 == variableId) {
            setHandler((RefreshClickListener) variable);
        }
        else {
            // An unknown id returns false, so the caller can tell the variable does not belong to
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UploadPicViewModel ViewModel) {
        // The field is written before the dirty bit, so executeBindings, which reads mViewModel
        // after taking the flags, sees the new value.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1000 is the bit tested by the 0x5000 mask in executeBindings (0x4000 | 0x1000),
            // which passes the view model to the included layout.
            mDirtyFlags |= 0x1000L;
        }
        // Notifies listeners on this binding that property 3 changed; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable RefreshClickListener Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // 0x2000 is tested by the 0x6000 mask, which reattaches clickHandler to the included
            // layout and to every clickable text view.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so its LiveData-backed expressions are
        // observed with the same lifecycle as this one.
        layout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration or updateLiveDataRegistration in
        // executeBindings, and each case casts the object back to the type registered under that
        // id. An id outside 0 to 11 falls through and returns false.
        switch (localFieldId) {
            case 0 :
                return onIpChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onSyncPhotoNumChanged((MyMutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onFtpModelChanged((MyMutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onUploadBigChanged((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onDateStr1Changed((MyMutableLiveData<String>) object, fieldId);
            case 5 :
                return onUploadPicChanged((ActivityUploadPicBinding) object, fieldId);
            case 6 :
                return onDateStr2Changed((MyMutableLiveData<String>) object, fieldId);
            case 7 :
                return onCheckedDateChanged((MyMutableLiveData<Boolean>) object, fieldId);
            case 8 :
                return onDateStr3Changed((MyMutableLiveData<String>) object, fieldId);
            case 9 :
                return onPicSizeChanged((MyMutableLiveData<Integer>) object, fieldId);
            case 10 :
                return onSonyControlChanged((MyMutableLiveData<Boolean>) object, fieldId);
            case 11 :
                return onUploadModeChanged((MyMutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onIpChanged(ObservableField<String> Ip, int fieldId) {
        // fieldId 0 means the whole observable changed. Any other id is ignored and returns false,
        // and returning true is what lets the library schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0 pairs with the 0x4001 mask, so only the IP text is recomputed on the
                    // next pass.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same pattern as onIpChanged: bit 0x2 feeds the 0x4002 mask that selects one of
     * textSeven to textTwelve.
     */
    public final boolean onSyncPhotoNumChanged(MyMutableLiveData<Integer> SyncPhotoNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 feeds the 0x4004 mask: FTP container visibility, switchTwo and the textFourteen
     * colour.
     */
    public final boolean onFtpModelChanged(MyMutableLiveData<Boolean> FTPModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 feeds the 0x4008 mask, which selects one of textNineteen, textTwenty and
     * textTwentyOne.
     */
    public final boolean onUploadBigChanged(ObservableField<Integer> UploadBig, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 feeds the 0x4010 mask, which sets the text of textTwo.
     */
    public final boolean onDateStr1Changed(MyMutableLiveData<String> DateStr1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onUploadPicChanged(ActivityUploadPicBinding UploadPic, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 feeds the 0x4040 mask, which sets the text of textThree.
     */
    public final boolean onDateStr2Changed(MyMutableLiveData<String> DateStr2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 feeds the 0x4080 mask, the largest section: switchOne, checkedDateLabel, and the
     * colours and drawables of textOne, textTwo, textThree and textThirteen.
     */
    public final boolean onCheckedDateChanged(MyMutableLiveData<Boolean> CheckedDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 feeds the 0x4100 mask, which sets the text of textThirteen.
     */
    public final boolean onDateStr3Changed(MyMutableLiveData<String> DateStr3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 feeds the 0x4200 mask, which selects one of textFour, textFive and textSix.
     */
    public final boolean onPicSizeChanged(MyMutableLiveData<Integer> PicSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 feeds the 0x4400 mask: switchThree and the colours of sonyText and textFifteen.
     */
    public final boolean onSonyControlChanged(MyMutableLiveData<Boolean> SonyControl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 feeds the 0x4800 mask: uploadModeText visibility and the selection among
     * textSixteen to textEighteen.
     */
    public final boolean onUploadModeChanged(MyMutableLiveData<Integer> UploadMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reads and zeroes the flags in one locked step. A change arriving while the views are
            // being updated sets its bit again and triggers another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied to locals so a setter running mid-pass cannot change which value this pass uses.
        UploadPicViewModel viewModel = mViewModel;
        RefreshClickListener clickHandler = mHandler;

        String ipAddressText;
        // 0x4001 combines bit 14 (full rebind) with bit 0 (ip); every section below pairs 0x4000
        // with its own field's bit in the same way.
        if ((dirtyFlags & 0x4001L) != 0) {
            // read AlbumData.ip
            ObservableField<String> ip = AlbumData.INSTANCE.getIp();
            // Registering on each pass keeps the observer attached to whatever object getIp
            // returns now, under local id 0 for onFieldChange.
            updateRegistration(0, ip);
            // A null field yields a null string, which is passed on to ipAddressText as is.
            String ipValue = ip != null ? ip.get() : null;
            ipAddressText = StringUtils.INSTANCE.ipAddressText(ipValue);
        } else {
            // This default never reaches the view: the write to ipText is guarded by the same
            // mask, so when ip is not dirty the view keeps its current text. Every else-branch
            // below works the same way.
            ipAddressText = null;
        }

        boolean syncPhoteNumIs0;
        boolean syncPhoteNumIs500;
        boolean syncPhoteNumIs2000;
        boolean syncPhoteNumIs200;
        boolean syncPhoteNumIsN1;
        boolean syncPhoteNumIs1000;
        if ((dirtyFlags & 0x4002L) != 0) {
            // read AlbumData.syncPhoteNum
            MyMutableLiveData<Integer> syncPhoteNum = AlbumData.INSTANCE.getSyncPhoteNum();
            updateLiveDataRegistration(1, syncPhoteNum);
            // safeUnbox turns a null value into 0, so an unset count selects textTwelve. For
            // example, a value of 1000 sets only syncPhoteNumIs1000 and selects textEight, while a
            // value matching none of the six leaves all six views unselected.
            int syncPhoteNumValue = ViewDataBinding.safeUnbox(syncPhoteNum != null ? syncPhoteNum.getValue() : null);
            syncPhoteNumIs200 = syncPhoteNumValue == 200;
            syncPhoteNumIs0 = syncPhoteNumValue == 0;
            syncPhoteNumIs500 = syncPhoteNumValue == 500;
            syncPhoteNumIs2000 = syncPhoteNumValue == 2000;
            syncPhoteNumIs1000 = syncPhoteNumValue == 1000;
            syncPhoteNumIsN1 = syncPhoteNumValue == -1;
        } else {
            syncPhoteNumIsN1 = false;
            syncPhoteNumIs200 = false;
            syncPhoteNumIs500 = false;
            syncPhoteNumIs2000 = false;
            syncPhoteNumIs1000 = false;
            syncPhoteNumIs0 = false;
        }

        long ftpModelDirty = dirtyFlags & 0x4004L;
        boolean ftpModelValue;
        int ftpContainerVisibility;
        int colorFTPModelTextFourteen;
        if (ftpModelDirty != 0) {
            // read AlbumData.FTPModel
            MyMutableLiveData<Boolean> ftpModel = AlbumData.INSTANCE.getFTPModel();
            updateLiveDataRegistration(2, ftpModel);
            // Null and false read the same: the container is GONE, switchTwo is unchecked and
            // textFourteen is coloured cc1.
            ftpModelValue = ViewDataBinding.safeUnbox(ftpModel != null ? ftpModel.getValue() : null);

            if (ftpModelDirty != 0) {
                if (ftpModelValue) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x10000000000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x8000000000L;
                }
            }

            ftpContainerVisibility = ftpModelValue ? View.VISIBLE : View.GONE;
            colorFTPModelTextFourteen = ftpModelValue ? getColorFromResource(textFourteen, R.color.white) : getColorFromResource(textFourteen, R.color.cc1);
        } else {
            ftpModelValue = false;
            // 0 equals View.VISIBLE, but it is applied only under the same 0x4004 mask, where the
            // real value has been computed.
            ftpContainerVisibility = 0;
            colorFTPModelTextFourteen = 0;
        }

        boolean uploadBigIs0;
        boolean uploadBigIs2;
        boolean uploadBigIs1;
        if ((dirtyFlags & 0x4008L) != 0) {
            // read AlbumData.UploadBig
            ObservableField<Integer> uploadBig = AlbumData.INSTANCE.getUploadBig();
            updateRegistration(3, uploadBig);
            // Null unboxes to 0, which selects textNineteen. Values 1 and 2 select textTwenty and
            // textTwentyOne, and any other value selects none.
            int uploadBigValue = ViewDataBinding.safeUnbox(uploadBig != null ? uploadBig.get() : null);
            uploadBigIs0 = uploadBigValue == 0;
            uploadBigIs2 = uploadBigValue == 2;
            uploadBigIs1 = uploadBigValue == 1;
        } else {
            uploadBigIs1 = false;
            uploadBigIs2 = false;
            uploadBigIs0 = false;
        }

        String dateStr1GetValue;
        if ((dirtyFlags & 0x4010L) != 0) {
            // read AlbumData.dateStr1
            MyMutableLiveData<String> dateStr1 = AlbumData.INSTANCE.getDateStr1();
            updateLiveDataRegistration(4, dateStr1);
            // A null LiveData and a null value both leave the text null.
            if (dateStr1 != null) {
                dateStr1GetValue = dateStr1.getValue();
            } else {
                dateStr1GetValue = null;
            }
        } else {
            dateStr1GetValue = null;
        }

        String dateStr2GetValue;
        if ((dirtyFlags & 0x4040L) != 0) {
            // read AlbumData.dateStr2
            MyMutableLiveData<String> dateStr2 = AlbumData.INSTANCE.getDateStr2();
            updateLiveDataRegistration(6, dateStr2);
            if (dateStr2 != null) {
                dateStr2GetValue = dateStr2.getValue();
            } else {
                dateStr2GetValue = null;
            }
        } else {
            dateStr2GetValue = null;
        }

        long checkedDateDirty = dirtyFlags & 0x4080L;
        Drawable drawableEndTextThree;
        boolean checkedDateTrue;
        int checkedDateLabelVisibility;
        int colorCheckedDateTextThirteen;
        Drawable backgroundTextThree;
        Drawable drawableEndTextTwo;
        Drawable backgroundTextTwo;
        int colorCheckedDateTextOne;
        int colorCheckedDateTextTwo;
        int colorCheckedDateTextThree;
        if (checkedDateDirty != 0) {
            // read AlbumData.checkedDate
            MyMutableLiveData<Boolean> checkedDate = AlbumData.INSTANCE.getCheckedDate();
            updateLiveDataRegistration(7, checkedDate);
            // When true, textTwo and textThree get bg_rect_conner, the ic_date and ic_date_time
            // icons and white text. When false or null they get the _e9 background, the grey icons
            // and cc1 text, and textThirteen switches from c686868 to cc1.
            checkedDateTrue = ViewDataBinding.safeUnbox(checkedDate != null ? checkedDate.getValue() : null);

            if (checkedDateDirty != 0) {
                if (checkedDateTrue) {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x40000000L;
                        dirtyFlags |= 0x100000000L;
                        dirtyFlags |= 0x400000000L;
                        dirtyFlags |= 0x1000000000L;
                        dirtyFlags |= 0x4000000000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x20000000L;
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 0x200000000L;
                        dirtyFlags |= 0x800000000L;
                        dirtyFlags |= 0x2000000000L;
                }
            }

            colorCheckedDateTextOne = getColorFromResource(textOne, checkedDateTrue ? R.color.white : R.color.cc1);
            if (checkedDateTrue) {
                backgroundTextTwo = AppCompatResources.getDrawable(textTwo.getContext(), R.drawable.bg_rect_conner);
            } else {
                backgroundTextTwo = AppCompatResources.getDrawable(textTwo.getContext(), R.drawable.bg_rect_conner_e9);
            }
            // checkedDateLabel is shown only while checkedDate is true.
            checkedDateLabelVisibility = checkedDateTrue ? View.VISIBLE : View.GONE;
            if (checkedDateTrue) {
                drawableEndTextThree = AppCompatResources.getDrawable(textThree.getContext(), R.drawable.ic_date_time);
            } else {
                drawableEndTextThree = AppCompatResources.getDrawable(textThree.getContext(), R.drawable.ic_date_time_grey);
            }
            colorCheckedDateTextThirteen = checkedDateTrue ? getColorFromResource(textThirteen, R.color.c686868) : getColorFromResource(textThirteen, R.color.cc1);
            if (checkedDateTrue) {
                backgroundTextThree = AppCompatResources.getDrawable(textThree.getContext(), R.drawable.bg_rect_conner);
            } else {
                backgroundTextThree = AppCompatResources.getDrawable(textThree.getContext(), R.drawable.bg_rect_conner_e9);
            }
            colorCheckedDateTextThree = checkedDateTrue ? getColorFromResource(textThree, R.color.white) : getColorFromResource(textThree, R.color.cc1);
            Context textTwoContext;
            int dateIcon;
            if (checkedDateTrue) {
                textTwoContext = textTwo.getContext();
                dateIcon = R.drawable.ic_date;
            } else {
                textTwoContext = textTwo.getContext();
                dateIcon = R.drawable.ic_date_grey;
            }
            drawableEndTextTwo = AppCompatResources.getDrawable(textTwoContext, dateIcon);
            colorCheckedDateTextTwo = checkedDateTrue ? getColorFromResource(textTwo, R.color.white) : getColorFromResource(textTwo, R.color.cc1);
        } else {
            colorCheckedDateTextTwo = 0;
            drawableEndTextTwo = null;
            checkedDateLabelVisibility = 0;
            backgroundTextTwo = null;
            colorCheckedDateTextOne = 0;
            backgroundTextThree = null;
            checkedDateTrue = false;
            colorCheckedDateTextThirteen = 0;
            drawableEndTextThree = null;
            colorCheckedDateTextThree = 0;
        }

        String dateStr3GetValue;
        if ((dirtyFlags & 0x4100L) != 0) {
            // read AlbumData.dateStr3
            MyMutableLiveData<String> dateStr3 = AlbumData.INSTANCE.getDateStr3();
            updateLiveDataRegistration(8, dateStr3);
            if (dateStr3 != null) {
                dateStr3GetValue = dateStr3.getValue();
            } else {
                dateStr3GetValue = null;
            }
        } else {
            dateStr3GetValue = null;
        }

        boolean picSizeIs2560;
        boolean picSizeIs6000;
        boolean picSizeIs4500;
        if ((dirtyFlags & 0x4200L) != 0) {
            // read AlbumData.picSize
            MyMutableLiveData<Integer> picSize = AlbumData.INSTANCE.getPicSize();
            updateLiveDataRegistration(9, picSize);
            // Only exact matches count: 2560, 4500 and 6000 select textFour, textFive and textSix.
            // A null value unboxes to 0 and selects none.
            int picSizeValue = ViewDataBinding.safeUnbox(picSize != null ? picSize.getValue() : null);
            picSizeIs4500 = picSizeValue == 4500;
            picSizeIs2560 = picSizeValue == 2560;
            picSizeIs6000 = picSizeValue == 6000;
        } else {
            picSizeIs6000 = false;
            picSizeIs4500 = false;
            picSizeIs2560 = false;
        }

        long sonyControlDirty = dirtyFlags & 0x4400L;
        int colorSonyControlTextFifteen;
        boolean sonyControlValue;
        int colorSonyControlSonyText;
        if (sonyControlDirty != 0) {
            // read AlbumData.SonyControl
            MyMutableLiveData<Boolean> sonyControl = AlbumData.INSTANCE.getSonyControl();
            updateLiveDataRegistration(10, sonyControl);
            // Null reads as false, which leaves switchThree unchecked and both sonyText and
            // textFifteen coloured cc1.
            sonyControlValue = ViewDataBinding.safeUnbox(sonyControl != null ? sonyControl.getValue() : null);

            if (sonyControlDirty != 0) {
                if (sonyControlValue) {
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x8000000L;
                }
            }

            colorSonyControlSonyText = sonyControlValue ? getColorFromResource(sonyText, R.color.wine_red) : getColorFromResource(sonyText, R.color.cc1);
            colorSonyControlTextFifteen = sonyControlValue ? getColorFromResource(textFifteen, R.color.white) : getColorFromResource(textFifteen, R.color.cc1);
        } else {
            colorSonyControlSonyText = 0;
            sonyControlValue = false;
            colorSonyControlTextFifteen = 0;
        }

        long uploadModeDirty = dirtyFlags & 0x4800L;
        boolean uploadModeEQUAL1;
        boolean uploadModeEQUAL3;
        int uploadModeTextVisibility;
        boolean uploadModeEQUAL2;
        if (uploadModeDirty != 0) {
            // read AlbumData.UploadMode
            MyMutableLiveData<Integer> uploadMode = AlbumData.INSTANCE.getUploadMode();
            updateLiveDataRegistration(11, uploadMode);
            // Values 1, 2 and 3 select textSixteen, textSeventeen and textEighteen, and null
            // unboxes to 0 and selects none. For example, a value of 3 selects textEighteen and
            // also makes uploadModeText VISIBLE.
            int uploadModeValue = ViewDataBinding.safeUnbox(uploadMode != null ? uploadMode.getValue() : null);
            uploadModeEQUAL1 = uploadModeValue == 1;
            uploadModeEQUAL2 = uploadModeValue == 2;
            uploadModeEQUAL3 = uploadModeValue == 3;

            if (uploadModeDirty != 0) {
                if (uploadModeEQUAL3) {
                        dirtyFlags |= 0x40000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000000L;
                }
            }

            uploadModeTextVisibility = uploadModeEQUAL3 ? View.VISIBLE : View.GONE;
        } else {
            uploadModeTextVisibility = 0;
            uploadModeEQUAL1 = false;
            uploadModeEQUAL2 = false;
            uploadModeEQUAL3 = false;
        }

        // 0x6000 combines the full-rebind bit with the handler bit. One listener object goes to
        // the included layout and to seventeen text views, so it receives clicks from all of them;
        // passing null through setOnClickListener removes it from those views.
        if ((dirtyFlags & 0x6000L) != 0) {
            this.layout.setHandler(clickHandler);
            this.textTwo.setOnClickListener(clickHandler);
            this.textThree.setOnClickListener(clickHandler);
            // textFour to textTwelve are wired through BindingAdapters.bindClick instead of
            // setOnClickListener, so their click behaviour is whatever that adapter does.
            BindingAdapters.bindClick(this.textFour, clickHandler);
            BindingAdapters.bindClick(this.textFive, clickHandler);
            BindingAdapters.bindClick(this.textSix, clickHandler);
            BindingAdapters.bindClick(this.textSeven, clickHandler);
            BindingAdapters.bindClick(this.textEight, clickHandler);
            BindingAdapters.bindClick(this.textNine, clickHandler);
            BindingAdapters.bindClick(this.textTen, clickHandler);
            BindingAdapters.bindClick(this.textEleven, clickHandler);
            BindingAdapters.bindClick(this.textTwelve, clickHandler);
            this.textSixteen.setOnClickListener(clickHandler);
            this.textSeventeen.setOnClickListener(clickHandler);
            this.textEighteen.setOnClickListener(clickHandler);
            this.textNineteen.setOnClickListener(clickHandler);
            this.textTwenty.setOnClickListener(clickHandler);
            this.textTwentyOne.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x5000L) != 0) {
            // This runs before executeBindingsOn(layout) at the end, so the included layout binds
            // with the new view model in the same pass.
            this.layout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x4004L) != 0) {
            this.ftpContainer.setVisibility(ftpContainerVisibility);
            // CompoundButtonBindingAdapter.setChecked calls setChecked only when the state
            // differs, so an unchanged value fires no change callback.
            CompoundButtonBindingAdapter.setChecked(this.switchTwo, ftpModelValue);
            this.textFourteen.setTextColor(colorFTPModelTextFourteen);
        }
        if ((dirtyFlags & 0x4001L) != 0) {
            // TextViewBindingAdapter.setText skips the update when the new text equals the current
            // one.
            TextViewBindingAdapter.setText(this.ipText, ipAddressText);
        }
        if ((dirtyFlags & 0x4400L) != 0) {
            this.sonyText.setTextColor(colorSonyControlSonyText);
            CompoundButtonBindingAdapter.setChecked(this.switchThree, sonyControlValue);
            this.textFifteen.setTextColor(colorSonyControlTextFifteen);
        }
        if ((dirtyFlags & 0x4080L) != 0) {
            this.checkedDateLabel.setVisibility(checkedDateLabelVisibility);
            // switchOne mirrors checkedDate, with null shown as unchecked.
            CompoundButtonBindingAdapter.setChecked(this.switchOne, checkedDateTrue);
            this.textOne.setTextColor(colorCheckedDateTextOne);
            ViewBindingAdapter.setBackground(this.textTwo, backgroundTextTwo);
            TextViewBindingAdapter.setDrawableEnd(this.textTwo, drawableEndTextTwo);
            this.textTwo.setTextColor(colorCheckedDateTextTwo);
            // Text and hint share one colour, so an empty date field changes colour together with
            // a filled one.
            this.textTwo.setHintTextColor(colorCheckedDateTextTwo);
            ViewBindingAdapter.setBackground(this.textThree, backgroundTextThree);
            TextViewBindingAdapter.setDrawableEnd(this.textThree, drawableEndTextThree);
            this.textThree.setTextColor(colorCheckedDateTextThree);
            this.textThree.setHintTextColor(colorCheckedDateTextThree);
            this.textThirteen.setTextColor(colorCheckedDateTextThirteen);
        }
        if ((dirtyFlags & 0x4800L) != 0) {
            // uploadModeText depends only on whether the mode equals 3; modes 1 and 2 hide it.
            this.uploadModeText.setVisibility(uploadModeTextVisibility);
            BindingAdapters.setSelected(this.textSixteen, uploadModeEQUAL1);
            BindingAdapters.setSelected(this.textSeventeen, uploadModeEQUAL2);
            BindingAdapters.setSelected(this.textEighteen, uploadModeEQUAL3);
        }
        if ((dirtyFlags & 0x4010L) != 0) {
            // textTwo takes its text from dateStr1 under 0x4010 but its colours and drawables from
            // checkedDate under 0x4080, so the two update independently.
            TextViewBindingAdapter.setText(this.textTwo, dateStr1GetValue);
        }
        if ((dirtyFlags & 0x4040L) != 0) {
            TextViewBindingAdapter.setText(this.textThree, dateStr2GetValue);
        }
        if ((dirtyFlags & 0x4200L) != 0) {
            BindingAdapters.setSelected(this.textFour, picSizeIs2560);
            BindingAdapters.setSelected(this.textFive, picSizeIs4500);
            BindingAdapters.setSelected(this.textSix, picSizeIs6000);
        }
        if ((dirtyFlags & 0x4002L) != 0) {
            BindingAdapters.setSelected(this.textSeven, syncPhoteNumIsN1);
            BindingAdapters.setSelected(this.textEight, syncPhoteNumIs1000);
            BindingAdapters.setSelected(this.textNine, syncPhoteNumIs200);
            BindingAdapters.setSelected(this.textTen, syncPhoteNumIs2000);
            BindingAdapters.setSelected(this.textEleven, syncPhoteNumIs500);
            BindingAdapters.setSelected(this.textTwelve, syncPhoteNumIs0);
        }
        if ((dirtyFlags & 0x4100L) != 0) {
            // textThirteen likewise takes its text from dateStr3 and its colour from checkedDate.
            TextViewBindingAdapter.setText(this.textThirteen, dateStr3GetValue);
        }
        if ((dirtyFlags & 0x4008L) != 0) {
            // Exactly one of the three is selected when UploadBig is 0, 1 or 2.
            BindingAdapters.setSelected(this.textNineteen, uploadBigIs0);
            BindingAdapters.setSelected(this.textTwenty, uploadBigIs1);
            BindingAdapters.setSelected(this.textTwentyOne, uploadBigIs2);
        }
        // The included binding runs last, after it has received the handler and view model above
        // in this same pass.
        executeBindingsOn(layout);
    }
    // dirty flag: bits 0-11 observed fields, bit 12 viewModel, bit 13 handler, bit 14 full rebind
    public long mDirtyFlags = -1L;
}
