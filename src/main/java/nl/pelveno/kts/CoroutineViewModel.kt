/*
 * Makes a view model its own coroutine scope: work runs on the main thread and is cancelled when
 * the view model is cleared.
 */
package nl.pelveno.kts

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * 协程支持的基类ViewModel
 */
abstract class CoroutineViewModel : ViewModel(), CoroutineScope {
    /**
     * A supervisor job, so one failing child does not cancel the others.
     */
    private val scope = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + scope

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }
}
