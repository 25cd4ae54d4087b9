package ru.syredex.android.policy.form.entity.common

import D4.h_2
import D4.m_2
import D4.q_2
import D4.t_2

class FormCompletenessJsonAdapter(
    moshi: t_2
) : h_2<FormCompleteness>() {

    /**
     * Branch numbers 0 to 4 in b() follow this list's order, so a new key must be appended here
     * and matched with a new branch.
     */
    private val options: m_2.a_2 = m_2.a_2.a(
        "isAutoOwnerFilled",
        "isCarFilled",
        "isDriversFilled",
        "isPolicyholderFilled",
        "isPhoneFilled"
    )

    /**
     * One adapter serves all five flags.
     */
    private val booleanAdapter: h_2<Boolean?> = moshi.f(
        Boolean::class.javaObjectType,
        emptySet(),
        "isAutoOwnerFilled"
    )

    override fun i(writer: q_2, value: FormCompleteness?) {
        writeFormCompleteness(writer, value)
    }

    override fun b(reader: m_2): FormCompleteness? {
        reader.b()
        // A flag missing from the input stays null, which callers must tell apart from false; a
        // repeated key overwrites the earlier value.
        var isAutoOwnerFilled: Boolean? = null
        var isCarFilled: Boolean? = null
        var isDriversFilled: Boolean? = null
        var isPolicyholderFilled: Boolean? = null
        var isPhoneFilled: Boolean? = null
        while (reader.g()) {
            when (reader.S(options)) {
                0 -> isAutoOwnerFilled = booleanAdapter.b(reader)

                1 -> isCarFilled = booleanAdapter.b(reader)

                2 -> isDriversFilled = booleanAdapter.b(reader)

                3 -> isPolicyholderFilled = booleanAdapter.b(reader)

                4 -> isPhoneFilled = booleanAdapter.b(reader)

                -1 -> {
                    reader.i0()
                    reader.s0()
                }
            }
        }

        reader.e()
        // Arguments are positional and must match FormCompleteness's declaration order.
        return FormCompleteness(
            isAutoOwnerFilled,
            isCarFilled,
            isDriversFilled,
            isPolicyholderFilled,
            isPhoneFilled
        )
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun toString(): String {
        // 38 is 21 for "GeneratedJsonAdapter(", 16 for "FormCompleteness" and 1 for ")".
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("FormCompleteness").append(')')
        }
    }

    fun writeFormCompleteness(writer: q_2, value: FormCompleteness?) {
        // Null is rejected rather than written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.c()

        // All five keys are passed to the writer, even when a flag is null.
        writer.m("isAutoOwnerFilled")
        booleanAdapter.i(writer, value.isAutoOwnerFilled)
        writer.m("isCarFilled")
        booleanAdapter.i(writer, value.isCarFilled)
        writer.m("isDriversFilled")
        booleanAdapter.i(writer, value.isDriversFilled)
        writer.m("isPolicyholderFilled")
        booleanAdapter.i(writer, value.isPolicyholderFilled)
        writer.m("isPhoneFilled")
        booleanAdapter.i(writer, value.isPhoneFilled)

        writer.h()
    }
}
