package www.pailixiang.com.photoshare.bean

//UPnP谈到从控制点组播（多路广播）“探测”来设备发现过程
data class SSDPSearchMsg(var mST: String) {
    /**
     * MX is the SSDP maximum wait, in seconds, before devices reply; defaults to 5.
     */
    var mMX: Int = 5
}
