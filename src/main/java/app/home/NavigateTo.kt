/*
 * Wraps a navigation destination as a LessonProgress, the type navigationEvents carries.
 */
package app.home

import navigation.NavDirection

data class NavigateTo(val destination: NavDirection) : LessonProgress
