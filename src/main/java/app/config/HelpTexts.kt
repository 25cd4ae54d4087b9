/*
 * Holds the dictionary keys used to look up text entries for each screen, with one nested class
 * per screen. Each group is created lazily the first time its getter is read and is then reused,
 * so the outer object never builds groups that nobody reads.
 */
package app.config

import app.navigation.ScreenId

/** Dictionary keys of the texts configured for each screen. */
object HelpTexts {
    /**
     * Kotlin's lazy uses synchronized initialization by default, so concurrent first reads still
     * produce a single instance.
     */
    private val fineRegistrationTextsLazy = lazy { FinesRegistrationTexts() }
    val finesRegistrationTexts get() = fineRegistrationTextsLazy.value
    private val addTaxDocsTextsLazy = lazy { AddTaxDocsTexts() }
    val addTaxDocsTexts get() = addTaxDocsTextsLazy.value
    private val profileMenuTextsLazy = lazy { ProfileMenuTexts() }
    val profileMenuTexts get() = profileMenuTextsLazy.value
    private val otherHelpsTextsLazy = lazy { OtherHelpsTexts() }
    val otherHelpsTexts get() = otherHelpsTextsLazy.value

    class FinesRegistrationTexts {
        private val screenId = ScreenId.SCREEN_ID_FINES_REGISTRATION

        val descriptionForNext = "description_for_next"
    }

    class AddTaxDocsTexts {
        private val screenId = ScreenId.SCREEN_ID_ADD_TAX_DOCS

        val toolbarTitle = "toolbar_title"
        val title = "title"
        val subtitle = "subtitle"
        val passDescription = "pass_description"
        val innDescription = "inn_description"
        val snilsDescription = "snils_description"
        val uinDescription = "uin_description"

    }

    class ProfileMenuTexts {
        private val screenId = ScreenId.SCREEN_ID_PROFILE_MENU

        val supportItem = "support_item"

        val supportFaqItem = "support_faq_item"
    }

    /**
     * HelpFragment reads textForClearData from this group to find its linked title text.
     */
    class OtherHelpsTexts {
        private val screenId = ScreenId.SCREEN_ID_OTHER_HELPS

        val textForClearData = "text_for_clear_data"
    }
}
