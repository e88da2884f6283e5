/*
 * Gives view models a coroutine scope on the main dispatcher that is cancelled when the view model
 * is cleared.
 */
package www.pailixiang.com.photoshare.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

@Suppress("MemberVisibilityCanPrivate")
abstract class CoroutineViewModel : ViewModel(), CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
    /**
     * A SupervisorJob lets one failing child coroutine leave its siblings running.
     */
    val job = SupervisorJob()
    override fun onCleared() {
        job.cancel()
        super.onCleared()
    }
}
