package exception

/** A request the app refuses to go on with: 1 session gone (log out), 3 server refused, 4 offline. */
class ApiException(val code: Int, message: String? = null) : Exception(message ?: "api error $code")
