/*
 * Pairs a string with an ObservableInt index that several items may share.
 */
package www.pailixiang.com.photoshare.entity

import androidx.databinding.ObservableInt

class PopListItemEntity(val str: String, val selectedIndex: ObservableInt)
