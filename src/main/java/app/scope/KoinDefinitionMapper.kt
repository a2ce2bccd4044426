package app.scope

import app.navigation.compose.TypeClassifier
import classnames.ClassNameCache

/**
 * Maps a type classifier to whatever ClassNameCache.nameOf returns for it.
 */
internal val KoinDefinitionMapper: (TypeClassifier) -> Any = { key ->
    ClassNameCache.nameOf(key)
}
