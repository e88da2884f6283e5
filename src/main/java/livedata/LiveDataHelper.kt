package livedata

import android.content.Context
import android.os.Looper
import android.widget.Toast
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Job

/** Reading, writing and observing LiveData, and the small text checks the view models share. */
object LiveDataHelper {
    @JvmStatic
    fun <T> current(data: LiveData<T>?): T? = data?.value

    /** Sets the value on the main thread, posts it from any other. */
    @JvmStatic
    fun <T> update(data: MutableLiveData<T>, value: T?) {
        if (Looper.myLooper() == Looper.getMainLooper()) data.setValue(value) else data.postValue(value)
    }

    @JvmStatic
    fun <T> postValue(data: MutableLiveData<T>, value: T?) = data.postValue(value)

    @JvmStatic
    fun setObservableValue(field: ObservableField<Int>, value: Int) = field.set(value)

    @JvmStatic
    fun setObservableValue(field: MutableLiveData<Int>, value: Int) = update(field, value)

    @JvmStatic
    fun <T> withValue(data: MutableLiveData<T>, value: T?): MutableLiveData<T> = data.withValue(value)

    /** True for a null or empty text; [scope] is the caller, for the call's shape only. */
    @JvmStatic
    fun isEmptyText(scope: Any?, text: String?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun showToast(context: Context, msg: String) = Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()

    @JvmStatic
    fun currentState(data: LiveData<DownloadState>): DownloadState? = data.value
}

fun <T> MutableLiveData<T>.withValue(value: T?): MutableLiveData<T> = apply { setValue(value) }

fun <T> LiveData<T>.currentValue(): T? = value

fun <T> MutableLiveData<T>.update(value: T?) = LiveDataHelper.update(this, value)

fun <T> LiveData<T>.bindObserver(owner: LifecycleOwner, observer: (T) -> Unit) = observe(owner) { observer(it) }

fun isEmptyText(text: String?): Boolean = text.isNullOrEmpty()

fun textOrEmpty(text: String?): String = text ?: ""

/** State of a download: its job, which a caller may cancel, and how far it got. */
sealed class DownloadState {
    var job: Job? = null

    fun attachJob(job: Job) {
        this.job = job
    }

    class Progress(val value: Int) : DownloadState()
    class Success(val value: String) : DownloadState()
    class Failure(val value: Int) : DownloadState()
}
