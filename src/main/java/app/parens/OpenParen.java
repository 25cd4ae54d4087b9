/*
 * Stateless singleton Token whose toString gives "("; the private constructor makes INSTANCE its
 * only instance.
 */
package app.parens;

public final class OpenParen implements Token {

    public static final OpenParen INSTANCE = new OpenParen();

    private OpenParen() {
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public String toString() {
        return "(";
    }

}
