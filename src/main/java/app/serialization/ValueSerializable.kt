package app.serialization

/**
 * The type under which Koin hands out DefaultSerializable (DependencyResolver's definition 15).
 */
interface ValueSerializable
