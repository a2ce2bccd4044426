/*
 * Continues the task numbering from 21 to 31, in runs for period symptoms, avoiding conception,
 * PMS signs and one pregnancy test. Several third arguments repeat those of the primary set: the
 * period-symptom and pregnancy-test values, and the ovulation values reused by the
 * avoid-conception tasks. The numbers themselves stay distinct across both objects.
 */
package app.calendar.filters

import app.tracking.UserTask

object UserTasksSecondary {
    /**
     * The root locale keeps the lowercased keys independent of the device language.
     */
    private val locale get() = java.util.Locale.ROOT

    val periodSymptomsA: UserTask = UserTask(21,"PERIOD_SYMPTOMS".lowercase(locale),
        "5G6f00dAyayBjH5JsgqY28")
    val periodSymptomsB: UserTask = UserTask(22,"PERIOD_SYMPTOMS".lowercase(locale),
        "5G6f00dAyayBjH5JsgqY28")
    val periodSymptomsC: UserTask = UserTask(23,"PERIOD_SYMPTOMS".lowercase(locale),
        "5G6f00dAyayBjH5JsgqY28")
    val avoidConceptionA: UserTask = UserTask(24,"AVOID_CONCEPTION".lowercase(locale),
        "lsSJXTM8tXeaN7LdgvosW")
    val avoidConceptionB: UserTask = UserTask(25,"AVOID_CONCEPTION".lowercase(locale),
        "dNDkemTBlLtT2z9kYkrI4")
    val avoidConceptionC: UserTask = UserTask(26,"AVOID_CONCEPTION".lowercase(locale),
        "lsSJXTM8tXeaN7LdgvosW")
    val avoidConceptionD: UserTask = UserTask(27,"AVOID_CONCEPTION".lowercase(locale),
        "lsSJXTM8tXeaN7LdgvosW")
    val pmsSignsA: UserTask = UserTask(28,"PMS_SIGNS".lowercase(locale),"1eZgaAnOSGLYrlfGYRGobi")
    val pmsSignsB: UserTask = UserTask(29,"PMS_SIGNS".lowercase(locale),"7Ml5hjw9BgudGlQxukTbMT")
    val pmsSignsC: UserTask = UserTask(30,"PMS_SIGNS".lowercase(locale),"1eZgaAnOSGLYrlfGYRGobi")
    val pregnancyTestD: UserTask = UserTask(31,"PREGNANCY_TEST".lowercase(locale),
        "641ThPwpQozQ4PuWqyv1xY")
}
