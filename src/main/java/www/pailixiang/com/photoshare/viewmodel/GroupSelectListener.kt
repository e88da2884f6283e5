/*
 * Turns a (position, label) callback into a group choice by posting the group at that position to
 * AlbumData's group LiveData; the label is ignored.
 */
package www.pailixiang.com.photoshare.viewmodel

import www.pailixiang.com.photoshare.bean.GroupItemBean
import www.pailixiang.com.photoshare.entity.AlbumData

class GroupSelectListener(
    private val groupItems: List<GroupItemBean>
) : ((Int, String) -> Unit) {
    fun onGroupSelected(index: Int, s: String) {
        AlbumData.groupItemBean.postValue(groupItems[index])
    }

    override fun invoke(p1: Int, p2: String) = onGroupSelected(p1, p2)
}
