/*
 * Single-method contract that maps an input string to a transformed string.
 */
package image.url;

public interface StringTransformer {
    String transform(String input);
}
