package ru.syredex.android.profile.transport.sts.address.entities

import D4.h_2
import D4.m_2
import D4.q_2
import D4.t_2
import D4.x_2
import F4.b_2

class AddressResponseJsonAdapter(
    moshi: t_2,
) : h_2<AddressResponse>() {
    private val options: m_2.a_2 = m_2.a_2.a("options")
    private val listOfStringAdapter: h_2<List<String>> =
        moshi.f(x_2.j(List::class.java,
            String::class.java), emptySet(), "options")

    /**
     * 37 is the initial capacity, the exact length of "GeneratedJsonAdapter(AddressResponse)": 21
     * + 15 + 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("AddressResponse").append(')')
    }

    override fun i(writer: q_2, value: AddressResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.c()
        writer.m("options")
        listOfStringAdapter.i(writer, value.options)
        writer.h()
    }

    override fun b(reader: m_2): AddressResponse {
        // Stays null until the options key is read. If the key repeats, the last value wins.
        var options: List<String>? = null
        reader.b()
        while (reader.g()) {
            when (reader.S(this.options)) {
                -1 -> {
                    reader.i0()
                    reader.s0()
                }
                0 -> {
                    options = listOfStringAdapter.b(reader) ?: throw b_2.w(
                        "options_",
                        "options",
                        reader
                    )
                }
            }
        }
        reader.e()
        // An absent options key throws here rather than producing an AddressResponse with no list.
        return AddressResponse(
            options = options ?: throw b_2.o("options_",
                "options", reader)
        )
    }
}
