package app.scope

import classnames.nameOf
import kotlin.reflect.KClass as TypeClassifier

/**
 * Maps a type classifier to whatever nameOf (ClassNameCache.kt) returns for it.
 */
internal val KoinDefinitionMapper: (TypeClassifier<*>) -> Any = { key ->
    key.nameOf()
}
