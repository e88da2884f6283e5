/*
 * MutableLiveData that mirrors each set or posted value in a public field, which getValue returns
 * whenever the LiveData's own value is null.
 */
package www.pailixiang.com.photoshare.bean;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

public class MyMutableLiveData<T> extends MutableLiveData<T> {

    public T value;

    public MyMutableLiveData(T value) {
        super(value);
        this.value = value;
    }

    @Nullable
    @Override
    public T getValue() {
        if(super.getValue() == null){
            return value;
        }
        return super.getValue();
    }

    @Override
    public void postValue(T value) {
        // Stored at once; until the post lands, getValue returns the old value unless that was
        // null.
        this.value = value;
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        this.value = value;
        super.setValue(value);
    }

    public MyMutableLiveData() {}
}
