/*
 * Creates one nav type per argument type of the destinations when the file is first loaded, so
 * each argument is written to and read from its route the same way wherever it is used. Each
 * parcelable class gets its own nav type class around a DefaultParcelableNavTypeSerializer bound
 * to that class. Enum classes go to DestinationsEnumNavType. The reminder-text result uses
 * ResultNavType so that it may be null.
 */
package nav.args

import app.article.ArticleAnalyticsParams
import app.collection.ui.CollectionAnalyticsParams
import app.transition.RectNavArg
import calendar3.CalendarScreenParams
import app.datepicker.DateSelectionScreenArgs
import app.expert.ui.MedicalExpertScreenArgs
import app.mainscreen.HomeTab
import app.model2.PregnancyGoal
import app.payment.InAppPaymentAnalyticsParams
import app.notify.NotificationType2
import app.pills.PillType
import app.signin.AuthMode
import app.course.CourseDetailsAnalyticsParams
import app.navigation.pickers.FinishPregnancyType
import notification.reminder.ReminderTextScreenArgs
import notification.reminder.ReminderTextScreenResult
import app.settings.state.SettingsItem
import app.cycle.model.DataAction
import app.symptoms.lookup.LoadingStep
import com.ramcosta.composedestinations.navargs.primitives.DestinationsEnumNavType
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import com.ramcosta.composedestinations.navargs.serializable.DefaultSerializableNavTypeSerializer

/** The nav types of the destinations' arguments, each with the library's route serializer for its kind. */
internal val localDateNavType = LocalDateNavType(DefaultSerializableNavTypeSerializer())
/**
 * The class given to each parcelable serializer must be the argument's own type, because the
 * serializer rebuilds values of that class from route strings.
 */
val dateSelectionArgsNavType = DateSelectionNavType(DefaultParcelableNavTypeSerializer(DateSelectionScreenArgs::class.java))
val medicalExpertScreenArgsNavType = MedicalExpertNavType(DefaultParcelableNavTypeSerializer(MedicalExpertScreenArgs::class.java))
val analyticsParamsNavType = CollectionAnalyticsNavType(DefaultParcelableNavTypeSerializer(CollectionAnalyticsParams::class.java))
/**
 * Enum arguments take no serializer; DestinationsEnumNavType needs only the enum class.
 */
val loadingStepNavType = DestinationsEnumNavType(LoadingStep::class.java)
val homeTabNavType = DestinationsEnumNavType(HomeTab::class.java)
val notificationTypeNavType = DestinationsEnumNavType(NotificationType2::class.java)
val userGoalNavType = DestinationsEnumNavType(PregnancyGoal::class.java)
val calendarScreenParamsNavType = CalendarScreenNavType(DefaultParcelableNavTypeSerializer(CalendarScreenParams::class.java))
val rectNavArgNavType = RectNavType(DefaultParcelableNavTypeSerializer(RectNavArg::class.java))
/**
 * VideoPlayerParams is named through its package, course.video, because it has no import.
 */
val videoPlayerParamsNavType = VideoPlayerNavType(DefaultParcelableNavTypeSerializer(course.video.VideoPlayerParams::class.java))
val articleAnalyticsParamsNavType = ArticleAnalyticsNavType(DefaultParcelableNavTypeSerializer(ArticleAnalyticsParams::class.java))
val inAppPaymentAnalyticsParamsNavType = InAppPaymentAnalyticsNavType(DefaultParcelableNavTypeSerializer(InAppPaymentAnalyticsParams::class.java))
val authModeNavType = DestinationsEnumNavType(AuthMode::class.java)
val pillTypeNavType = DestinationsEnumNavType(PillType::class.java)
/**
 * DradarioType is likewise named in full from app.model2.
 */
val dradarioTypeNavType = DestinationsEnumNavType(app.model2.DradarioType::class.java)
val screenVariantNavType = DestinationsEnumNavType(DataAction::class.java)
val settingTypeNavType = DestinationsEnumNavType(SettingsItem::class.java)
val reminderTextScreenArgsNavType = ReminderTextNavType(DefaultParcelableNavTypeSerializer(ReminderTextScreenArgs::class.java))
/**
 * Unlike the types above, no serializer is passed here: ResultNavType builds its own from the
 * class and also accepts null.
 */
val reminderTextScreenResultNavType = ResultNavType(ReminderTextScreenResult::class.java)
val finishPregnancyTypeNavType = DestinationsEnumNavType(FinishPregnancyType::class.java)
val courseDetailsAnalyticsParamsNavType = CourseDetailsAnalyticsNavType(DefaultParcelableNavTypeSerializer(CourseDetailsAnalyticsParams::class.java))
