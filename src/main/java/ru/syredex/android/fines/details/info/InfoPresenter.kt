/*
 * Runs an info screen whose content is chosen by an InfoType read from an arguments Bundle. The
 * type picks the inner fragment to open, the toolbar title and the analytics event. readArguments
 * must run before the first view attach, because onFirstViewAttach uses the stored type and
 * Bundle. If it has not run, the type stays NONE and the Bundle stays empty, which gives the
 * default title, the default event and an empty fragment. The view is reached only through
 * viewState.
 */
package ru.syredex.android.fines.details.info

import analytics.AnalyticsTracker
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import zennero.PartialFineInfoFragment
import app.zennero.AccrualInfoFragment
import app.zennero.DateInfoFragment
import app.zennero.DateNoticeFragment
import app.zennero.EmptyInfoFragment
import app.zennero.PlaceholderInfoFragment
import app.zennero.UnpaidFineFragment
import app.base4.BaseFragment
import app.navigation.toolbar.ToolbarNavigationView
import ordernotpaid.OrderNotPaidFragment
import app.date.view.OrderInfoPaidFragment
import ru.syredex.android.common.mvp.BasePresenter
import support.SupportFragment

class InfoPresenter(
        private val analyticsManager: AnalyticsTracker,
        private val resources: Resources
) : BasePresenter<ToolbarNavigationView>() {

    /**
     * Stays NONE until readArguments finds a type. NONE and FINE_OPEN_ORDER fall to the else
     * branch of all three whens.
     */
    private var infoType: InfoType = InfoType.NONE

    /**
     * Kept whole and handed as is to several content fragments.
     */
    private var arguments: Bundle = bundleOf()

    override fun onFirstViewAttach() {
        showContent()
        showTitle()
        sendAnalyticsEvent()
    }

    fun readArguments(arguments: Bundle) {
        this.arguments = arguments
        // From API 33 the typed getParcelable is used. Older versions use the untyped call with a
        // safe cast, so a value of another type becomes null and then NONE.
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable("extra_type", InfoType::class.java)
        } else {
            arguments.getParcelable<Parcelable>("extra_type") as? InfoType
        }
        infoType = type ?: InfoType.NONE
    }

    // Values are string resource ids
    private fun showTitle() {
        // FINE_PAID and ORDER_PAID share a title, as do both ADDITIONAL_ACCRUAL types.
        // ORDER_NOT_PAID has no branch here and gets the default title.
        val title = when (infoType) {
            InfoType.FINE_PAID -> 2131952801
            InfoType.FINE_CLOSED -> 2131952775
            InfoType.FINE_CLOSED_BY_USER -> 2131952731
            InfoType.FINE_NOT_PAID -> 2131952794
            InfoType.FINE_OVERDUE -> 2131952800
            InfoType.FINE_PARTIAL -> 2131952791
            InfoType.FINE_IN_PROGRESS -> 2131952792
            InfoType.FINE_ADDITIONAL_ACCRUAL -> 2131952813
            InfoType.FINE_STATUTE_OF_LIMITATIONS -> 2131953832
            InfoType.ORDER_PAID -> 2131952801
            InfoType.ORDER_ADDITIONAL_ACCRUAL -> 2131952813
            else -> 2131954025  // default
        }
        viewState.initToolbar(title)
    }

    private fun showContent() {
        // FINE_STATUTE_OF_LIMITATIONS has no branch here, so it opens EmptyInfoFragment, like
        // NONE.
        val fragment: BaseFragment = when (infoType) {
            InfoType.FINE_PAID -> DateNoticeFragment.newInstance(arguments)
            InfoType.FINE_NOT_PAID, InfoType.FINE_OVERDUE -> UnpaidFineFragment.newInstance(arguments)
            InfoType.FINE_PARTIAL -> PartialFineInfoFragment.newInstance(arguments)
            InfoType.FINE_CLOSED -> DateInfoFragment.newInstance(arguments)
            InfoType.FINE_ADDITIONAL_ACCRUAL, InfoType.ORDER_ADDITIONAL_ACCRUAL -> AccrualInfoFragment.newInstance(arguments)
            InfoType.FINE_CLOSED_BY_USER -> PlaceholderInfoFragment()
            InfoType.FINE_IN_PROGRESS -> SupportFragment()
            InfoType.ORDER_NOT_PAID -> OrderNotPaidFragment()
            // ORDER_PAID gets only the date extra, not the whole Bundle.
            InfoType.ORDER_PAID -> OrderInfoPaidFragment.newInstance(arguments.getString("extra_date") ?: "")
            else -> EmptyInfoFragment()  // default
        }
        viewState.openScreen(fragment)
    }

    // Values are string resource ids
    private fun sendAnalyticsEvent() {
        // Every named type maps to its own event id; NONE and FINE_OPEN_ORDER share the default.
        val event = when (infoType) {
            InfoType.FINE_IN_PROGRESS -> 2131952254
            InfoType.FINE_NOT_PAID -> 2131952255
            InfoType.FINE_PAID -> 2131952256
            InfoType.FINE_ADDITIONAL_ACCRUAL -> 2131952267
            InfoType.FINE_STATUTE_OF_LIMITATIONS -> 2131952261
            InfoType.FINE_CLOSED -> 2131952253
            InfoType.FINE_CLOSED_BY_USER -> 2131952251
            InfoType.FINE_PARTIAL -> 2131952257
            InfoType.FINE_OVERDUE -> 2131952260
            InfoType.ORDER_NOT_PAID -> 2131952259
            InfoType.ORDER_PAID -> 2131952258
            InfoType.ORDER_ADDITIONAL_ACCRUAL -> 2131952348
            else -> 2131952252  // default
        }
        // Sends one event with a single parameter. Both its key and its value are resolved as
        // strings through resources, and the value is the type-specific id chosen above.
        analyticsManager.emit(2131952249, mapOf(resources.getString(2131952250) to resources.getString(event)))
    }

    fun close() {
        viewState.closeScreen()
    }

    /**
     * Parcelled by constant name, so renaming a constant breaks reading values that were parcelled
     * under the old name.
     */
    enum class InfoType : Parcelable {
        NONE,
        ORDER_NOT_PAID,
        ORDER_PAID,
        ORDER_ADDITIONAL_ACCRUAL,
        FINE_STATUTE_OF_LIMITATIONS,
        FINE_NOT_PAID,
        FINE_IN_PROGRESS,
        FINE_OVERDUE,
        FINE_PAID,
        FINE_CLOSED,
        FINE_PARTIAL,
        FINE_CLOSED_BY_USER,
        FINE_ADDITIONAL_ACCRUAL,
        FINE_OPEN_ORDER;

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        class InfoTypeCreator : Parcelable.Creator<InfoType> {
            /**
             * valueOf throws for a null or unknown name rather than falling back to NONE.
             */
            override fun createFromParcel(parcel: Parcel) = InfoType.valueOf(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<InfoType?>(size)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<InfoType> = InfoTypeCreator()
        }
    }
}
