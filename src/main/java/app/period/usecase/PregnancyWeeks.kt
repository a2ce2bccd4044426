/*
 * Carries the week numbers that ConvertWeeksUseCase converts into week items.
 */
package app.period.usecase

class PregnancyWeeks(
    val weeks: List<Number>,
)
