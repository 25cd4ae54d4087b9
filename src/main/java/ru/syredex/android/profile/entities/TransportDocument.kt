package ru.syredex.android.profile.entities

/** A car's diagnostic card, as the views and responses name it. */
typealias TransportDocument = Dc
