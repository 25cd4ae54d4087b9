/*
 * Picks the indenting writer when prettyPrint is on, and the plain base writer otherwise.
 */
package app.codec

internal object WriterFactory {

    fun create(sb: TokenWriter, json: Json): BaseJsonWriter {
        return if (json.configuration.prettyPrint) IndentingWriter(sb, json)
        else BaseJsonWriter(sb)
    }
}
