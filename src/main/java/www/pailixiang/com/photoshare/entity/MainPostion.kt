/*
 * Singleton exposing one shared Int holder that starts at -1.
 */
package www.pailixiang.com.photoshare.entity

import androidx.lifecycle.MutableLiveData

object MainPostion {
    val mtpStop = MutableLiveData<Int>(-1)
}
