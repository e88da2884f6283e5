/*
 * Returns a new empty HashMap; used as clientMap's lazy initializer.
 */
package upload

import io.reactivex.rxjava3.disposables.Disposable

object ClientMapFactory : () -> HashMap<String, Disposable> {
    public override fun invoke(): HashMap<String, Disposable> {
        return HashMap()
    }
}
