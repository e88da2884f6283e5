/*
 * Collects permission names, an optional nonce generator and a runtime handler provider through
 * chainable setters, then checks them in build and passes them to the subclass's createRequest.
 * Setters can run in any order, and a repeated call replaces the earlier value.
 */
package permission.request

import nonce.DefaultNonceGenerator
import nonce.NonceGenerator
import request.PermissionRequest
import runtime.RuntimeHandlerProvider

/**
 * Abstract implementation of [PermissionBuilder] interface.
 */
abstract class AbstractPermissionBuilder : PermissionBuilder {
    protected var permissions: Array<String>? = null
    protected var nonceGenerator: NonceGenerator? = null
    protected var runtimeHandlerProvider: RuntimeHandlerProvider? = null

    override fun setPermissions(
        firstPermission: String,
        vararg otherPermissions: String
    ): PermissionBuilder {
        // Puts firstPermission at index 0 and shifts the varargs up by one, so setPermissions("a",
        // "b") gives ["a", "b"]; there is always at least one name.
        permissions = Array(otherPermissions.size + 1) {
            if (it == 0) firstPermission else otherPermissions[it - 1]
        }

        return this
    }

    override fun setRuntimeHandlerProvider(runtimeHandlerProvider: RuntimeHandlerProvider): PermissionBuilder {
        this.runtimeHandlerProvider = runtimeHandlerProvider

        return this
    }

    override fun setNonceGenerator(nonceGenerator: NonceGenerator): PermissionBuilder {
        this.nonceGenerator = nonceGenerator

        return this
    }

    override fun build(): PermissionRequest {
        // A missing permission list or runtime handler provider throws IllegalArgumentException
        // before any request is created.
        val permissionNames = permissions ?: throw IllegalArgumentException("The permissions names are necessary.")
        // If no generator was set, build creates a new DefaultNonceGenerator.
        val nonceGenerator = nonceGenerator ?: DefaultNonceGenerator()
        val runtimeHandlerProvider = runtimeHandlerProvider ?: throw IllegalArgumentException("A runtime handler is necessary to request the permissions.")

        return createRequest(permissionNames, nonceGenerator, runtimeHandlerProvider)
    }

    protected abstract fun createRequest(
        permissions: Array<String>,
        nonceGenerator: NonceGenerator,
        runtimeHandlerProvider: RuntimeHandlerProvider
    ): PermissionRequest
}
