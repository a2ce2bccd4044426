package state;

/**
 * Base of the use cases that take no parameter: invoke() gives the value, mostly a Flow that the
 * caller collects.
 */
public abstract class ResourceSource<R> {

    public abstract R invoke();
}
