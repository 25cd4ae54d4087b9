/*
 * Contract for writing one value to an Encoder, described by an ElementDescriptor.
 */
package serialization;

import encoding.Encoder;
import metadata.ElementDescriptor;

public interface Serializer {
    ElementDescriptor getDescriptor();

    void serialize(Encoder encoder, Object obj);
}
