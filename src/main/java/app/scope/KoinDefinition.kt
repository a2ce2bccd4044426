/*
 * Holds a module definition and its factory together as one data-class value with equality and
 * copy.
 */
package app.scope

import app.di.instances.Factory
import app.di2.ModuleDefinition

data class KoinDefinition(
    val module: ModuleDefinition,
    val factory: Factory
)
