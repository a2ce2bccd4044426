package state

/**
 * Base of the use cases that take no parameters: [invoke] gives the value (often a Flow) at once.
 * (The decompiled `ResourceSource.java` merges this base with library code and stays out.)
 */
public abstract class ResourceSource<T> {
    public abstract operator fun invoke(): T
}
