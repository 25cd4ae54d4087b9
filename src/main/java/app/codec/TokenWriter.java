/*
 * Declares separate write calls for chars, strings, longs and names.
 */
package app.codec;

public interface TokenWriter {

    void writeChar(char c);

    void writeString(String s);

    void writeLong(long l);

    void writeName(String s);

}
