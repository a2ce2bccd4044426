package app.di

/**
 * What AppDependencies is bound as in the Koin modules, and what ContentRepository takes it as.
 */
interface DependencyModule
