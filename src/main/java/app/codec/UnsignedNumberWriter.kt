/*
 * A JSON writer that prints each integer width as its unsigned counterpart, either quoted or raw.
 */
package app.codec

internal class UnsignedNumberWriter(
    writer: TokenWriter,
    private val quoted: Boolean
) : BaseJsonWriter(writer) {

    override fun writeByte(value: Byte) {
        // toUByte reinterprets the bits, so a byte of -1 is written as 255.
        val strValue = value.toUByte().toString()
        if (quoted) writeQuoted(strValue) else writeRaw(strValue)
    }

    override fun writeShort(value: Short) {
        val strValue = value.toUShort().toString()
        if (quoted) writeQuoted(strValue) else writeRaw(strValue)
    }

    override fun writeInt(value: Int) {
        val strValue = value.toUInt().toString()
        if (quoted) writeQuoted(strValue) else writeRaw(strValue)
    }

    override fun writeLong(value: Long) {
        val strValue = value.toULong().toString()
        if (quoted) writeQuoted(strValue) else writeRaw(strValue)
    }
}
