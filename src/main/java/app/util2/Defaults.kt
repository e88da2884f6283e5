package app.util2

/**
 * Singleton with no members declared here.
 */
object Defaults
