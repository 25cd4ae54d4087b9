/*
 * Plain holder exposing a template provider and an error logger as a TemplateContext.
 */
package app.template.parser

import app.template.core.ErrorLogger
import app.template.core.TemplateContext
import app.template.provider.TemplateProvider

class TemplateContextImpl(
    override val templates: TemplateProvider,
    override val logger: ErrorLogger
) : TemplateContext
