package ru.syredex.android.loading

import android.os.Bundle
import moxy.MvpView

/** A view that shows a loader, its content, or an error given as a payload bundle. */
interface LceView : MvpView {

    fun showLoading()

    fun hideLoading()

    fun showError(payload: Bundle)
}
