/*
 * Stateless singleton Token; the private constructor makes INSTANCE the only instance, so identity
 * comparison works.
 */
package app.parens;

public final class Comma implements Token {

  public static final Comma INSTANCE = new Comma();

  private Comma() {
  }

}
