/*
 * A pretty-printing JSON writer that tracks nesting depth and starts each new line with one indent
 * string per open level.
 */
package app.codec

internal class IndentingWriter(
    writer: TokenWriter,
    private val json: Json
) : BaseJsonWriter(writer) {

    private var indentLevel = 0

    override fun indent() {
        needNewline = true
        ++indentLevel
    }

    override fun outdent() {
        --indentLevel
    }

    override fun writeNewline() {
        needNewline = false
        writeRaw("\n")
        // With two open levels and an indentString of four spaces, a newline is followed by eight
        // spaces.
        for (i in 0 until indentLevel) {
            writeRaw(json.configuration.indentString)
        }
    }

    override fun writeSpace() {
        writeChar(' ')
    }
}
