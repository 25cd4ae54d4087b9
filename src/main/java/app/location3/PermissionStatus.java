/*
 * Three permission outcomes, plus a cached read-only list of them in declaration order for
 * Kotlin-style entries access.
 */
package app.location3;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PermissionStatus {
  ALLOWED,
  DENIED,
  DENIED_FOREVER;

  /**
   * Built once from values(), so getEntries does not copy the array on each call.
   */
  private static final EnumEntries<PermissionStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

  @NotNull
  public static EnumEntries<PermissionStatus> getEntries() {
    return $ENTRIES;
  }
}
