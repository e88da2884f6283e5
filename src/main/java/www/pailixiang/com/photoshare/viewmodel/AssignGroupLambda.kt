/*
 * Assigns uploads held in the shared AlbumData.list_ac to a group. Each unlocked upload whose
 * rotation is 0 or 3 gets the group's id and name and is unhidden. Its rotation is set to 1, and
 * its UI-bound fields are updated on the main thread. Only the uploads changed this way are
 * returned, and the list itself is left in place.
 */
package www.pailixiang.com.photoshare.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import www.pailixiang.com.photoshare.bean.GroupItemBean
import www.pailixiang.com.photoshare.entity.AlbumData
import www.pailixiang.com.photoshare.entity.PtpBeanUpload

/**
 * 分配分组
 */
internal suspend fun assignGroup(group: GroupItemBean):Array<PtpBeanUpload> {
    val list = ArrayList<PtpBeanUpload>()
    // The loop walks an array copy of the list, not the live list.
    val listAc = AlbumData.list_ac.toTypedArray()
    for (upload in listAc) {
        var added: Boolean = false
        if ((upload.ptpBean.getRotation() == 0 || upload.ptpBean.getRotation() == 3)) {
            if (!upload.ptpBean.isLocked()) {
                upload.ptpBean.setAlbumName(group.id) //id
                upload.ptpBean.setAlbumPath(group.name) //name
                upload.ptpBean.setHidden(false)
                // Rotation 1 fails the 0-or-3 check, so a later call skips uploads that were
                // already assigned.
                upload.ptpBean.setRotation(1)
                // 在主线程更新界面绑定的字段
                withContext(Dispatchers.Main) {
                    upload.groupName.set(group.name)
                    upload.status.set(1)
                }
                added = true
            }
        }
        if (added) {
            list.add(upload)
        }
    }
    return list.toTypedArray()
}
