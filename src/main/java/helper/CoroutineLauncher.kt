package helper

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch as launchIn

/** Coroutines in a view model's scope whose failure is handed to a callback, not thrown. */
object CoroutineLauncher {
    @JvmStatic
    fun launch(
        viewModel: ViewModel,
        block: suspend CoroutineScope.() -> Unit,
        onError: (Throwable) -> Unit = {},
        onComplete: () -> Unit = {}
    ): Job = viewModel.viewModelScope.launchIn {
        try {
            // A failing child (an async request) ends the scope with its error, which goes to
            // onError instead of failing this job.
            coroutineScope(block)
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Throwable) {
            onError(e)
        } finally {
            onComplete()
        }
    }

    /** [block] as the trailing lambda: `launch(viewModel) { ... }`. */
    @JvmStatic
    fun launch(viewModel: ViewModel, block: suspend CoroutineScope.() -> Unit): Job = launch(viewModel, block, {}, {})

    /**
     * Runs [onGranted] when [permission] is held; else asks for it (and [others]) and runs
     * [onGranted] or [onDenied] once the user has answered.
     */
    @JvmStatic
    fun requestPermission(
        viewModel: ViewModel, activity: ComponentActivity, permission: String, others: Array<String>,
        onGranted: () -> Unit, onDenied: () -> Unit
    ) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            onGranted()
        } else {
            activity.activityResultRegistry.register("requestPermission", ActivityResultContracts.RequestMultiplePermissions()) {
                if (it[permission] == true) onGranted() else onDenied()
            }.launch(arrayOf(permission, *others))
        }
    }
}

@JvmName("launchIn")
fun ViewModel.launch(block: suspend CoroutineScope.() -> Unit, error: (Throwable) -> Unit = {}): Job =
    CoroutineLauncher.launch(this, block, error)

@JvmName("launchIn")
fun ViewModel.launch(block: suspend CoroutineScope.() -> Unit): Job = CoroutineLauncher.launch(this, block)

fun launch(viewModel: ViewModel, block: suspend CoroutineScope.() -> Unit, error: (Throwable) -> Unit = {}): Job =
    CoroutineLauncher.launch(viewModel, block, error)

fun launch(viewModel: ViewModel, block: suspend CoroutineScope.() -> Unit): Job = CoroutineLauncher.launch(viewModel, block)
