package ru.syredex.android.policy.form.entity.common

import D4.h_2
import D4.m_2
import D4.q_2
import D4.t_2

class EptsJsonAdapter(
    moshi: t_2
) : h_2<Epts>() {

    /**
     * Branch 0 is "date" and branch 1 is "number", and the when in b() relies on this order.
     */
    private val options: m_2.a_2 = m_2.a_2.a(
        "date",
        "number",
    )

    private val stringAdapter: h_2<String?> = moshi.f(
        String::class.java,
        emptySet(),
        "date"
    )

    override fun i(writer: q_2, value: Epts?) {
        writeEpts(writer, value)
    }

    override fun b(reader: m_2): Epts? {
        reader.b()

        // An absent key leaves its field null, and a repeated key keeps the last value.
        var date: String? = null
        var number: String? = null

        while (reader.g()) {
            when (reader.S(options)) {
                0 -> date = stringAdapter.b(reader)

                1 -> number = stringAdapter.b(reader)

                -1 -> {
                    reader.i0()
                    reader.s0()
                }
            }
        }

        reader.e()
        return Epts(
            date,
            number
        )
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun toString(): String {
        // 26 is 21 for "GeneratedJsonAdapter(", 4 for "Epts" and 1 for ")".
        return buildString(26) {
            append("GeneratedJsonAdapter(").append("Epts").append(')')
        }
    }

    fun writeEpts(writer: q_2, value: Epts?) {
        // A null Epts throws here instead of being written.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.c()

        writer.m("date")
        stringAdapter.i(writer, value.date)
        writer.m("number")
        stringAdapter.i(writer, value.number)

        writer.h()
    }
}
