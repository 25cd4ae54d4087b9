/*
 * Binds the single presenter property of TaxesListFragment for Moxy. The fragment's own methods
 * create the presenter and supply its tag, and the bind step injects the presenter by assigning
 * the lateinit field.
 */
package ru.syredex.android.taxes.list

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `TaxesListFragment$$PresentersBinder` : PresenterBinder<TaxesListFragment>() {
    inner class PresenterBinding : PresenterField<TaxesListFragment>("presenter", null, TaxesListPresenter::class.java) {
        /**
         * The cast holds because providePresenter always returns a TaxesListPresenter.
         */
        override fun bind(target: TaxesListFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as TaxesListPresenter
        }

        override fun getTag(target: TaxesListFragment): String {
            return target.getPresenterTag()
        }

        override fun providePresenter(target: TaxesListFragment): MvpPresenter<*> {
            return target.createPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in TaxesListFragment>> {
        // There is exactly one presenter field, so the list holds one entry.
        val presenterBinders: MutableList<PresenterField<in TaxesListFragment>> = ArrayList(1)
        presenterBinders.add(PresenterBinding())
        return presenterBinders
    }
}
