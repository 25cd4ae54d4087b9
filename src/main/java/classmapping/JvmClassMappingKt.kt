/*
 * Extension properties that convert between Kotlin KClass and Java Class. In one direction they
 * cast to ClassBasedDeclarationContainer and read its jClass; in the other they ask Reflection for
 * the matching KClass.
 */
package classmapping

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
inline val <T : Any> KClass<T>.java: Class<T>
    get() = (this as ClassBasedDeclarationContainer).jClass as Class<T>

@Suppress("UNCHECKED_CAST")
inline val <T : Any> KClass<T>.javaObjectType: Class<T>
    get() = (this as ClassBasedDeclarationContainer).jClass.run {
        // Non-primitive classes pass through unchanged, and primitives map by name to their boxed
        // type, so int gives Integer and void gives Void.
        if (!isPrimitive) return@run this
        when (name) {
            "boolean" -> java.lang.Boolean::class.java
            "char" -> Character::class.java
            "byte" -> java.lang.Byte::class.java
            "short" -> java.lang.Short::class.java
            "int" -> Integer::class.java
            "float" -> java.lang.Float::class.java
            "long" -> java.lang.Long::class.java
            "double" -> java.lang.Double::class.java
            "void" -> Void::class.java
            else -> this
        }
    } as Class<T>

@Suppress("UNCHECKED_CAST")
inline val <T : Any> Class<T>.kotlinClass: KClass<T> get() = Reflection.getOrCreateKotlinClass(this) as KClass<T>
