/*
 * Pairs each menu entry with a view tag and an action string, both fixed at construction and read
 * through getters.
 */
package app.menu2;

import org.jetbrains.annotations.NotNull;

public enum DeepLinkItem {
    FINES(
        "tag_fines_view",
        "exampleapp://app/finelist"
    ),
    ADD_INN(
        "tag_add_inn_view",
        "exampleapp://app/profile/add_inn"
    ),
    ADD_DL(
        "tag_add_dl_view",
        "exampleapp://app/profile/add_dl"
    ),
    /**
     * Unlike the three constants above, whose actions use an app scheme, this action is an https
     * address.
     */
    REGISTRATION_GALMELOR(
        "tag_registration_galmelor_view",
        "https://galmelor.example"
    ),
    /**
     * This constant and the three after it share one tag and one action, so neither string tells
     * them apart; compare the constants themselves.
     */
    SERVICES(
        "root_item_in_viewobject",
        "root_item_in_viewobject_without_deeplink"
    ),
    NEW_PROFILE(
        "root_item_in_viewobject",
        "root_item_in_viewobject_without_deeplink"
    ),
    INSURANCE(
        "root_item_in_viewobject",
        "root_item_in_viewobject_without_deeplink"
    ),
    FINANCE(
        "root_item_in_viewobject",
        "root_item_in_viewobject_without_deeplink"
    );

    @NotNull
    private final String viewTag;
    @NotNull
    private final String action;

    DeepLinkItem(@NotNull String viewTag, @NotNull String action) {
        this.viewTag = viewTag;
        this.action = action;
    }

    @NotNull
    public final String getAction() {
        return action;
    }

    @NotNull
    public final String getViewTag() {
        return viewTag;
    }
}
