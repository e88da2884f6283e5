package upload

import reactive.disposable.ClientSubscription

/**
 * Passed to lazy(), which calls it once to build the empty map.
 */
object ClientMapFactory : () -> HashMap<String, ClientSubscription> {
    public override fun invoke(): HashMap<String, ClientSubscription> {
        return HashMap()
    }
}
