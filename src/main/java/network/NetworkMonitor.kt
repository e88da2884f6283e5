package network

import java.util.concurrent.CopyOnWriteArrayList

/** The kind of network the phone is on. */
enum class PhotoCommand { WIFI, OTHER, NONE }

/** Tells registered screens when the network changes (NetChangeReceiver reports it). */
object NetworkMonitor {
    interface NetworkListener {
        fun onNetworkChanged(isConnected: Boolean, networkStatus: PhotoCommand?)
    }

    private val listeners = CopyOnWriteArrayList<NetworkListener>()

    fun register(listener: NetworkListener) = listeners.addIfAbsent(listener)

    fun unregister(listener: NetworkListener) = listeners.remove(listener)

    fun notifyChanged(status: PhotoCommand) = listeners.forEach { it.onNetworkChanged(status != PhotoCommand.NONE, status) }
}
