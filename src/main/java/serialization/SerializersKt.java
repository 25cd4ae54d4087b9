/*
 * Gives static entry points for finding serializers by type or classifier. Each method passes its
 * arguments unchanged to the SerializerFactory method of the same name and returns that method's
 * result, so all lookup logic lives in the factory. The class is abstract and holds no state.
 */
package serialization;

import java.util.List;

import modules.SerializersModule;
import reflect.KTypeRef;
import reflect.TypeClassifier;
import kotlin.jvm.functions.Function0;

public abstract class SerializersKt {

    /**
     * The module is passed as an unevaluated Function0, so SerializerFactory decides whether and
     * when to call it.
     */
    public static final SerializerCodec serializerForTypeArgs(TypeClassifier typeClassifier, List typeArgs, Function0 module) {
        return SerializerFactory.serializerForTypeArgs(typeClassifier, typeArgs, module);
    }

    public static final SerializerCodec serializerForKType(SerializersModule $this$serializerForKType, KTypeRef type) {
        return SerializerFactory.serializerForKType($this$serializerForKType, type);
    }

    public static final SerializerCodec serializerForKTypeOrNull(SerializersModule $this$serializerForKTypeOrThrowImpl, KTypeRef type) {
        return SerializerFactory.serializerForKTypeOrNull($this$serializerForKTypeOrThrowImpl,type);
    }

    public static final SerializerCodec serializerOrNull(TypeClassifier tClass) {
        return SerializerFactory.serializerOrNull(tClass);
    }

    /**
     * failOnNull is passed straight through; SerializerFactory alone decides what happens to types
     * that have no serializer.
     */
    public static final List parametersSerializers(SerializersModule $this$parametersSerializers, List types, boolean failOnNull) {
        return SerializerFactory.parametersSerializers($this$parametersSerializers,types,failOnNull);
    }
}
