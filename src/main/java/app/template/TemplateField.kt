/*
 * Sealed hierarchy for a template field that is bound to a reference name, bound to a value, or
 * unbound, each recording whether null is allowed. create returns a shared singleton: NullField
 * when nullable, otherwise UnboundField.
 */
package app.template

sealed class TemplateField private constructor(
    val nullable: Boolean
) {
    companion object {
        fun create(nullable: Boolean): TemplateField {
            return if (nullable) {
                NullField.instance
            } else {
                UnboundField.instance
            }
        }
    }

    class ReferenceField(
        nullable: Boolean,
        val reference: String
    ) : TemplateField(nullable)

    class ValueField(
        nullable: Boolean,
        val value: Any?
    ) : TemplateField(nullable)

    /**
     * The private constructor makes instance the only UnboundField, and it is never nullable.
     */
    class UnboundField private constructor() : TemplateField(false) {
        companion object {
            val instance = UnboundField()
        }
    }

    class NullField private constructor() : TemplateField(true) {
        companion object {
            val instance = NullField()
        }
    }
}
