package ru.syredex.android.common.input

/** A key layout read from an xml resource, as the platform keyboard loads it. */
typealias KeyboardLayout = android.inputmethodservice.Keyboard
