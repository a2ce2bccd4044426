/*
 * Binds a class reference to an initializer, which is always DefaultInitializer.instance whatever
 * the class.
 */
package app.viewmodel2

import androidx.lifecycle.n0_2
import initializers.DefaultInitializer
import kotlin.jvm.internal.ClassReference
import kotlin.reflect.KClass

class ViewModelInitializer(clazz: ClassReference) {
    val clazz: KClass<*> = clazz
    val initializer: (MutableCreationExtras) -> n0_2 = DefaultInitializer.instance
}
