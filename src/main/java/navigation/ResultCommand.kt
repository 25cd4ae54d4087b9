/*
 * A command that carries a keyed result payload, which may be null.
 */
package navigation

data class ResultCommand(val key: String, val data: Any?): Command
