package app.user

import app.config.AppPreferences
import app.config.OptionalStringSaver
import app.cycle4.ReminderRepository
import app.util3.ResourceUtils
import state.ValueProcessor

class NotificationUpdateUseCase(private val notificationsRepository: ReminderRepository) :
    ValueProcessor<TypedKey, Unit>() {
    override suspend fun execute(param: TypedKey) {
        val type = param.type
        val preferences = notificationsRepository.prefsDataSource as AppPreferences
        // The value is stored for its key type in the repository's preference DataStore, and
        // nothing is returned.
        ResourceUtils.edit(with(preferences) { context.dataStore }, OptionalStringSaver(param.value, null, type))
    }
}
