/*
 * Binds the upload-photos screen's views to an UploadPicViewModel, a RefreshClickListener and
 * observable state read from AlbumData.INSTANCE. Each input owns one bit of mDirtyFlags: the
 * onChange methods set bits 0x1 through 0x4000 for observable slots 0–14, the two setters set
 * 0x8000 and 0x10000, and invalidateAll sets 0x20000. Any set bit makes hasPendingBindings true,
 * and after requestRebind the framework calls executeBindings. That method clears the flags,
 * recomputes only the values whose masks match, and writes them to the views. Every mask includes
 * 0x20000, so the constructor's call to invalidateAll makes the first pass fill every view.
 */
package www.pailixiang.com.photoshare.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.util.StringUtils;

import handler.RefreshClickListener;

import binding.BindingAdapters;

import www.pailixiang.com.photoshare.R;
import www.pailixiang.com.photoshare.adapter.recyclerview.SingleTypeAdapter;
import www.pailixiang.com.photoshare.bean.GroupItemBean;
import www.pailixiang.com.photoshare.bean.MyMutableLiveData;
import www.pailixiang.com.photoshare.entity.AlbumData;
import www.pailixiang.com.photoshare.entity.PtpBeanUpload;
import www.pailixiang.com.photoshare.viewmodel.UploadPicViewModel;

public class ActivityUploadPicBindingImpl extends ActivityUploadPicBinding {

    /**
     * No layouts are included. sViewsWithIds maps the ids of views that carry an id but no binding
     * expression to slots 26–31 of the bindings array, so mapBindings can place them.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar2, 26);
        sViewsWithIds.put(R.id.tv_title, 27);
        sViewsWithIds.put(R.id.constraintLayout2, 28);
        sViewsWithIds.put(R.id.phone_sync_num_end, 29);
        sViewsWithIds.put(R.id.textView31, 30);
        sViewsWithIds.put(R.id.textView33, 31);
    }
    /**
     * Starts at -1 so that every bit is set until the constructor's invalidateAll narrows it to
     * 0x20000. Each read and write of this field happens while holding the lock on this.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * These four views are held only by this class, taken from array slots 0, 13, 24 and 9. The
     * other bound views are fields of the parent class.
     */
    @NonNull
    public final ConstraintLayout cameraLayout;
    @NonNull
    public final LinearLayout connectLayout;
    @NonNull
    public final TextView ftpTextView;

    /**
     * Inflation path: mapBindings walks root and fills a 32-slot array, using slots 0–25 for bound
     * views and 26–31 for the ids in sViewsWithIds, then hands the array to the constructor below.
     */
    public ActivityUploadPicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    public ActivityUploadPicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 15 is the number of observable slots this binding tracks, which matches the cases in
        // onFieldChange. The casts fix which array slot becomes each parent field, so the indexes
        // must stay in step with the layout.
        super(bindingComponent, root, 15
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[19]
            );
        // Clearing the tags removes the markers the layout leaves on bound views once those views
        // have been mapped.
        this.tipText.setTag(null);
        this.imageOne.setTag(null);
        this.imageTwo.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cameraLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[13];
        this.cameraLayout.setTag(null);
        this.connectLayout = (android.widget.LinearLayout) bindings[24];
        this.connectLayout.setTag(null);
        this.ftpTextView = (android.widget.TextView) bindings[9];
        this.ftpTextView.setTag(null);
        this.hintText.setTag(null);
        this.recyclerView.setTag(null);
        this.nameText.setTag(null);
        this.countText.setTag(null);
        this.submitText.setTag(null);
        this.cancelText.setTag(null);
        this.addText.setTag(null);
        this.tvDate.setTag(null);
        this.descText.setTag(null);
        this.tagText.setTag(null);
        this.tvGroup.setTag(null);
        this.statusText.setTag(null);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        this.labelThree.setTag(null);
        this.labelFive.setTag(null);
        this.labelSix.setTag(null);
        this.labelSeven.setTag(null);
        this.labelEight.setTag(null);
        // setRootTag links root to this binding so a later bind on the same view can find it.
        // invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags rather than adding to them, leaving only the full-rebind bit 0x20000,
     * which every mask in executeBindings tests.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, meaning executeBindings has not yet consumed a change.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its setter: 3 goes to the view model and 2 to the handler. Any other
     * id changes nothing and returns false, so the caller can tell the variable was not applied.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((www.pailixiang.com.photoshare.viewmodel.UploadPicViewModel) variable);
        }
        else if (2 == variableId) {
            setHandler((RefreshClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x8000, which reaches every section that reads the view model: the adapter, the
     * upload counts, the sync titles and cameraLayout visibility. notifyPropertyChanged lets
     * listeners on this binding see the new variable.
     */
    @Override
    public void setViewModel(@Nullable www.pailixiang.com.photoshare.viewmodel.UploadPicViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Bit 0x10000 drives only the block that reattaches the click handler to the nine clickable
     * views, so swapping handlers leaves text and visibility alone.
     */
    @Override
    public void setHandler(@Nullable RefreshClickListener Handler) {
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Called when a registered observable changes. localFieldId is the slot number that
     * executeBindings passed to updateRegistration or updateLiveDataRegistration. A true result
     * makes the framework schedule a rebind, and slots outside 0–14 return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIp((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeListFtp((androidx.databinding.ObservableArrayList<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeFtpModel((www.pailixiang.com.photoshare.bean.MyMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeSyncPhoteNum((www.pailixiang.com.photoshare.bean.MyMutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeUploadBig((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeGroupItemBean((www.pailixiang.com.photoshare.bean.MyMutableLiveData<www.pailixiang.com.photoshare.bean.GroupItemBean>) object, fieldId);
            case 6 :
                return onChangeCammeraNum((androidx.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeConnectStatus((www.pailixiang.com.photoshare.bean.MyMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeHadUpload((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeUnupload((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangePicSize((www.pailixiang.com.photoshare.bean.MyMutableLiveData<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangePercent((androidx.databinding.ObservableInt) object, fieldId);
            case 12 :
                return onChangeWorkingStatus((androidx.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeUploadMode((www.pailixiang.com.photoshare.bean.MyMutableLiveData<java.lang.Integer>) object, fieldId);
            case 14 :
                return onChangeAttachedStatus((www.pailixiang.com.photoshare.bean.MyMutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Every onChange method reacts only to fieldId 0, the whole-object change. It sets its slot's
     * bit, 1L shifted left by the slot number (slot 0 sets 0x1, slot 14 sets 0x4000), and returns
     * true. Any other field id returns false and triggers no rebind.
     */
    public final boolean onChangeIp(androidx.databinding.ObservableField<java.lang.String> ip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeListFtp(androidx.databinding.ObservableArrayList<java.lang.String> listFtp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeFtpModel(www.pailixiang.com.photoshare.bean.MyMutableLiveData<java.lang.Boolean> ftpModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSyncPhoteNum(www.pailixiang.com.photoshare.bean.MyMutableLiveData<java.lang.Integer> syncPhoteNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeUploadBig(androidx.databinding.ObservableField<java.lang.Integer> uploadBig, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeGroupItemBean(www.pailixiang.com.photoshare.bean.MyMutableLiveData<www.pailixiang.com.photoshare.bean.GroupItemBean> groupItemBean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCammeraNum(androidx.databinding.ObservableInt cammeraNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeConnectStatus(www.pailixiang.com.photoshare.bean.MyMutableLiveData<java.lang.Boolean> connectStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeHadUpload(androidx.lifecycle.MutableLiveData<java.lang.Integer> hadUpload, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeUnupload(androidx.lifecycle.MutableLiveData<java.lang.Integer> unupload, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePicSize(www.pailixiang.com.photoshare.bean.MyMutableLiveData<java.lang.Integer> picSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePercent(androidx.databinding.ObservableInt percent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeWorkingStatus(androidx.databinding.ObservableBoolean workingStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeUploadMode(www.pailixiang.com.photoshare.bean.MyMutableLiveData<java.lang.Integer> uploadMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14 is registered only in passes where the device reads as disconnected, so this handler
     * has nothing to watch until such a pass has run.
     */
    public final boolean onChangeAttachedStatus(www.pailixiang.com.photoshare.bean.MyMutableLiveData<java.lang.Boolean> attachedStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags under the lock, so a change that arrives mid-pass sets fresh
     * bits and earns another pass instead of being lost. Each section below computes its values
     * only when its mask matches. The writes at the end test matching masks, so views whose inputs
     * did not change are not touched.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UploadPicViewModel viewModel = this.viewModel;
        RefreshClickListener handler = this.handler;
        // each bit of dirtyFlags marks an observable or variable that changed since the last pass
        String ip;
        // The FTP login text needs ip, so ip is read when slot 0 (0x1), the FTP mode (0x4) or a
        // full pass (0x20000) is dirty. updateRegistration points slot 0 at whatever field the
        // singleton returns now.
        if ((dirtyFlags & 0x20005L) != 0) {
            ObservableField<String> ipField = AlbumData.INSTANCE.getIp();
            updateRegistration(0, ipField);
            if (ipField != null) {
                ip = ipField.get();
            } else {
                ip = null;
            }
        } else {
            ip = null;
        }
        int workingStatusVisibility;
        String unuploadText;
        String hadUploadText;
        SingleTypeAdapter<PtpBeanUpload> picAdapter;
        // 0x29348 is the union of the four view-model masks below plus 0x40 and 0x8: adapter
        // 0x28000, uploaded count 0x28100, pending count 0x28200 and select-all 0x29000. When only
        // 0x40 or 0x8 is dirty, the block is entered but every inner test fails.
        if ((dirtyFlags & 0x29348L) != 0) {
            if ((dirtyFlags & 0x28000L) != 0 && viewModel != null) {
                picAdapter = viewModel.getAdapter();
            } else {
                picAdapter = null;
            }
            if ((dirtyFlags & 0x28100L) != 0) {
                // With no view model, slot 8 is registered against null and the label is formatted
                // with a null count.
                LiveData<Integer> hadUpload = viewModel != null ? viewModel.getUpLoadNumLive() : null;
                updateLiveDataRegistration(8, hadUpload);
                Integer hadUploadValue = hadUpload != null ? hadUpload.getValue() : null;
                hadUploadText = String.format(labelOne.getResources().getString(R.string.tv_had_upload), hadUploadValue);
            } else {
                hadUploadText = null;
            }
            if ((dirtyFlags & 0x28200L) != 0) {
                LiveData<Integer> unupload = viewModel != null ? viewModel.getUnUploadNumLive() : null;
                updateLiveDataRegistration(9, unupload);
                Integer unuploadValue = unupload != null ? unupload.getValue() : null;
                unuploadText = String.format(labelFive.getResources().getString(R.string.tv_unupload), unuploadValue);
            } else {
                unuploadText = null;
            }
            long workingStatusFlag = dirtyFlags & 0x29000L;
            if (workingStatusFlag != 0) {
                // The view model's select-all flag decides cameraLayout's visibility. True gives
                // VISIBLE, while false or a missing view model gives INVISIBLE, which keeps the
                // layout's space reserved.
                ObservableBoolean workingStatus = viewModel != null ? viewModel.getSelectAll() : null;
                updateRegistration(12, workingStatus);
                boolean working = workingStatus != null ? workingStatus.get() : false;
                if (workingStatusFlag != 0) {
                    dirtyFlags |= working ? 0x8000000L : 0x4000000L;
                }
                workingStatusVisibility = working ? View.VISIBLE : View.INVISIBLE;
            } else {
                workingStatusVisibility = 0;
            }
        } else {
            workingStatusVisibility = 0;
            hadUploadText = null;
            unuploadText = null;
            picAdapter = null;
        }
        int listFtpSize;
        boolean hasFtp;
        // hasFtp is true only when the FTP list changed or a full pass runs, and the list is
        // non-empty. A change of FTP mode alone (0x4) leaves hasFtp false, but the enable write
        // below also needs 0x20002, so tipText keeps its previous state.
        if ((dirtyFlags & 0x20006L) != 0) {
            ObservableArrayList<String> listFtp = AlbumData.INSTANCE.getListFtp();
            updateRegistration(1, listFtp);
            listFtpSize = listFtp != null ? listFtp.size() : 0;
            hasFtp = (dirtyFlags & 0x20002L) != 0 && listFtpSize != 0;
        } else {
            listFtpSize = 0;
            hasFtp = false;
        }
        int ftpVisibility;
        String ftpLoginText;
        String ftpListText;
        int cameraTextVisibility;
        int connectButtonVisibility;
        // FTP mode is read whenever the ip, list or mode bit is dirty, because both derived texts
        // take the mode as an argument. A null LiveData value unboxes to false.
        if ((dirtyFlags & 0x20007L) != 0) {
            MyMutableLiveData<Boolean> ftpModel = AlbumData.INSTANCE.getFTPModel();
            updateLiveDataRegistration(2, ftpModel);
            boolean ftpMode = ViewDataBinding.safeUnbox(ftpModel != null ? ftpModel.getValue() : null);
            if ((dirtyFlags & 0x20004L) != 0) {
                if (ftpMode) {
                    dirtyFlags |= 0x80000L | 0x20000000L | 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000L | 0x10000000L | 0x40000000L;
                }
            }
            // Worked case: FTP mode true makes tipText, ftpTextView and descText VISIBLE and
            // tvDate INVISIBLE. False makes tipText INVISIBLE, ftpTextView and descText GONE, and
            // tvDate VISIBLE.
            if ((dirtyFlags & 0x20004L) != 0) {
                ftpVisibility = ftpMode ? View.VISIBLE : View.GONE;
                cameraTextVisibility = ftpMode ? View.INVISIBLE : View.VISIBLE;
                connectButtonVisibility = ftpMode ? View.VISIBLE : View.INVISIBLE;
            } else {
                ftpVisibility = 0;
                cameraTextVisibility = 0;
                connectButtonVisibility = 0;
            }
            // Each text is rebuilt only when its own inputs changed: the login text from ip and
            // mode, the status text from list size and mode.
            ftpLoginText = (dirtyFlags & 0x20005L) != 0 ? StringUtils.INSTANCE.ftpLoginInfo(ip, ftpMode) : null;
            if ((dirtyFlags & 0x20006L) != 0) {
                ftpListText = StringUtils.INSTANCE.ftpStatusText(listFtpSize, ftpMode);
            } else {
                ftpListText = null;
            }
        } else {
            ftpLoginText = null;
            ftpListText = null;
            cameraTextVisibility = 0;
            connectButtonVisibility = 0;
            ftpVisibility = 0;
        }
        String syncText;
        String localNumText;
        String tabTitle;
        String hintTx;
        // 0x28048 covers the sync-photo count (0x8), the camera count (0x40), the view model and a
        // full pass. Both observables are re-registered together, even when only one of them
        // changed.
        if ((dirtyFlags & 0x28048L) != 0) {
            AlbumData albumData = AlbumData.INSTANCE;
            MyMutableLiveData<Integer> syncPhoteNum = albumData.getSyncPhoteNum();
            ObservableInt cammeraNum = albumData.getCammeraNum();
            updateLiveDataRegistration(3, syncPhoteNum);
            updateRegistration(6, cammeraNum);
            Integer syncPhoteNumValue = syncPhoteNum != null ? syncPhoteNum.getValue() : null;
            int cammeraCount = cammeraNum != null ? cammeraNum.get() : 0;
            int syncCount = ViewDataBinding.safeUnbox(syncPhoteNumValue);
            // The title and hint depend on the sync count alone, so a camera-count change (0x40)
            // skips them. The combined text below uses both counts and is rebuilt when either
            // changes, but only when a view model is set.
            if ((dirtyFlags & 0x28008L) != 0 && viewModel != null) {
                tabTitle = viewModel.formatSyncTitle(syncCount);
                hintTx = viewModel.formatSyncHint(syncCount);
            } else {
                tabTitle = null;
                hintTx = null;
            }
            syncText = viewModel != null ? viewModel.formatSyncCount(syncCount, cammeraCount) : null;
            if ((dirtyFlags & 0x20040L) != 0) {
                // Only the camera count feeds labelTwo, hence the narrower 0x20040 test.
                localNumText = String.format(labelTwo.getResources().getString(R.string.tv_local_num), Integer.valueOf(cammeraCount));
            } else {
                localNumText = null;
            }
        } else {
            syncText = null;
            localNumText = null;
            hintTx = null;
            tabTitle = null;
        }
        String uploadBigText;
        if ((dirtyFlags & 0x20010L) != 0) {
            ObservableField<Integer> uploadBig = AlbumData.INSTANCE.getUploadBig();
            updateRegistration(4, uploadBig);
            // A null uploadBig value unboxes to 0 before it is turned into submitText's label.
            int uploadBigValue = ViewDataBinding.safeUnbox(uploadBig != null ? uploadBig.get() : null);
            uploadBigText = StringUtils.INSTANCE.uploadModeLabelOriginal(uploadBigValue);
        } else {
            uploadBigText = null;
        }
        String groupItemBeanGetName;
        if ((dirtyFlags & 0x20020L) != 0) {
            MyMutableLiveData<GroupItemBean> groupItemBean = AlbumData.INSTANCE.getGroupItemBean();
            updateLiveDataRegistration(5, groupItemBean);
            // tvGroup gets null text when no group has been posted.
            GroupItemBean groupItemBeanValue = groupItemBean != null ? groupItemBean.getValue() : null;
            if (groupItemBeanValue != null) {
                groupItemBeanGetName = groupItemBeanValue.getName();
            } else {
                groupItemBeanGetName = null;
            }
        } else {
            groupItemBeanGetName = null;
        }
        boolean disconnected;
        String cameraText;
        Boolean connectStatusValue;
        // 0x24080 covers the connect status (0x80) and the attached status (0x4000), because
        // connectLayout's visibility needs both.
        if ((dirtyFlags & 0x24080L) != 0) {
            MyMutableLiveData<Boolean> connectStatus = AlbumData.INSTANCE.getConnectStatus();
            updateLiveDataRegistration(7, connectStatus);
            if (connectStatus != null) {
                connectStatusValue = connectStatus.getValue();
            } else {
                connectStatusValue = null;
            }
            // A null or missing status unboxes to false, so the screen treats it as disconnected.
            boolean connected = ViewDataBinding.safeUnbox(connectStatusValue);
            // The camera text and the enabled state of tvDate follow only the connection
            // status, not the attachment.
            if ((dirtyFlags & 0x20080L) != 0) {
                dirtyFlags |= connected ? 0x2000000L : 0x1000000L;
            }
            if ((dirtyFlags & 0x20080L) != 0) {
                if (connected) {
                    cameraText = tvDate.getResources().getString(R.string.camera_context);
                } else {
                    cameraText = tvDate.getResources().getString(R.string.camera_no_context);
                }
            } else {
                cameraText = null;
            }
            disconnected = !connected;
            if ((dirtyFlags & 0x24080L) != 0) {
                // Bit 0x200000 is set here only when the device is disconnected, and it is the bit
                // that lets the attached status be read below. While connected, attachedStatus is
                // neither read nor re-registered.
                dirtyFlags |= disconnected ? 0x200000L : 0x100000L;
            }
        } else {
            disconnected = false;
            cameraText = null;
            connectStatusValue = null;
        }
        String picSizeText;
        if ((dirtyFlags & 0x20400L) != 0) {
            MyMutableLiveData<Integer> picSize = AlbumData.INSTANCE.getPicSize();
            updateLiveDataRegistration(10, picSize);
            Integer picSizeValue = picSize != null ? picSize.getValue() : null;
            picSizeText = String.format(countText.getResources().getString(R.string.upload_size), picSizeValue);
        } else {
            picSizeText = null;
        }
        String percentText;
        int connectLayoutVisibility;
        if ((dirtyFlags & 0x20800L) != 0) {
            ObservableInt percent = AlbumData.INSTANCE.getPercent();
            updateRegistration(11, percent);
            int percentValue = percent != null ? percent.get() : 0;
            // connectLayoutVisibility starts at 0, which is View.VISIBLE, in both branches. The
            // connect section further down may lower it to GONE.
            connectLayoutVisibility = 0;
            // addText shows the percent formatted as an integer, and a missing field gives 0.
            percentText = String.format(addText.getResources().getString(R.string.tv_local_num1), Integer.valueOf(percentValue));
        } else {
            connectLayoutVisibility = 0;
            percentText = null;
        }
        String uploadModeText;
        if ((dirtyFlags & 0x22000L) != 0) {
            MyMutableLiveData<Integer> uploadMode = AlbumData.INSTANCE.getUploadMode();
            updateLiveDataRegistration(13, uploadMode);
            // A null upload mode unboxes to 0 before markModeLabel turns it into nameText's label.
            int uploadModeValue = ViewDataBinding.safeUnbox(uploadMode != null ? uploadMode.getValue() : null);
            uploadModeText = StringUtils.INSTANCE.markModeLabel(uploadModeValue);
        } else {
            uploadModeText = null;
        }
        boolean attached;
        if ((dirtyFlags & 0x200000L) != 0) {
            MyMutableLiveData<Boolean> attachedStatus = AlbumData.INSTANCE.getAttachedStatus();
            updateLiveDataRegistration(14, attachedStatus);
            attached = ViewDataBinding.safeUnbox(attachedStatus != null ? attachedStatus.getValue() : null);
        } else {
            attached = false;
        }
        // Worked cases: disconnected and attached keeps VISIBLE (0). Disconnected but not attached
        // gives GONE. Connected forces attached to false, which also gives GONE whatever
        // attachedStatus holds.
        long connectFlag = dirtyFlags & 0x24080L;
        if (connectFlag != 0) {
            // the connect layout only shows while disconnected and a device is attached
            if (!disconnected) {
                attached = false;
            }
            if (connectFlag != 0) {
                dirtyFlags |= attached ? 0x800000L : 0x400000L;
            }
            if (!attached) {
                connectLayoutVisibility = View.GONE;
            }
        }
        // From here on each view is written under the mask its value was computed with.
        if ((dirtyFlags & 0x20002L) != 0) {
            BindingAdapters.setEnabled(tipText, hasFtp);
        }
        if ((dirtyFlags & 0x20006L) != 0) {
            TextViewBindingAdapter.setText(tipText, ftpListText);
        }
        if ((dirtyFlags & 0x20004L) != 0) {
            tipText.setVisibility(connectButtonVisibility);
            ftpTextView.setVisibility(ftpVisibility);
            tvDate.setVisibility(cameraTextVisibility);
            descText.setVisibility(ftpVisibility);
        }
        // Runs on a handler change (0x10000) or a full pass, and passes the handler on to
        // BindingAdapters.bindClick as it is, null included.
        if ((dirtyFlags & 0x30000L) != 0) {
            BindingAdapters.bindClick(imageOne, handler);
            BindingAdapters.bindClick(imageTwo, handler);
            BindingAdapters.bindClick(tagText, handler);
            BindingAdapters.bindClick(tvGroup, handler);
            BindingAdapters.bindClick(statusText, handler);
            BindingAdapters.bindClick(labelThree, handler);
            BindingAdapters.bindClick(labelSix, handler);
            BindingAdapters.bindClick(labelSeven, handler);
            BindingAdapters.bindClick(labelEight, handler);
        }
        if ((dirtyFlags & 0x29000L) != 0) {
            cameraLayout.setVisibility(workingStatusVisibility);
        }
        if ((dirtyFlags & 0x24080L) != 0) {
            connectLayout.setVisibility(connectLayoutVisibility);
        }
        if ((dirtyFlags & 0x20005L) != 0) {
            TextViewBindingAdapter.setText(ftpTextView, ftpLoginText);
        }
        if ((dirtyFlags & 0x28048L) != 0) {
            TextViewBindingAdapter.setText(hintText, syncText);
        }
        // The layout type is set only on a full pass, since it depends on no observable or
        // variable.
        if ((dirtyFlags & 0x20000L) != 0) {
            BindingAdapters.setLayoutType(recyclerView, 2);
        }
        // The adapter is set again whenever the view model changes, and is null when there is no
        // view model.
        if ((dirtyFlags & 0x28000L) != 0) {
            BindingAdapters.setAdapter(recyclerView, picAdapter);
        }
        if ((dirtyFlags & 0x22000L) != 0) {
            TextViewBindingAdapter.setText(nameText, uploadModeText);
        }
        if ((dirtyFlags & 0x20400L) != 0) {
            TextViewBindingAdapter.setText(countText, picSizeText);
        }
        if ((dirtyFlags & 0x20010L) != 0) {
            TextViewBindingAdapter.setText(submitText, uploadBigText);
        }
        if ((dirtyFlags & 0x28008L) != 0) {
            TextViewBindingAdapter.setText(cancelText, hintTx);
            TextViewBindingAdapter.setText(labelThree, tabTitle);
        }
        if ((dirtyFlags & 0x20800L) != 0) {
            TextViewBindingAdapter.setText(addText, percentText);
        }
        if ((dirtyFlags & 0x20080L) != 0) {
            // tvDate's enabled state receives the raw Boolean, which is null when no connect
            // status has been posted.
            BindingAdapters.setEnabled(tvDate, connectStatusValue);
            TextViewBindingAdapter.setText(tvDate, cameraText);
        }
        if ((dirtyFlags & 0x20020L) != 0) {
            TextViewBindingAdapter.setText(tvGroup, groupItemBeanGetName);
        }
        if ((dirtyFlags & 0x28100L) != 0) {
            TextViewBindingAdapter.setText(labelOne, hadUploadText);
        }
        if ((dirtyFlags & 0x20040L) != 0) {
            TextViewBindingAdapter.setText(labelTwo, localNumText);
        }
        if ((dirtyFlags & 0x28200L) != 0) {
            TextViewBindingAdapter.setText(labelFive, unuploadText);
        }
    }
}
