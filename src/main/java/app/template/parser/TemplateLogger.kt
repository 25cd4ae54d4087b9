/*
 * ErrorLogger that forwards each error to another logger, tagged with one template id.
 */
package app.template.parser

import app.template.core.ErrorLogger

class TemplateLogger(
    private val logger: ErrorLogger,
    private val templateId: String
) : ErrorLogger {
    override fun logError(e: Exception) {
        logger.logTemplateError(e, templateId)
    }
}
