package deeplink

import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Internal implementation of AppsFlyer's [DeepLinkListener].
 *
 * Receives callbacks when deep link data is processed and
 * shares the result with other components through a state flow.
 */
internal class DeepLinkHandler : DeepLinkListener {
    /**
     * Starts null until the first callback. Each callback overwrites it, so only the latest
     * outcome is kept.
     */
    val result: MutableStateFlow<DeepLinkOutcome?> = MutableStateFlow(null)

    /**
     * Callback from AppsFlyer when deep link data is processed.
     *
     * Maps the AppsFlyer result to our [DeepLinkOutcome] types:
     * - FOUND → [DeepLinkFoundResult] with extracted attributes
     * - NOT_FOUND → [DeepLinkNotFound]
     * - ERROR → [DeepLinkErrorResult] with error details
     */
    override fun onDeepLinking(result: DeepLinkResult) {
        val types = when (result.status) {
            DeepLinkResult.Status.FOUND -> {
                val packet = result.deepLink
                val events = packet?.clickEvent
                // Both the deep link and its click event are required. Otherwise FOUND is still
                // reported, but with null data.
                val mapping = if (packet != null && events != null) {
                    val delaysMap = mutableMapOf<String, String>()
                    val iter = events.keys()
                    for (name in iter) {
                        val regexes = DeepLinkKey.entries
                        if (regexes.any()) {
                            // The first DeepLinkKey that matches in declaration order copies the
                            // value as a string. Keys matching no entry are dropped.
                            for (pattern in regexes) {
                                val matches = if (pattern.isRegex) {
                                    // The whole key must match: deep_link_sub2 and deep_link_sub10
                                    // pass, deep_link_sub20 does not.
                                    val matcher = Regex(pattern.apiKey)
                                    matcher.matches(name)
                                } else {
                                    pattern.apiKey == name
                                }
                                if (matches) {
                                    delaysMap[name] = events.get(name).toString()
                                    break
                                }
                            }
                        }
                    }
                    delaysMap
                } else {
                    null
                }

                val attrs = mapping
                DeepLinkFoundResult(attrs)
            }

            DeepLinkResult.Status.NOT_FOUND -> DeepLinkNotFound
            DeepLinkResult.Status.ERROR -> {
                val problem = result.error
                DeepLinkErrorResult(problem)
            }
        }

        this.result.value = types
    }
}
