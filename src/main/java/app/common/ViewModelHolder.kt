package app.common

/** Holds a value handed to composables as one stable parameter. */
class ViewModelHolder<T>(val products: T)
