package app.user

/**
 * Base of the use cases that take a parameter and answer at once, mostly with a Flow that the
 * caller collects: [run] holds the work, callers run it as `useCase(params)`.
 */
abstract class FlowProcessor<in P, R> {

    abstract fun run(params: P): R

    operator fun invoke(params: P): R = run(params)
}
