/*
 * Lists eight product categories and maps each to the Android string resource id of its label;
 * getEntries exposes all of them in declaration order.
 */
package app.calc.tab;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

import ru.syredex.android.R;

public enum ProductCategory {

    MORTGAGE,
    INSURANCE,
    REAL_ESTATE,
    FITNESS,
    EDUCATION,
    MEDICAL,
    INVESTMENTS,
    NPF;

    /**
     * Built once at class initialisation from values(), so getEntries returns the same list on
     * every call rather than a fresh array.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getTextRes() {
        switch (this) {
            case MORTGAGE:
                return R.string.product_category_mortgage;
            case INSURANCE:
                return R.string.product_category_insurance;
            case REAL_ESTATE:
                return R.string.product_category_real_estate;
            case FITNESS:
                return R.string.product_category_fitness;
            case EDUCATION:
                return R.string.product_category_education;
            case MEDICAL:
                return R.string.product_category_medical;
            case INVESTMENTS:
                return R.string.product_category_investments;
            case NPF:
                return R.string.product_category_npf;
            // Unreachable while every constant has a case; a constant added without a case here
            // would throw at runtime.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

}
