/*
 * A Quirk subtype with no members of its own, usable purely as a type tag.
 */
package app.camera.quirks;

import androidx.camera.core.impl.Quirk;

public interface MarkerQuirk extends Quirk {
}
