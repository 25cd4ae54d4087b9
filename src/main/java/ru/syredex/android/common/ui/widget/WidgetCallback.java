/*
 * Empty interface with no members, usable only as a marker type.
 */
package ru.syredex.android.common.ui.widget;

public interface WidgetCallback {}
