package nav.args

import app.collection.ui.CollectionAnalyticsParams
import app.datepicker.DateSelectionScreenArgs
import app.expert.ui.MedicalExpertScreenArgs
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import com.ramcosta.composedestinations.navargs.serializable.DefaultSerializableNavTypeSerializer

/** The nav types of the destinations' arguments, each with the library's route serializer for its kind. */
internal val localDateNavType = LocalDateNavType(DefaultSerializableNavTypeSerializer())
val dateSelectionArgsNavType = DateSelectionNavType(DefaultParcelableNavTypeSerializer(DateSelectionScreenArgs::class.java))
val medicalExpertScreenArgsNavType = MedicalExpertNavType(DefaultParcelableNavTypeSerializer(MedicalExpertScreenArgs::class.java))
val analyticsParamsNavType = CollectionAnalyticsNavType(DefaultParcelableNavTypeSerializer(CollectionAnalyticsParams::class.java))
