package di

import org.koin.core.scope.Scope

/**
 * The Koin scope that App resolves its start-up singletons from (the root scope).
 */
class DiComponent(val scope: Scope)
