package app.config

/**
 * Ids of the links in the app config. Each id names the LinkConfig whose url opens that page; the
 * built-in config gives every id a default url.
 */
class AppLinks private constructor() {

    fun getLicenseAgreementUrl() = "license_agreement"

    fun getPersonalDataAgreementUrl() = "personal_data_agreement"

    fun getPersonalDataPolicyUrl() = "personal_data_policy"

    fun getGalmelorUrl() = "galmelor_notifications"

    fun getFeedbackUrl() = "notifications"

    fun getContactInfoUrl() = "support_chat"

    fun getAppealUrl() = "support_new_request"

    fun getSupportFaqUrl() = "support_faq"

    fun defaultLinkKey() = getGalmelorUrl()

    fun faq() = getSupportFaqUrl()

    fun notifications() = getFeedbackUrl()

    fun createTicket() = getAppealUrl()

    fun chat() = getContactInfoUrl()

    companion object {
        private val links = AppLinks()

        fun getInstance() = links

        fun instance() = links

        fun getLinks() = links
    }
}
