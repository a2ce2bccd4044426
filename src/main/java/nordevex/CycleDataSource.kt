package nordevex

/**
 * The feature-experiment source (remote flags the app's screens and requests depend on).
 */
interface CycleDataSource {
    fun refresh()
}
