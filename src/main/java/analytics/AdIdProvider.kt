package analytics

/**
 * Made once, on the first advertising id lookup of AnalyticsManager; the lookup itself goes
 * through AdvertisingIdClient.
 */
internal class AdIdProvider
