/*
 * Finds a local IPv4 address as a string. resolveIpAddress uses the interface scan in
 * getNetworkIpAddress only when WifiChecker reports a connection, and otherwise defers to
 * FallbackAddressProvider. The scan prefers interfaces whose names start with ap and falls back to
 * names containing wlan. It returns an empty string when neither yields an address.
 */
package app.util2

import android.content.Context
import app.util.FallbackAddressProvider
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Collections
import logging.AppLogger
import app.network.WifiChecker

object IpUtils {

    fun resolveIpAddress(context: Context): String {
        val checker = WifiChecker(context)
        return if (checker.isConnected()) {
            getNetworkIpAddress()
        } else {
            FallbackAddressProvider.resolveIpAddress(context)
        }
    }

    fun getNetworkIpAddress(): String {
        try {
            val name = "ap"
            // The list is reversed from the order NetworkInterface reports, so the last-listed
            // matching interface is tried first.
            val list = Collections.list(NetworkInterface.getNetworkInterfaces())
                .asReversed()
            val aplist = list.filter {
                val apNameFound: String = it.name
                apNameFound.startsWith(name)
            }
            // If any ap interface exists, wlan interfaces are never tried, even when no ap
            // interface has a usable address.
            if (aplist.size > 0) {
                for (en in list) {
                    val interfaceName = en.name
                    if (interfaceName.startsWith(name)) {
                        val enumIpAddr = en.inetAddresses
                        while (enumIpAddr.hasMoreElements()) {
                            val inetAddress: InetAddress = enumIpAddr.nextElement()
                            if (!inetAddress.isLoopbackAddress) {
                                // A four-byte address is IPv4, so IPv6 entries with 16 bytes are
                                // skipped, as are loopback addresses.
                                if (inetAddress.address.size == 4) {
                                    AppLogger.d(inetAddress.hostAddress)
                                    return inetAddress.hostAddress.toString()
                                }
                            }
                        }
                    }
                }
            } else {
                val wlanNameExpected = "wlan"
                for (en in list) {
                    val interfaceName = en.name
                    if (interfaceName.contains(wlanNameExpected)) {
                        val enumIpAddr = en.inetAddresses
                        while (enumIpAddr.hasMoreElements()) {
                            val inetAddress: InetAddress = enumIpAddr.nextElement()
                            if (!inetAddress.isLoopbackAddress) {
                                if (inetAddress.address.size == 4) {
                                    AppLogger.d(inetAddress.hostAddress)
                                    return inetAddress.hostAddress.toString()
                                }
                            }
                        }
                    }
                }
            }
        } catch (ex: SocketException) {
            AppLogger.d(ex.toString())
        }

        // Reached when no interface matched or after a SocketException has been logged.
        return ""
    }
}
