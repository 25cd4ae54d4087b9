/*
 * Sets the profile menu badge from transport records and a string list, and any one of three
 * checks shows it.
 */
package ru.syredex.android.feed

import app.commission2.ListMatcher
import app.feed.GalmelorMainView
import profile.repository.TransportInfoProvider

class ItemsStateUpdater(private val presenter: FeedPresenter) :
    (Pair<List<TransportInfoProvider.TransportInfo>, List<String>>) -> Unit {
    override fun invoke(pair: Pair<List<TransportInfoProvider.TransportInfo>, List<String>>) =
        updateState(pair)

    private fun updateState(pair: Pair<List<TransportInfoProvider.TransportInfo>, List<String>>) {
        // Needs feature 290 plus a match, as ListMatcher.hasMatch judges it, between the strings
        // and the records' non-null stsNumber values.
        val counter2010to2011 = presenter.featureManager.hasFeature(290) &&
            ListMatcher.hasMatch(pair.second, pair.first.mapNotNull { it.stsNumber })

        // A record with no stsNumber but a non-blank grzNumber shows the badge without any feature
        // check.
        val counterProfileUnified = pair.first.any {
            it.stsNumber == null && !it.grzNumber.isBlank()
        }

        val counter127Error =
            presenter.featureManager.hasFeature(301) &&
                pair.first.map { it.is127Error }
                    .contains(true)

        (presenter.viewState as GalmelorMainView).setVisibleProfileMenuBadge(
            counter2010to2011 || counterProfileUnified || counter127Error
        )
    }
}
