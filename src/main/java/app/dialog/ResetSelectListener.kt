/*
 * No-op item callback that BookListPopup installs on every dismissal, discarding the presenter.
 */
package app.dialog

object ResetSelectListener : ((Int, String) -> Unit) {
    fun onItemSelected(index: Int, item: String) {

    }

    override fun invoke(index: Int, item: String) = onItemSelected(index, item)
}
