/*
 * Empty abstract base class with no members or behaviour of its own.
 */
package ru.syredex.android.common.ui.widget;

public abstract class BaseWidgetHolder {}
