/*
 * Runs a bottom menu for one transport whose single action depends on whether that transport
 * belongs to an organization. readArguments fills transportId, organizationId and transportName
 * from the Bundle, and onFirstViewAttach then picks the attach or detach item from organizationId,
 * so arguments must be read before the view first attaches. Tapping attach hands transportId back
 * as the result and closes the menu. Tapping detach asks for confirmation, and detachTransport
 * then sends a null organization to LanneRexUseCase2 and closes the menu on completion.
 */
package ru.syredex.android.profile.transport.dialog.menu

import android.os.Bundle
import app.common.returnOrThrow
import moxy.InjectViewState
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter
import app.profile.sts.LanneRexUseCase2
import transportmenu.TransportBottomMenuView

@InjectViewState
class TransportBottomMenuPresenter(
    private val attachStsToOrganizationUseCase: LanneRexUseCase2,
) : BasePresenter<TransportBottomMenuView>() {

    private var transportId: Long = 0

    private var organizationId: Long? = null

    private var transportName: String = ""

    private fun showMenuItems() {
        val text: Int
        val icon: Int
        val isAddTransport: Boolean

        // A null organizationId shows the attach item with isAddTransport true, and any id shows
        // the detach item with false.
        if (organizationId == null) {
            text = R.string.transport_bottom_menu_action_attach_to_profile_text
            icon = R.drawable.ic_transport_menu_attach_to_profile
            isAddTransport = true
        } else {
            text = R.string.transport_bottom_menu_action_detach_from_profile_text
            icon = R.drawable.ic_transport_menu_detach_from_profile
            isAddTransport = false
        }

        viewState.setActionItem(icon, text, isAddTransport)
    }

    fun onCloseClick() {
        viewState.close()
    }

    fun onTransportNameClick() {
        viewState.showTransportName(transportName)
    }

    fun onActionClick() {
        if (organizationId == null) {
            viewState.setResult(transportId)
            viewState.close()
        } else {
            viewState.showDetachDialog()
        }
    }

    fun detachTransport() {
        attachStsToOrganizationUseCase.subscribeObjectCompletableBuilder(
            LanneRexUseCase2.Params(transportId, null)
        ) {
            setOnComplete {
                viewState.close()
            }
        }
    }

    fun readArguments(arguments: Bundle?) = with(arguments) {
        if (this != null) {
            // Bundle.getLong returns 0 for a missing key, so 0 or a negative id becomes null; for
            // example, 0 gives null and the menu shows the attach item.
            organizationId = getLong(ARGUMENT_ORGANIZATION_ID)
                .takeIf { it > 0 }

            // A missing name becomes an empty string.
            transportName = getString(ARGUMENT_TRANSPORT_NAME)
                .orEmpty()

            transportId = getLong(ARGUMENT_TRANSPORT_ID).returnOrThrow()
        }
    }

    override fun onFirstViewAttach() {
        showMenuItems()
    }

    companion object {
        const val ARGUMENT_ORGANIZATION_ID = "argument_organization_id"
        const val ARGUMENT_TRANSPORT_NAME = "argument_transport_name"
        const val ARGUMENT_TRANSPORT_ID = "argument_transport_id"
    }
}
