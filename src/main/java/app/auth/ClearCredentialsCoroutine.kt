package app.auth

/**
 * @param pair first – AuthToken, second – RefreshToken. It should be in this order
 * */
internal suspend fun AuthInterceptor.ClearCredentialsCoroutine(
    pair: Pair<String?, String?>,
) = isTokenFresh(pair.first)
