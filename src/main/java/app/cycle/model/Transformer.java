package app.cycle.model;

public interface Transformer {
    /**
     * Input and result are both untyped, so callers must cast the returned Object.
     */
    public Object transform(Object objectInput);
}
