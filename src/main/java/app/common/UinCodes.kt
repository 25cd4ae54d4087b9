package app.common

/** A UIN that starts with 182: a charge of the tax service, looked up as a tax. */
fun isCode182(uin: String): Boolean = uin.startsWith("182")

/** A UIN that starts with 322: a charge of the bailiff service. */
fun isCode322(uin: String): Boolean = uin.startsWith("322")
