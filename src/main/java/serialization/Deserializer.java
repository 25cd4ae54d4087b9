/*
 * Contract for reading one value from a Decoder, described by an ElementDescriptor.
 */
package serialization;

import encoding.Decoder;
import metadata.ElementDescriptor;

public interface Deserializer {
    Object deserialize(Decoder decoder);

    ElementDescriptor getDescriptor();
}
