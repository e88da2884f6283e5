package app.util

import android.content.Context
import java.net.Inet4Address
import java.net.NetworkInterface

/** The phone's address when it is not on Wi-Fi (a hotspot or cable): its first IPv4 address. */
object FallbackAddressProvider {
    fun resolveIpAddress(context: Context): String =
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { it is Inet4Address && !it.isLoopbackAddress }
            ?.hostAddress ?: ""
}
