package www.pailixiang.com.photoshare.bean

//UPnP谈到从控制点组播（多路广播）“探测”来设备发现过程
data class SSDPSearchMsg(var mST: String) {
    /**
     * MX is the SSDP maximum wait, in seconds, before devices reply; defaults to 5.
     */
    var mMX: Int = 5

    // The M-SEARCH request that SsdpActivity sends; mST is already a whole header line.
    override fun toString() = "M-SEARCH * HTTP/1.1\r\nHOST: 239.255.255.250:1900\r\n" +
            "MAN: \"ssdp:discover\"\r\nMX: $mMX\r\n$mST\r\n\r\n"
}
