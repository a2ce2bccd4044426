/*
 * Media URLs, fruit weight and size, and the fetus and fruit screen cards for one week.
 */
package pregnancy

data class PregnancyWeekInfo(val id: Int, val week: Int, val objectUrl: String, val videoUrl: String, val fruitUrl: String, val fruitBackgroundUrl: String, val fruitWeight: Int, val fruitSize: Double, val fetusScreenInfoCards: List<PregnancyInfoCard>, val fruitScreenInfoCards: List<PregnancyInfoCard>)
