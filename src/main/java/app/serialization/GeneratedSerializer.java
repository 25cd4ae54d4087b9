/*
 * Adds child and type-parameter serializer arrays to b_2; the DefaultImpls default returns
 * EmptySerializers' shared empty array.
 */
package app.serialization;

import serialization.b_2;

public interface GeneratedSerializer extends b_2 {

    abstract class DefaultImpls {
        public static b_2[] typeParametersSerializers2(GeneratedSerializer generatedSerializer) {
            return EmptySerializers.empty;
        }
    }

    b_2[] childSerializers();

    b_2[] typeParametersSerializers();
}
