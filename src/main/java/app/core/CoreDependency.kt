package app.core

/**
 * What DependencyResolver hands out for an index outside its table; no caller of the app uses such
 * an index, so it declares nothing.
 */
interface CoreDependency
