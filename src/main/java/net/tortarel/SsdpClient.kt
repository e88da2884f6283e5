package net.tortarel

import java.io.IOException
import java.net.DatagramPacket
import java.net.InetAddress
import java.net.MulticastSocket

/**
 * Joins the SSDP multicast group at construction, so socket or address failures surface as
 * IOException from the constructor.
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
            1900
        )
        multicastSocket.send(sendPacket)
    }

    init {
        var address = "239.255.255.250"
        var port = 1900
        multicastSocket = MulticastSocket(port)
        inetAddress = InetAddress.getByName(address)
        multicastSocket.joinGroup(inetAddress)
    }

}
