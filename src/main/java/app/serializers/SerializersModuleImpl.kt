/*
 * Holds serializer tables keyed by class and resolves a polymorphic value's serializer by its
 * concrete runtime class, falling back to the base class's default provider.
 */
package app.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlin.reflect.KClass

class SerializersModuleImpl(
    @JvmField val class2ContextualFactory: Map<KClass<*>, Any?>,
    @JvmField val polyBase2Serializers: Map<KClass<*>, Any?>,
    @JvmField val polyBase2DefaultSerializerProvider: Map<KClass<*>, Any?>,
    @JvmField val polyBase2NamedSerializers: Map<KClass<*>, Any?>,
    @JvmField val polyBase2DefaultDeserializerProvider: Map<KClass<*>, Any?>,
) : SerializersModuleCollector() {

    override fun findPolymorphicSerializerOrNull(
        value: Any,
        baseClass: KClass<*>
    ): SerializationStrategy<Any>? {
        // A value outside the base hierarchy gets null before any table is read.
        if (!baseClass.isInstance(value)) return null
        // The lookup needs an exact runtime-class match, so a subclass of a registered class finds
        // nothing here and falls through to the default provider.
        val concreteKClass = value::class
        ((polyBase2Serializers[baseClass] as Map<KClass<*>, KSerializer<*>>?)
            ?.get(concreteKClass) as? SerializationStrategy<Any>)
            ?.let { return it }
        (polyBase2DefaultSerializerProvider[baseClass] as? Function1<Any, SerializationStrategy<Any>?>)
            ?.let { return it.invoke(value) }
        return null
    }
}
