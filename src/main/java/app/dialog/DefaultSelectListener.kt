/*
 * No-op item callback that BookListPopup starts with until setItemClickPresenter replaces it.
 */
package app.dialog

object DefaultSelectListener : ((Int, String) -> Unit) {
    fun onItemSelected(index: Int, item: String) {

    }

    override fun invoke(index: Int, item: String) = onItemSelected(index, item)
}
