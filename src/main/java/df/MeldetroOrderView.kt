/*
 * Calls a presenter makes on the order web screen: permissions, page loading, file picking,
 * progress, back and closing.
 */
package df

import moxy.MvpView

interface MeldetroOrderView : MvpView {

    fun requestWritePermission()

    fun loadUrl(url: String)

    fun openFileChooser()

    fun showWebView()

    fun showProgress(show: Boolean)

    fun finishActivity()

    fun showStartDownloadMessage()

    fun requestReadPermission()

    fun onBackPressed()
}
