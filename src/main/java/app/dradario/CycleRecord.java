package app.dradario;

public abstract class CycleRecord {
    public abstract String getLabel();

    /**
     * The timestamp is a boxed Long and may be null, unlike the primitive duration.
     */
    public abstract Long getTimestamp();

    public abstract long getDurationMillis();
}
