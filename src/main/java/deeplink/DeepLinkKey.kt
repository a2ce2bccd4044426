package deeplink

/**
 * Enum of all keys to extract from AppsFlyer deep link attributes.
 *
 * These keys map to the attribution parameters returned by AppsFlyer
 * deep links.
 *
 * ## Attribution Keys
 *
 * Standard campaign attribution from AppsFlyer:
 * - [ADGROUP] - Ad group or ad set name
 * - [CAMPAIGN] - Campaign name
 * - [MEDIA_SOURCE] - Media source
 * - [ADSET_ID], [CAMPAIGN_ID], [ADGROUP_ID] - Campaign IDs
 * - [CLICK_TIME] - Original click timestamp
 *
 * ## Custom Parameters
 *
 * Parameters set by the deep link URL:
 * - [DEEP_LINK_VALUE] - Deep link value
 * - [DEEP_LINK_SUB_1] - Primary custom parameter
 * - [DEEP_LINK_SUB_ANY] - Regex pattern for sub2-sub10 parameters
 *
 * @property apiKey The key name from AppsFlyer's attribution data.
 * @property isRegex If true, apiKey is a regex pattern to match multiple keys.
 *
 * @see DeepLinkHandler.onDeepLinking
 */
internal enum class DeepLinkKey(val apiKey: String, internal val isRegex: Boolean = false) {
    /**
     * The handler checks entries in this order and stops at the first hit.
     */
    ADGROUP("adgroup"),
    CAMPAIGN("campaign"),
    MEDIA_SOURCE("media_source"),
    ADSET_ID("adset_id"),
    CAMPAIGN_ID("campaign_id"),
    ADGROUP_ID("adgroup_id"),
    CLICK_TIME("click_time"),
    AF_C_ID("af_c_id"),
    ADSET("adset"),
    AF_ADSET_ID("af_adset_id"),
    AF_AD("af_ad"),
    AF_AD_ID("af_ad_id"),
    AF_CHANNEL("af_channel"),
    AF_ADSET("af_adset"),
    AF_STATUS("af_status"),
    AD_ID("ad_id"),
    INSTALL_TIME("install_time"),
    FBP("fbp"),
    DEEP_LINK_VALUE("deep_link_value"),
    DEEP_LINK_SUB_1("deep_link_sub1"),

    /** Regex pattern to match deep_link_sub2 through deep_link_sub10. */
    DEEP_LINK_SUB_ANY("deep_link_sub([2-9]|10)", true),
    /**
     * Only click event keys listed here reach rawData, so a new attribution key needs its own
     * entry. For the regex entry, sub1 stays with DEEP_LINK_SUB_1 and sub11 matches nothing.
     */
    ;
}
