/*
 * Declares one read into a slice of a caller's char buffer.
 */
package app.codec;

public interface CharArrayScanner {
    int read(char[] cbuf, int offset, int len);
}
