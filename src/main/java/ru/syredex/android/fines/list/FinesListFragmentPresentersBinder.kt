/*
 * Binds FinesListFragment's single presenter field: the fragment itself supplies the tag and
 * creates the presenter, and bind writes the presenter that moxy hands back into the fragment.
 */
package ru.syredex.android.fines.list

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Connects FinesListFragment's @InjectPresenter field to moxy.
 */
class `FinesListFragment$$PresentersBinder` : PresenterBinder<FinesListFragment>() {
    inner class PresenterBinding : PresenterField<FinesListFragment>("presenter", null, FinesListPresenter::class.java) {
        override fun bind(target: FinesListFragment, presenter: MvpPresenter<*>) {
            // Throws ClassCastException unless moxy passes a FinesListPresenter.
            target.presenter = presenter as FinesListPresenter
        }

        override fun getTag(target: FinesListFragment): String {
            // Moxy keeps presenters under this tag, so a fragment with the same tag gets the
            // stored presenter back.
            return target.getPresenterTag()
        }

        override fun providePresenter(target: FinesListFragment): MvpPresenter<*> {
            // Moxy calls this only when nothing is stored under the tag yet.
            return target.createPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in FinesListFragment>> {
        val presenterBinders: MutableList<PresenterField<in FinesListFragment>> = ArrayList(1)
        presenterBinders.add(PresenterBinding())
        return presenterBinders
    }
}
