package app.coroutine.debug

import java.io.Serializable
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

import coroutine.CoroutineId
import coroutine.CoroutineName

/**
 * Represents a snapshot of the data from the internal debugger.
 */
@PublishedApi
internal class CoroutineSnapshot(source: DebugCoroutineInfo, context: CoroutineContext) : Serializable {
    /** ID of the coroutine that the snapshot refers to, or `null` if its context has no [CoroutineId]. */
    val coroutineId: Long? = context[CoroutineId]?.id
    /** String representation of the [ContinuationInterceptor] in the coroutine's context,
     * or `null` if there is none. */
    val dispatcher: String? = context[ContinuationInterceptor]?.toString()
    /** Name of the coroutine, if the coroutine has [CoroutineName] in its context
     * or `null` otherwise. */
    val name: String? = context[CoroutineName]?.name
    /** State of the coroutine. */
    val source: String = source.source
    /** String representation of the state of the thread in which the coroutine worked last or
     * `null` if no thread is associated with the coroutine. */
    val threadState: String? = source.thread?.state?.toString()
    /** String representation of the name of the thread in which the coroutine worked last or
     * `null` if no thread is associated with the coroutine. */
    val threadName: String? = source.thread?.name
    /** Stack trace of the coroutine. */
    val stackTrace: List<StackTraceElement> = source.stackTrace
    /** Sequence number of the coroutine. */
    val sequenceNumber: Long = source.sequenceNumber
}
