package permission.request

import nonce.NonceGenerator
import runtime.RuntimeHandlerProvider
import request.PermissionRequest

/**
 * A builder interface that allows to create a request.
 */
interface PermissionBuilder {
    /**
     * Sets the permissions names to request.
     *
     * @param firstPermission the name of the first permission to request.
     * @param otherPermissions the names of the other permissions to request.
     * @return the current [PermissionBuilder] instance for method chaining.
     */
    fun setPermissions(firstPermission: String, vararg otherPermissions: String): PermissionBuilder

    /**
     * Sets the nonce generator that generates a nonce for the request.
     *
     * @param nonceGenerator the generator of nonce for the method call.
     * @return the current [PermissionBuilder] instance for method chaining.
     * @deprecated Use the PermissionStatus API instead which don't need a nonce to execute a request again.
     */
    @Deprecated("Use the PermissionStatus API instead which don't need a nonce to execute a request again.")
    fun setNonceGenerator(nonceGenerator: NonceGenerator): PermissionBuilder

    /**
     * Sets the runtime handler provider to access to a runtime handler. It is necessary for the request to work.
     *
     * @param runtimeHandlerProvider the provider that provides the runtime handler to manage the method call.
     * @return the current [PermissionBuilder] instance for method chaining.
     */
    fun setRuntimeHandlerProvider(runtimeHandlerProvider: RuntimeHandlerProvider): PermissionBuilder

    /**
     * Builds the permission request.
     *
     * @return the permission request created.
     */
    fun build(): PermissionRequest
}
