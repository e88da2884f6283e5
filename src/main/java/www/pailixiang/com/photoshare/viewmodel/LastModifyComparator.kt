/*
 * Orders FileBean values by lastModify in ascending order, treating a null entry as 0; a value
 * that is not a FileBean throws ClassCastException.
 */
package www.pailixiang.com.photoshare.viewmodel

import java.util.Comparator
import kotlin.comparisons.compareValues
import www.pailixiang.com.photoshare.bean.FileBean

internal class LastModifyComparator<T> : Comparator<Any?> {
    override fun compare(o: Any?, t1: Any?): Int {
        val flm: Long = (o as FileBean?)?.lastModify ?: 0
        val ltm: Long = (t1 as FileBean?)?.lastModify ?: 0
        return compareValues(flm, ltm)
    }
}
