/*
 * Joins Serializer and Deserializer, so one descriptor serves both directions.
 */
package serialization;

import metadata.ElementDescriptor;

public interface SerializerCodec extends Serializer, Deserializer {
    @Override
    ElementDescriptor getDescriptor();
}
