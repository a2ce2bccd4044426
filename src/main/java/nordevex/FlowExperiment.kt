package nordevex

/**
 * key is both the NordeVex feature id and the preference key for the last reported value. flowId
 * defaults to key, and only NpsDays sets its own.
 */
enum class FlowExperiment(
    val key: String,
    val targetEvent: String,
    val flowId: String = key,
) {
    NpsDays("1.8.2__001__fha__nps_flow_split", "nps__submit__click", "nps_flow_split"),

    /**
     * An empty targetEvent is still sent in the analytics event.
     */
    CancellationFlow("1.16.0__001__fha__cancellation", ""),

    LibraryPreviewsV2("1.17.0__001__fha__lib_cards_low_ctr", "library__card__click"),
    HighlightsPreviewsV3("1.17.0__002__fha__sh_flo_previews", "hs__highlight_preview_card__click"),

    DailyTip("1.18.0__001__fha__daily_tip", ""),
}
