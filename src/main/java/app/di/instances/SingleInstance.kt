/*
 * Bean instance that keeps the first object it creates and hands it out on later requests.
 */
package app.di.instances

import app.context.InstanceContext
import app.scope.BeanDefinition

class SingleInstance(
    beanDefinition: BeanDefinition
) : BeanInstance(
    beanDefinition = beanDefinition
) {
    private var cachedInstance: Any? = null

    /**
     * Returns the cached object if set, else the base result; this path on its own never fills the
     * cache.
     */
    override fun getInstance(context: InstanceContext): Any =
        cachedInstance ?: super.getInstance(context)
            ?: error("Single instance created couldn't return value")

    override fun createInstance(context: InstanceContext): Any {
        // A caller that takes the lock after another finds the cache set and stores that same
        // object again; a null result throws through error.
        synchronized(lock = this) {
            cachedInstance = getInstance(context)
        }
        return cachedInstance ?: error("Single instance created couldn't return value")
    }
}
