/*
 * Singleton factories usable as initializers: one makes a tab state starting on the Lessons tab,
 * and the other returns h0.u_2().
 */
package app.course

import androidx.compose.runtime.neverEqualPolicy

private class LessonsFactory : Function0<TabState<CourseTab>> {

    companion object {
        val FACTORY = LessonsFactory()
    }

    override fun invoke(): TabState<CourseTab> {
        // With neverEqualPolicy no two values count as equal, so setting the same tab again is
        // still a change.
        return createTabState(
            default = CourseTab.Lessons,
            policy = neverEqualPolicy()
        )
    }

}

private class StateCollectionFactory : Function0<Any> {

    companion object {
        val FACTORY = StateCollectionFactory()
    }

    override fun invoke(): Any {
        return h0.u_2()
    }

}
