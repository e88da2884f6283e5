package app.coroutine.debug

import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * Represents stacktrace element used as stack frames.
 */
class StackFrameNode(override val callerFrame: CoroutineStackFrame?,
                              override val stackTraceElement: StackTraceElement) : CoroutineStackFrame
