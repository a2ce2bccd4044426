package nordevex

import app.config.PrefsDataSource
import app.coroutine2.DbDataSource
import app.serialization.ContextSource

/**
 * Holds the data sources for the attributes. NordeVexManager and DeviceAttributesEmitter cast
 * each one to a concrete type, so other implementations throw there.
 */
class UserAttributesProvider(
    val dbDataSource: DbDataSource,
    val prefsDataSource: PrefsDataSource,
    val localeDataProvider: ContextSource,
) : AttributesProvider
