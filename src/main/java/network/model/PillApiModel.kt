package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The config of a pill plan (its compiled serializer names it PillConfigSerializable), stored as
 * the config JSON of a dradario row; times are seconds of the day. No property has a default, so
 * every key, nullable ones included, must be present when decoding.
 */
@Serializable
class PillApiModel(
    @SerialName("pill_type")
    val pillType: String,
    @SerialName("reminder_enabled")
    val reminderEnabled: Boolean,
    @SerialName("reminder_time")
    val reminderTime: Long,
    @SerialName("take_pill_text")
    val takePillText: String?,
    @SerialName("take_placebo_text")
    val takePlaceboText: String?,
    @SerialName("repeat_untill_intake_enabled")
    val repeatUntilIntakeEnabled: Boolean,
    @SerialName("refill_reminder_enabled")
    val refillReminderEnabled: Boolean,
    @SerialName("refill_reminder_time")
    val refillReminderTime: Long,
    @SerialName("refill_text")
    val refillReminderText: String?,
    @SerialName("refill_reminder_days")
    val refillReminderDays: Int,
)
