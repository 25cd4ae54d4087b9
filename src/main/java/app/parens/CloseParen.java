/*
 * Stateless singleton Token whose toString gives ")"; the private constructor makes INSTANCE its
 * only instance.
 */
package app.parens;

public final class CloseParen implements Token {

  public static final CloseParen INSTANCE = new CloseParen();

  private CloseParen() {
  }

    @SuppressWarnings("NullableProblems")
    @Override
    public String toString() {
        return ")";
    }

}
