package app.cycle.model;

public interface Transformer<T, R> {
    /**
     * Maps one input to its result; implementations throw for an input they do not know.
     */
    public R transform(T objectInput);
}
