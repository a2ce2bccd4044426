/*
 * Defines fixed UserTask instances whose numeric first arguments run from 2 to 20 without gaps.
 * They come in runs that share one lowercased task key: three period-symptom tasks, five
 * ovulation, three sex, five pregnancy-sign and three pregnancy-test. Tasks in a run often share
 * the same third argument, and the ovulation run reuses two of its values. Each instance is built
 * once, when the object is first accessed.
 */
package app.calendar.filters

import app.tracking.UserTask

object UserTasksPrimary {
    private val locale get() = java.util.Locale.ROOT

    val periodSymptomsA: UserTask = UserTask(2,"PERIOD_SYMPTOMS".lowercase(locale),
        "5G6f00dAyayBjH5JsgqY28")
    val periodSymptomsB: UserTask = UserTask(3,"PERIOD_SYMPTOMS".lowercase(locale),
        "5G6f00dAyayBjH5JsgqY28")
    val periodSymptomsC: UserTask = UserTask(4,"PERIOD_SYMPTOMS".lowercase(locale),
        "5G6f00dAyayBjH5JsgqY28")
    val trackOvulationA: UserTask = UserTask(5,"TRACK_OVULATION".lowercase(locale),
        "lsSJXTM8tXeaN7LdgvosW")
    val trackOvulationB: UserTask = UserTask(6,"TRACK_OVULATION".lowercase(locale),
        "dNDkemTBlLtT2z9kYkrI4")
    val trackOvulationC: UserTask = UserTask(7,"TRACK_OVULATION".lowercase(locale),
        "72BLph5jt7MxeVyxliNBd4")
    val trackOvulationD: UserTask = UserTask(8,"TRACK_OVULATION".lowercase(locale),
        "lsSJXTM8tXeaN7LdgvosW")
    val trackOvulationE: UserTask = UserTask(9,"TRACK_OVULATION".lowercase(locale),
        "72BLph5jt7MxeVyxliNBd4")
    val haveSexA: UserTask = UserTask(10,"HAVE_SEX".lowercase(locale),
        "79KAxy5pMjIojOcc3yiP9h")
    val haveSexB: UserTask = UserTask(11,"HAVE_SEX".lowercase(locale),
        "2YSGa74Q8mDS5cl0L1u4Zj")
    val haveSexC: UserTask = UserTask(12,"HAVE_SEX".lowercase(locale),
        "2CnR3ih0HqFD8R6U0ZYiQ6")
    val pregnancySignsA: UserTask = UserTask(13,"PREGNANCY_SIGNS".lowercase(locale),
        "1lP92ipO2EDl0sT8o123KQ")
    val pregnancySignsB: UserTask = UserTask(14,"PREGNANCY_SIGNS".lowercase(locale),
        "1lP92ipO2EDl0sT8o123KQ")
    val pregnancySignsC: UserTask = UserTask(15,"PREGNANCY_SIGNS".lowercase(locale),
        "1lP92ipO2EDl0sT8o123KQ")
    val pregnancySignsD: UserTask = UserTask(16,"PREGNANCY_SIGNS".lowercase(locale),
        "1lP92ipO2EDl0sT8o123KQ")
    val pregnancySignsE: UserTask = UserTask(17,"PREGNANCY_SIGNS".lowercase(locale),
        "1lP92ipO2EDl0sT8o123KQ")
    val pregnancyTestA: UserTask = UserTask(18,"PREGNANCY_TEST".lowercase(locale),
        "641ThPwpQozQ4PuWqyv1xY")
    val pregnancyTestB: UserTask = UserTask(19,"PREGNANCY_TEST".lowercase(locale),
        "641ThPwpQozQ4PuWqyv1xY")
    val pregnancyTestC: UserTask = UserTask(20,"PREGNANCY_TEST".lowercase(locale),
        "641ThPwpQozQ4PuWqyv1xY")
}
