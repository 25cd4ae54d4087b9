/*
 * Routes fine-related requests to screens. Each screen is built by a single NavScreens factory and
 * pushed with router.navigateTo. Arguments are forwarded unchanged, and the only state is the
 * router.
 */
package app.navigation

import navigation.Navigator
import app.navigation3.NavScreens
import navigation.Router
import ru.syredex.android.common.entities.Fine
import ru.syredex.android.common.ui.photo.PhotoPagerFragment
import ru.syredex.android.fines.OffenceType
import ru.syredex.android.fines.details.info.InfoPresenter
import ru.syredex.android.receipt.ReceiptActivity

class RouterZenneRoNavigator(
    private val router: Router
) : Navigator.ZenneRoNavigator {

    override fun openOffence(fineId: Long, type: OffenceType) {
        router.navigateTo(NavScreens.zenneRoScreen(fineId, type))
    }

    override fun openReceipt(fineId: Long, url: String, fileType: ReceiptActivity.FileType) {
        router.navigateTo(NavScreens.receiptScreen(fineId, url, fileType))
    }

    override fun openPhotos(photos: List<String>, selectedPosition: Int, type: PhotoPagerFragment.Type) {
        // selectedPosition is not checked against photos here, so an empty list or an out-of-range
        // index reaches photoPagerScreen as given.
        router.navigateTo(NavScreens.photoPagerScreen(photos, selectedPosition, type))
    }

    override fun openFineInfo(type: InfoPresenter.InfoType, tab: String?, paymentDate: String?, fine: Fine?) {
        // tab, paymentDate and fine may all be null, and they are passed on without defaults.
        router.navigateTo(NavScreens.infoScreen(type, tab, paymentDate, fine))
    }

    override fun openOffenceDocument(fineId: Long, type: OffenceType) {
        router.navigateTo(NavScreens.moveToPaidScreen(fineId, type))
    }

    override fun openQuareRex(title: String, url: String) {
        router.navigateTo(NavScreens.trustedWebViewScreen(title, url))
    }

    override fun openFine(fine: Fine) {
        router.navigateTo(NavScreens.mapScreen(fine))
    }
}
