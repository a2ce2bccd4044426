package app.cycle.model

/** An animation that repeats until it is left. */
object InfiniteIteration : IterationState
