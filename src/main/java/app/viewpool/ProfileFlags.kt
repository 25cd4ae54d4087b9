/*
 * Holds one private Boolean enabled flag, fixed at construction.
 */
package app.viewpool

import app.serialization.Sentinel

public class ProfileFlags(
  private val enabled: Boolean
) {
  private companion object {
    fun resolve(flags: ProfileFlags): Sentinel? = null
  }
}
