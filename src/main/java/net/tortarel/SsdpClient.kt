package net.tortarel

import java.io.IOException
import java.net.DatagramPacket
import java.net.InetAddress
import java.net.MulticastSocket

/**
 * Joins the SSDP multicast group at construction, so socket or address failures surface as
 * IOException from the constructor. The search goes to the settings "photoshare.ssdp.address"
 * and "photoshare.ssdp.port" (system properties; the SSDP group 239.255.255.250:1900 unless
 * set); a unicast address is sent to without joining.
 */
class SsdpClient @Throws (IOException::class)
constructor() {
    lateinit var multicastSocket: MulticastSocket
    lateinit var inetAddress: InetAddress

    fun  close() {
        if (multicastSocket != null) {
            multicastSocket.close()
        }
    }

    @Throws (IOException::class)
    fun  receive(): DatagramPacket?{
        // Datagrams over 1024 bytes are cut to the buffer; the packet length gives the bytes
        // received.
        val buf = ByteArray(1024)
        val packet = DatagramPacket(
            buf,
            buf.size
        )
        // Blocks until a datagram arrives.
        multicastSocket.receive(packet)
        return packet
    }

    @Throws (IOException::class)
    fun  send(data: String){
        val sendPacket = DatagramPacket(
            data.toByteArray(),
            data.length,
            inetAddress,
            Integer.getInteger("photoshare.ssdp.port", 1900)
        )
        multicastSocket.send(sendPacket)
    }

    init {
        var address = System.getProperty("photoshare.ssdp.address", "239.255.255.250")
        var port = 1900
        multicastSocket = MulticastSocket(port)
        try {
            inetAddress = InetAddress.getByName(address)
            if (inetAddress.isMulticastAddress) multicastSocket.joinGroup(inetAddress)
        } catch (e: Exception) {
            multicastSocket.close()
            throw e
        }
    }

}
