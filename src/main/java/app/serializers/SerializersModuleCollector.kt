/*
 * Abstract base for finding a serializer for a polymorphic value; its static helper reads a
 * class's contextual entry from the module map and passes that entry to z.
 */
package app.serializers

import kotlinx.serialization.SerializationStrategy
import kotlin.reflect.KClass

abstract class SerializersModuleCollector {
    abstract fun findPolymorphicSerializerOrNull(
        value: Any,
        baseClass: KClass<*>
    ): SerializationStrategy<Any>?

    companion object {
        // Looks up the contextual provider registered for kClass in the module
        @JvmStatic
        fun resolveContextual(
            collector: SerializersModuleCollector,
            kClass: KClass<*>,
        ) {
            // Throws ClassCastException unless collector is a SerializersModuleImpl; a class with
            // no entry passes null.
            com.amplifyframework.auth.cognito.actions.a_2.z(
                (collector as SerializersModuleImpl).class2ContextualFactory[kClass]
            )
        }
    }
}
