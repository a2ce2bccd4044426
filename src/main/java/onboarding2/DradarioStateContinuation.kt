/*
 * Builds onboarding view states from plain inputs. rootState unpacks its flag pair into the root
 * state. symptomsState flattens the weeks into selectable dates and derives the offsets and BBT
 * flags from the chosen date.
 */
package onboarding2

import app.calendar3.WeekData
import app.model2.TemperatureUnit
import onboarding5.ObRootViewState
import onboarding5.ProgressState
import symptoms.DateSelectorViewState
import symptoms.StableDate
import symptoms.SymptomsScreenViewState
import java.time.LocalDate
import kotlinx.collections.immutable.toImmutableList

internal fun rootState(
	screen: Screen,
	hideLoadingAndToolbar: Pair<Boolean, Boolean>,
	progress: ProgressState,
	isSkippable: Boolean,
	hasAction: Boolean,
): ObRootViewState {
	return ObRootViewState(
		onboardingScreen = screen,
		hideLoaderAndToolbar = hideLoadingAndToolbar.first,
		transparentToolbar = hideLoadingAndToolbar.second,
		progressState = progress,
		isSkippable = isSkippable,
		hasAction = hasAction,
	)
}

internal fun symptomsState(
	date: LocalDate,
	weeks: List<WeekData>,
	canEdit: Boolean,
	showList: Boolean,
	weekData: Triple<TemperatureUnit, Boolean, Boolean>,
): SymptomsScreenViewState {
	val list = weeks.map { it.days.map { it.date } }.flatten()
	// Index of the week whose first and last days bound date. If no week covers it, this is -1,
	// and so is list.indexOf(date).
	val offset = weeks.indexOfFirst { date >= it.firstDay.date && date <= it.lastDay.date }
	val today = LocalDate.now()
	// The result's canEdit is true only when date is today, whatever the canEdit argument. That
	// argument only gates showBbtApply.
	return SymptomsScreenViewState(
		displayDate = StableDate(date),
		dateSelector = DateSelectorViewState(weeks.toImmutableList(), offset),
		dateSelectorItems = list.map { StableDate(it) }.toImmutableList(),
		dateSelectorOffset = list.indexOf(date),
		showBbtApply = canEdit && date <= today && !weekData.second,
		showBbtTrash = weekData.second,
		canEdit = date == today,
		temperatureUnit = weekData.first,
		focusOnBbt = weekData.third,
		showList = showList,
	)
}
