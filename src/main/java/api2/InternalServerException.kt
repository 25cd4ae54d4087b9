/*
 * IOException that carries a server Error and prints it in toString.
 */
package api2

import java.io.IOException

import ru.syredex.android.common.entities.Error

class InternalServerException(val error: Error) : IOException() {

    override fun toString(): String = "InternalServerException, error: $error"

}
