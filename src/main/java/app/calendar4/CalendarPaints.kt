/*
 * Bundles twenty android.graphics.Paint objects for calendar cells, labels and text, and
 * republishes each constructor argument unchanged as a read-only property with a Paint suffix.
 */
package app.calendar4

import android.graphics.Paint

/**
 * Every parameter is a Paint, so if two arguments are swapped at a call site the code still
 * compiles but draws with the other paint. Named arguments keep each paint in its intended slot.
 */
class CalendarPaints(
    default: Paint,
    anotherMonth: Paint,
    today: Paint,
    pregnancyToday: Paint,
    pregnancy: Paint,
    pregnancySelected: Paint,
    menstruation: Paint,
    fertility: Paint,
    ovulation: Paint,
    delay: Paint,
    labelDefault: Paint,
    labelMenstruation: Paint,
    labelFertility: Paint,
    labelDelay: Paint,
    todayBottomLabel: Paint,
    todayBottomLabelPregnancy: Paint,
    labelPregnancy: Paint,
    labelPregnancyWeek: Paint,
    labelUserTask: Paint,
    pregnancyDividerText: Paint,
) {
    val defaultPaint: Paint = default
    val anotherMonthPaint: Paint = anotherMonth
    val todayPaint: Paint = today
    val pregnancyTodayPaint: Paint = pregnancyToday
    val pregnancyPaint: Paint = pregnancy
    val pregnancySelectedPaint: Paint = pregnancySelected
    val menstruationPaint: Paint = menstruation
    val fertilityPaint: Paint = fertility
    val ovulationPaint: Paint = ovulation
    val delayPaint: Paint = delay
    val labelDefaultPaint: Paint = labelDefault
    val labelMenstruationPaint: Paint = labelMenstruation
    val labelFertilityPaint: Paint = labelFertility
    val labelDelayPaint: Paint = labelDelay
    val todayBottomLabelPaint: Paint = todayBottomLabel
    val todayBottomLabelPregnancyPaint: Paint = todayBottomLabelPregnancy
    val labelPregnancyPaint: Paint = labelPregnancy
    val labelPregnancyWeekPaint: Paint = labelPregnancyWeek
    val labelUserTaskPaint: Paint = labelUserTask
    val pregnancyDividerTextPaint: Paint = pregnancyDividerText
}
