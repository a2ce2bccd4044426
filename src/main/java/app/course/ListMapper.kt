/*
 * Stateless singleton functions: one keys a course event by its runtime class, one draws content
 * under an overlay rect, and one converts a list with toStateList.
 */
package app.course

import android.os.Build
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import kotlin.reflect.KClass

private class EventClassKey : Function1<CourseEvent, KClass<out CourseEvent>> {

    companion object {
        val INSTANCE = EventClassKey()
    }

    override fun invoke(event: CourseEvent): KClass<out CourseEvent> {
        return event::class
    }

}

private class OverlayDrawer : Function1<ContentDrawScope, Unit> {

    companion object {
        val INSTANCE = OverlayDrawer()
    }

    override fun invoke(scope: ContentDrawScope) {
        // Content is drawn first so the rect lands on top of it; SDK 31 and higher use
        // overlayBrush.
        scope.drawContent()
        // Older platform versions get their own overlay brush
        if (Build.VERSION.SDK_INT < 31) {
            scope.drawRect(brush = legacyOverlayBrush)
        } else {
            scope.drawRect(brush = overlayBrush)
        }
    }

}

private class ListMapper : Function1<List<Any?>, Any?> {

    companion object {
        val INSTANCE = ListMapper()
    }

    override fun invoke(input: List<Any?>): Any? {
        return toStateList(input)
    }

}
