/*
 * No-op item callback that BookListPopup installs from release, dropping any presenter.
 */
package app.dialog

object DismissSelectListener : ((Int, String) -> Unit) {
    fun onItemSelected(index: Int, item: String) {

    }

    override fun invoke(index: Int, item: String) = onItemSelected(index, item)
}
