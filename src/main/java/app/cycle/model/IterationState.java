package app.cycle.model;

/**
 * How many times an animation repeats; IterationCount holds a fixed count.
 */
public interface IterationState {
}
