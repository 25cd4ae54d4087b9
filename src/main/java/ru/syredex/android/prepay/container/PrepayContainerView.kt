package ru.syredex.android.prepay.container

import moxy.MvpView

/** The container only routes on through the navigator, so its view gets no commands. */
interface PrepayContainerView : MvpView
