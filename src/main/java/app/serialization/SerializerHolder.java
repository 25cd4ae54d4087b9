/*
 * Holds one b_2 reference in a final field set by the constructor.
 */
package app.serialization;

import serialization.b_2;

final class SerializerHolder {

    public final b_2 serializer;

    public SerializerHolder(b_2 serializer) {
        this.serializer = serializer;
    }
}
