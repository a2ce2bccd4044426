/*
 * Info card for a pregnancy week. hashCode folds week, order, title, text and then anchorId, using
 * 0 when anchorId is null, and toString prints the fields in that order.
 */
package pregnancy

data class PregnancyInfoCard(val title: String, val week: Int, val order: Int, val text: String, val anchorId: String?) {

    override fun hashCode(): Int {
        var result = week.hashCode()
        result = 31 * result + order.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + (anchorId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "KPregnancyInfoCard(week=$week, order=$order, title=$title, text=$text, anchorId=$anchorId)"
}
