/*
 * Lists every call the feed presenter can make on its screen: menu items and badges, dialogs, web
 * views, links and deep links, loading, refreshing and error states, and the widget list. As a
 * Moxy MvpView, every method returns nothing and takes only arguments that can be held until a
 * view attaches.
 */
package app.feed

import app.menu.DocumentType
import moxy.MvpView
import ru.syredex.android.common.managers.review.Result
import ru.syredex.android.galmelor.settings.GalmelorWidgetSettingsArgs
import ru.syredex.android.main.popup.v2.item.core.ScreenPopup

/**
 * The feed screen (FeedFragment) as FeedPresenter drives it; GalmelorMainViewState replays the
 * calls to a view that attaches later.
 */
interface GalmelorMainView : MvpView {

    fun showUserNotificationsMenuItem(userNotificationsCount: Int)

    fun showGalmelorInfoDialog(title: String?, text: String?)

    fun setUserNotificationsBadgeCount(count: Int)

    /**
     * A null popup is allowed.
     */
    fun showPopups(popup: ScreenPopup?)

    fun showBonusesError()

    /**
     * Here and in openWebViewDialog, openUrl and openDeeplink the url is nullable, so an
     * implementation has to handle a missing link.
     */
    fun openFullscreenWebView(url: String?)

    fun showDisableNotificationsDialog(title: String?, items: List<String>)

    fun showBonusesLimit(limitCount: Long)

    fun showBonusesLoading()

    fun showBottomSheetError()

    fun openReviewDialog(args: Result.ReviewSuccess)

    fun showCollectEmailDialog()

    fun setVisibleAddDocumentMenuItem(visible: Boolean)

    fun setVisibleProfileMenuBadge(visible: Boolean)

    fun openWebViewDialog(url: String?)

    fun setRefreshing(isRefreshing: Boolean)

    fun openAdding(request: DocumentType)

    fun showError(errorCode: Int, message: String?, withButton: Boolean)

    fun initToolbarView(show: Boolean)

    fun openProfileMenuScreen()

    fun openUrl(url: String?)

    fun openDeeplink(deeplink: String?)

    fun openUserNotificationsScreen(id: String?)

    /**
     * widgets is typed as Any, so the screen must tell the item kinds apart itself.
     */
    fun showWidgets(widgets: List<Any>)

    fun showGalmelorSettingsDialog(args: GalmelorWidgetSettingsArgs)

    fun showContent()

    fun setIsShowQrScanIcon(isShow: Boolean)

    fun showLoading(isShow: Boolean)

    fun showElreRel()

    fun showDisabledNotificationsDialog(items: List<String>)

    fun showAddCarOrPolicyDialog(items: List<String>)

    fun scrollToTop()

    fun showDocumentAdded(type: DocumentType)

    fun setBonusesVisible(visible: Boolean)

    fun setNotificationsButtonHidden(hidden: Boolean)

    fun showPolicyInvalidated()

    fun reload()
}
