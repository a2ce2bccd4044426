package app.bootstrap

/**
 * The backend the API clients talk to: host names (the clients add https://) and API keys.
 * LOCAL is the backend replacement in stubs/backend; its address ("https://127.0.0.1:8443/" or
 * "127.0.0.1:8443") and key come from the JVM properties backend.url and backend.key, read when
 * a client is built.
 */
enum class Environment(val key: String, private val host: String?, private val apiKey: String?) {
    PROD("prod", "api.app.example", ""),
    STAGE("stage", "api.stage.app.example", ""),
    LOCAL("local", null, null);

    val baseUrl: String
        get() = host ?: System.getProperty("backend.url", "").substringAfter("://").trimEnd('/')

    val xApiKey: String
        get() = apiKey ?: System.getProperty("backend.key", "local-backend-key")

    val aiChatBaseUrl: String get() = baseUrl
    val aiChatApiKey: String get() = xApiKey
    val testaniaBaseUrl: String get() = baseUrl
    val testaniaXApiKey: String get() = xApiKey

    companion object {
        /** LOCAL when the backend.url setting is given, else PROD. */
        fun fromSettings(): Environment = if (System.getProperty("backend.url") != null) LOCAL else PROD
    }
}
