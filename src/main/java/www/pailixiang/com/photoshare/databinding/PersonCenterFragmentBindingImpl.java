/*
 * Fills the person center screen from a PersonCenterViewModel and wires one RefreshClickListener
 * to six label rows. Four LiveData from the view model (name, default, city and head image) are
 * each watched in their own slot. A change in one of them, or setting a variable, ORs a dirty bit
 * and requests a rebind. executeBindings takes and clears the bits under the lock, re-reads only
 * the LiveData whose masks are hit, re-registers them and writes the text views and the avatar.
 * The bits are 0x1 name, 0x2 default, 0x4 city, 0x8 head image, 0x10 view model, 0x20 click holder
 * and 0x40 full rebind.
 */
package www.pailixiang.com.photoshare.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.imageview.ShapeableImageView;

import binding.BindingAdapters;

import handler.RefreshClickListener;

import www.pailixiang.com.photoshare.BR;
import www.pailixiang.com.photoshare.R;
import www.pailixiang.com.photoshare.fragment.PersonCenterViewModel;
import www.pailixiang.com.photoshare.view.LabelText;
import www.pailixiang.com.photoshare.view.TitleBar;

public class PersonCenterFragmentBindingImpl extends PersonCenterFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These three views have ids but no expressions, so they are found by id into slots 11 to
        // 13 and are not re-tagged below.
        sViewsWithIds.put(R.id.imageView5, 11);
        sViewsWithIds.put(R.id.titleBar, 12);
        sViewsWithIds.put(R.id.constraintLayout, 13);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public PersonCenterFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 14 slots. Slot 0 is the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public PersonCenterFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed LiveData slots, matching cases 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (LabelText) bindings[9]
            , (ConstraintLayout) bindings[13]
            , (LabelText) bindings[10]
            , (ImageView) bindings[11]
            , (LabelText) bindings[6]
            , (ShapeableImageView) bindings[1]
            , (LabelText) bindings[5]
            , (TitleBar) bindings[12]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (LabelText) bindings[7]
            , (LabelText) bindings[8]
            );
        // Clears the tags used to locate the bound views during mapping.
        this.contact.setTag(null);
        this.profile.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.labelText.setTag(null);
        this.avatarImage.setTag(null);
        this.setting.setTag(null);
        this.thirdTextView.setTag(null);
        this.secondTextView.setTag(null);
        this.textView.setTag(null);
        this.version.setTag(null);
        this.wallet.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask, so the next pass re-reads all four LiveData and
                // reinstalls the listeners.
                mDirtyFlags = 0x40L;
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
        // Ids are BR constants. Any other id returns false and changes nothing.
        if (3 == variableId) {
            setViewModel((PersonCenterViewModel) variable);
        }
        else if (2 == variableId) {
            setDataHolder((RefreshClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDataHolder(@Nullable RefreshClickListener DataHolder) {
        // 0x20 appears only in mask 0x60, so a new holder reinstalls the listeners without
        // re-reading any LiveData.
        this.mDataHolder = DataHolder;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable PersonCenterViewModel ViewModel) {
        // 0x10 is in all four LiveData masks, so a new view model, or null, re-reads and
        // re-registers all four. The listeners are left as they are.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds getNameLiveData, 1 getDefaultLiveData, 2 getCityLiveData and 3
        // getHeadImageLiveData. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFirstText((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelSecondText((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelThirdText((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelImageUrl((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelSecondText(MutableLiveData<String> ViewModelSecondText, int fieldId) {
        // Only BR._all sets the bit. Returning true lets the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelImageUrl(MutableLiveData<String> ViewModelImageUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelThirdText(MutableLiveData<String> ViewModelThirdText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelFirstText(MutableLiveData<String> ViewModelFirstText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copy and clear under the lock, so a change that arrives mid-pass gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PersonCenterViewModel viewModel = mViewModel;
        RefreshClickListener dataHolder = mDataHolder;
        // Starts null because the 0x58 branch below assigns it only when the LiveData is non-null.
        String viewModelImageUrlGetValue = null;
        String viewModelFirstTextGetValue;
        String viewModelSecondTextGetValue;
        String viewModelThirdTextGetValue;

        // 0x5f is every bit except 0x20. The else branch is reached when only the click holder
        // changed.
        if ((dirtyFlags & 0x5fL) != 0) {
            if ((dirtyFlags & 0x51L) != 0) {
                LiveData<String> viewModelFirstText = null;
                if (viewModel != null) {
                    // A null view model yields a null LiveData, which drops slot 0's observer and
                    // clears the text.
                    viewModelFirstText = viewModel.getNameLiveData();
                }
                // The LiveData is observed through the binding's lifecycle owner. Without an
                // owner, the value refreshes only when the view model is set or on a full rebind.
                updateLiveDataRegistration(0, viewModelFirstText);
                if (viewModelFirstText != null) {
                    viewModelFirstTextGetValue = viewModelFirstText.getValue();
                } else {
                    viewModelFirstTextGetValue = null;
                }
            } else {
                viewModelFirstTextGetValue = null;
            }
            if ((dirtyFlags & 0x52L) != 0) {
                LiveData<String> viewModelSecondText = null;
                if (viewModel != null) {
                    viewModelSecondText = viewModel.getDefaultLiveData();
                }
                updateLiveDataRegistration(1, viewModelSecondText);
                if (viewModelSecondText != null) {
                    viewModelSecondTextGetValue = viewModelSecondText.getValue();
                } else {
                    viewModelSecondTextGetValue = null;
                }
            } else {
                viewModelSecondTextGetValue = null;
            }
            if ((dirtyFlags & 0x54L) != 0) {
                LiveData<String> viewModelThirdText = null;
                if (viewModel != null) {
                    viewModelThirdText = viewModel.getCityLiveData();
                }
                updateLiveDataRegistration(2, viewModelThirdText);
                if (viewModelThirdText != null) {
                    viewModelThirdTextGetValue = viewModelThirdText.getValue();
                } else {
                    viewModelThirdTextGetValue = null;
                }
            } else {
                viewModelThirdTextGetValue = null;
            }
            if ((dirtyFlags & 0x58L) != 0) {
                LiveData<String> viewModelImageUrl = null;
                if (viewModel != null) {
                    viewModelImageUrl = viewModel.getHeadImageLiveData();
                }
                updateLiveDataRegistration(3, viewModelImageUrl);
                if (viewModelImageUrl != null) {
                    viewModelImageUrlGetValue = viewModelImageUrl.getValue();
                }
            }
        } else {
            viewModelImageUrlGetValue = null;
            viewModelFirstTextGetValue = null;
            viewModelThirdTextGetValue = null;
            viewModelSecondTextGetValue = null;
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // The same listener goes on all six label views. A null holder removes it from each.
            this.contact.setOnClickListener(dataHolder);
            this.profile.setOnClickListener(dataHolder);
            this.labelText.setOnClickListener(dataHolder);
            this.setting.setOnClickListener(dataHolder);
            this.version.setOnClickListener(dataHolder);
            this.wallet.setOnClickListener(dataHolder);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            // A null head image URL is passed through to the image adapter as is.
            BindingAdapters.setImageUrl(this.avatarImage, viewModelImageUrlGetValue);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            // The city goes to thirdTextView, the default text to secondTextView, and the name to
            // textView.
            TextViewBindingAdapter.setText(this.thirdTextView, viewModelThirdTextGetValue);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            TextViewBindingAdapter.setText(this.secondTextView, viewModelSecondTextGetValue);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            TextViewBindingAdapter.setText(this.textView, viewModelFirstTextGetValue);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
