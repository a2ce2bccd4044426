/*
 * Loads every ServiceProvider implementation through ServiceLoader, using that interface's own
 * class loader, and keeps them as a list built once when the object is first used.
 */
package app.events

import app.services.ServiceProvider
import java.util.ServiceLoader

internal object ServiceRegistry {
    val services: List<ServiceProvider> =
        ServiceLoader
            .load(
                ServiceProvider::class.java,
                ServiceProvider::class.java.classLoader
            ).toList()
}
