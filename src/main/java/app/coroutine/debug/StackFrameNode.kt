/*
 * Adapts a plain stack trace element into a coroutine stack frame linked to its caller.
 */
package app.coroutine.debug

import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * Represents stacktrace element used as stack frames.
 */
class StackFrameNode(override val callerFrame: CoroutineStackFrame?,
                              private val stackTraceElement: StackTraceElement) : CoroutineStackFrame {
    /**
     * Always returns the element given at construction.
     */
    override fun getStackTraceElement(): StackTraceElement = stackTraceElement
}
