/*
 * Declares the course-details destination. invoke writes the id as a path segment and the
 * analytics params as a query value, and argsFrom reads them back through the same nav types.
 * Content hands both to CourseDetailsScreen, with TabTransitions as the screen style.
 */
package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavDeepLink
import app.compose.util.buildWithName
import app.course.CourseDetailsAnalyticsParams
import app.course.CourseDetailsScreen
import app.provider.ScreenScope
import app.transition.TabTransitions
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import nav.args.courseDetailsAnalyticsParamsNavType
import navigation.NavDirection

data class CourseDetailsArgs(val id: String, val analyticsParams: CourseDetailsAnalyticsParams?)

/** A course's details, named by the transitions and opened by the main view model's course events. */
object CourseDetailsDestination : TypedDestination<CourseDetailsArgs> {
    override val baseRoute = "course_details_screen"
    /**
     * The id sits in the path and is required, while analyticsParams sits in the query and is
     * declared nullable, so a route can carry no params.
     */
    override val route = "course_details_screen/{id}?analyticsParams={analyticsParams}"
    override val style = TabTransitions

    override val arguments = listOf(
        buildWithName("id") { type = DestinationsStringNavType },
        buildWithName("analyticsParams") { type = courseDetailsAnalyticsParamsNavType; nullable = true },
    )

    override val deepLinks: List<NavDeepLink> = listOf()

    /**
     * Only the id is mandatory: a null bundle or a missing id throws, whereas missing params just
     * give null.
     */
    override fun argsFrom(bundle: Bundle?) = CourseDetailsArgs(
        bundle?.let { DestinationsStringNavType[it, "id"] } ?: throw RuntimeException("'id' argument is mandatory, but was not present!"),
        bundle?.let { courseDetailsAnalyticsParamsNavType[it, "analyticsParams"] },
    )

    override fun invoke(navArgs: CourseDetailsArgs) = NavDirection(
        "course_details_screen/" + DestinationsStringNavType.serializeValue("id", navArgs.id) + "?analyticsParams=" +
            (navArgs.analyticsParams?.let { encodeForRoute(courseDetailsAnalyticsParamsNavType.serializer.toRouteString(it)) } ?: "%02null%03")
    )

    operator fun invoke(id: String, analyticsParams: CourseDetailsAnalyticsParams?) = invoke(CourseDetailsArgs(id, analyticsParams))

    @Composable
    override fun ScreenScope<CourseDetailsArgs>.Content() {
        CourseDetailsScreen(navArgs.id, navArgs.analyticsParams, destinationsNavigator)
    }
}
