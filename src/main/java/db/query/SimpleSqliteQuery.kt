/*
 * Wraps an SQL string and an optional argument array as a SupportSQLiteQuery, so raw queries can
 * run through the androidx SQLite API. bindTo passes the arguments to the companion Binder, which
 * binds each value by position with the typed call that matches it.
 */
package db.query

import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

class SimpleSqliteQuery(
    private val query: String,
    private val args: Array<Any?>?
) : SupportSQLiteQuery {

    constructor(query: String) : this(query, null)

    override val sql: String get() = query

    /**
     * A null argument array counts as zero parameters.
     */
    override val argCount: Int get() = args?.size ?: 0

    override fun bindTo(statement: SupportSQLiteProgram) {
        Binder.bindArguments(statement, args)
    }

    companion object Binder {

        fun bindArguments(statement: SupportSQLiteProgram, args: Array<Any?>?) {
            // Statement parameter indexes start at 1
            args?.forEachIndexed { index, arg ->
                bindArgument(statement, index + 1, arg)
            }
        }

        /**
         * Floats bind as double, while all integer types and booleans bind as long, with true as 1
         * and false as 0, so a Short 7 binds as 7L. Any other type throws
         * IllegalArgumentException.
         */
        private fun bindArgument(statement: SupportSQLiteProgram, index: Int, arg: Any?) {
            when (arg) {
                null -> statement.bindNull(index)
                is ByteArray -> statement.bindBlob(index, arg)
                is Float -> statement.bindDouble(index, arg.toDouble())
                is Double -> statement.bindDouble(index, arg)
                is Long -> statement.bindLong(index, arg)
                is Int -> statement.bindLong(index, arg.toLong())
                is Short -> statement.bindLong(index, arg.toLong())
                is Byte -> statement.bindLong(index, arg.toLong())
                is String -> statement.bindString(index, arg)
                is Boolean -> statement.bindLong(index, if (arg) 1L else 0L)
                else -> throw IllegalArgumentException(
                    "Cannot bind $arg at index $index" +
                            " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String"
                )
            }
        }
    }
}
