// Stand-in for the androidx.databinding runtime: the checked state of a CompoundButton, both ways.
package androidx.databinding.adapters;

import android.widget.CompoundButton;
import androidx.databinding.InverseBindingListener;

/**
 * This stub's methods carry no binding-adapter annotations, unlike the library's.
 */
public class CompoundButtonBindingAdapter {
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) view.setChecked(checked);
    }

    public static void setListeners(CompoundButton view, CompoundButton.OnCheckedChangeListener listener,
            InverseBindingListener attrChange) {
        if (attrChange == null) {
            view.setOnCheckedChangeListener(listener);
        } else {
            view.setOnCheckedChangeListener((button, isChecked) -> {
                if (listener != null) listener.onCheckedChanged(button, isChecked);
                attrChange.onChange();
            });
        }
    }
}
