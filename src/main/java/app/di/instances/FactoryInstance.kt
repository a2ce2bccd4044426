/*
 * Bean instance with no caching of its own: each createInstance call returns whatever getInstance
 * produces.
 */
package app.di.instances

import app.context.InstanceContext
import app.scope.BeanDefinition

class FactoryInstance(
    beanDefinition: BeanDefinition
) : BeanInstance(beanDefinition) {
    override fun createInstance(context: InstanceContext): Any =
        getInstance(context)
}
