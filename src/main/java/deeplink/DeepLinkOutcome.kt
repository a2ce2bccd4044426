package deeplink

/** What DeepLinkHandler made of an AppsFlyer deep link: found, error, or [DeepLinkNotFound]. */
internal sealed interface DeepLinkOutcome

internal data object DeepLinkNotFound : DeepLinkOutcome
