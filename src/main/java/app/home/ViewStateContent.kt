/*
 * Everything the pregnancy overview shows once loaded, built in one pass of the view model's
 * combine.
 */
package app.home

import app.model2.TemperatureUnit
import pregnancy2.PregnancyState
import model.PregnancyWeekItem as PregnancyWeekInfo
import symptoms.SymptomsViewState

data class ViewStateContent(
    val pregnancy: PregnancyState,
    val units: TemperatureUnit,
    val pregnancyWeekInfo: PregnancyWeekInfo,
    val symptomsViewState: SymptomsViewState,
)
