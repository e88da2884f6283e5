package callback

/**
 * Result of a request. The request helpers call [onSuccess] or [onFailure]; a callback may
 * override any of the success names (onSuccess, onResult, deliver), each handing on to the next.
 */
abstract class Callback<T> {
    open fun onSuccess(call: T?) = onResult(call)
    open fun onResult(call: T?) = deliver(call)
    open fun deliver(call: T?) {}
    open fun onFailure() = onError()
    open fun onError() {}
}
