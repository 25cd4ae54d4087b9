/*
 * Declares an empty abstract base class that holds no state or behavior.
 */
package ru.syredex.android.common.input;

public abstract class InputBase {}
