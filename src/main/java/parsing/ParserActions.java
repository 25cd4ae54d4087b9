/*
 * Names the two outcomes a parser can pick: abort the transaction or skip the element.
 */
package parsing;

public interface ParserActions {

  enum ParseAction {
    ABORT_TRANSACTION, SKIP_ELEMENT
  }

}
