/*
 * Immutable value object for an empty-state screen: two int resource ids and a button kind, fixed
 * at construction and read through getters, with value-based equals, hashCode and toString. The
 * nested enum lists the two button kinds.
 */
package ru.syredex.android.carbox.meldetro.map;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public final class EmptyView {
    /**
     * Holds the constructor's titleStringRes argument, which getTitleStringRes returns.
     */
    private final int buttonType;
    private final int descriptionStringRes;
    /**
     * Holds the constructor's ButtonType argument, which getButtonType returns; no null check is
     * made.
     */
    private final ButtonType titleStringRes;

    /**
     * @param titleStringRes      title
     * @param descriptionStringRes description
     * @param buttonType           buttonType
     */
    public EmptyView(int titleStringRes, int descriptionStringRes, ButtonType buttonType) {
        this.buttonType = titleStringRes;
        this.descriptionStringRes = descriptionStringRes;
        this.titleStringRes = buttonType;
    }

    public ButtonType getButtonType() {
        return this.titleStringRes;
    }

    public int getDescriptionStringRes() {
        return this.descriptionStringRes;
    }

    public int getTitleStringRes() {
        return this.buttonType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EmptyView)) return false;
        EmptyView that = (EmptyView) o;
        // Enum constants are singletons, so == compares button kinds by identity, and two null
        // kinds also match.
        return buttonType == that.buttonType &&
                descriptionStringRes == that.descriptionStringRes &&
                titleStringRes == that.titleStringRes;
    }

    @Override
    public int hashCode() {
        // Mixes the ints with factor 31, e.g. title 1 and description 2 give (31+2)*31 = 1023,
        // then adds the enum's hash, or 0 for null.
        int result = (buttonType * 31 + descriptionStringRes) * 31;
        result += titleStringRes == null ? 0 : titleStringRes.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "EmptyViewVO(titleStringRes=" + buttonType + ", descriptionStringRes=" +
                descriptionStringRes + ", buttonType=" + titleStringRes + ")";
    }

    public enum ButtonType {
        FILTER,
        UPDATE;

        /**
         * Built once from values() when the enum loads, so getEntries returns this same list on
         * every call.
         */
        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        @NotNull
        public static EnumEntries getEntries() {
            return $ENTRIES;
        }
    }
}
