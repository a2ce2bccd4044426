/*
 * Rebuilds app objects from an Android Parcel, choosing one of sixteen kinds, 13 to 28, with a
 * fallback for every other number. createFromParcel reads the fields in exactly the order the
 * writing side put them. There are no tags or lengths to resync, so one extra or missing read
 * shifts every later field. Nullable fields use an int presence flag before the value, enums
 * travel as their names, booleans as ints, and dates and times as Java serializables. Nested
 * parcelables are read in place through parcelize's parcelableCreator. newArray uses the same kind
 * mapping, so arrays are typed like the objects that are created.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import app.auth.model.SocialAuthData
import app.cycle.model.ConceptionTopic
import app.cycle.model.CycleDay
import app.cycle.model.CycleDayType
import app.cycle.model.Insets
import app.cycle.model.PregnancyDayInfo
import app.expert.ui.MedicalExpertScreenArgs
import app.highlight.DailyHighlight
import app.highlight.StaticHighlight
import app.model2.DradarioType
import app.model2.PregnancyGoal
import app.onboarding7.ObDradarioData
import app.onboarding7.ObFlow
import app.onboarding7.OnboardingScreen
import app.onboarding7.ScreenConfig
import app.onboarding7.ScreenData
import app.pills.PillDay
import app.pills.PillPlan
import app.pills.PillType
import app.pills.Priority
import app.pills.Unsupported
import app.signin2.AuthProvider
import calendar3.CalendarScreenParams
import course.video.VideoPlayerAnalyticsParams
import course.video.VideoPlayerParams
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import kotlinx.parcelize.parcelableCreator
import pregnancy2.Category
import pregnancy2.OvulationRecord

/**
 * One creator shared by several parcelable types; [kind] selects the type to read and the array type to allocate.
 */
class ParcelableCreator(
  val kind: Int,
) : Parcelable.Creator<Any?> {
  /**
   * Returns Any? so that one creator can serve every kind, and the caller casts to the type it
   * expects. Reading with the wrong kind, or from the wrong position, gives wrong field values or
   * throws from a cast, a !! or valueOf.
   */
  override fun createFromParcel(parcel: Parcel): Any? = when (kind) {
    13 -> {
      // readSerializable gives null for a null written value, and the cast to non-null LocalDate
      // then throws, so the writer must always supply a date here.
      val date = parcel.readSerializable() as LocalDate
      val cycleNumber = parcel.readInt()
      // valueOf throws IllegalArgumentException for a name the enum lacks, so the writer and
      // reader must agree on constant names.
      val type = CycleDayType.valueOf(parcel.readString()!!)
      val priority = parcel.readInt()
      // A 0 flag means null, and no string follows it. Any other int means the name comes next.
      // For example, 1 then a name gives that topic, while a lone 0 consumes one int and gives
      // null.
      val topic = if (parcel.readInt() == 0) {
        null
      } else {
        ConceptionTopic.valueOf(parcel.readString()!!)
      }
      // This is the same flag convention with the test written the other way round. The
      // PregnancyDayInfo fields are read inline by its own creator, without a class name.
      val outsetsOrNull = if (parcel.readInt() != 0) parcelableCreator<PregnancyDayInfo>().createFromParcel(parcel) else null
      CycleDay(date, cycleNumber, type, priority, topic, outsetsOrNull)
    }
    14 -> {
      val left = parcel.readInt()
      val top = parcel.readInt()
      val right = parcel.readInt()
      val bottom = parcel.readInt()
      // The four ints are read as left, top, right, bottom and must match the writer's order.
      Insets(left, top, right, bottom)
    }
    15 -> {
      val startDate = parcel.readSerializable() as LocalDate
      val endDate = parcel.readSerializable() as LocalDate
      val linesOrNull = parcel.readSerializable() as LocalDateTime
      val updatedAt = parcel.readSerializable() as LocalDateTime
      val pillType = PillType.valueOf(parcel.readString()!!)
      // Any nonzero int reads as true.
      val enabled = parcel.readInt() != 0
      val time = parcel.readSerializable() as LocalTime
      val reminderTime = parcel.readString()
      val linesOrNull1 = parcel.readString()
      val running = parcel.readInt() != 0
      val protected = parcel.readInt() != 0
      val packEndDate = parcel.readSerializable() as LocalTime
      val packEndTime = parcel.readString()
      val cycleLengthDays = parcel.readInt()
      // Fourteen values are read in a fixed order, so adding a field on one side only shifts every
      // later read.
      PillPlan(startDate, endDate, linesOrNull, updatedAt, pillType, enabled, time, reminderTime, linesOrNull1, running, protected, packEndDate, packEndTime, cycleLengthDays)
    }
    16 -> {
      val startDate = parcel.readSerializable() as LocalDate
      val endDate = parcel.readSerializable() as LocalDate
      val linesOrNull = parcel.readSerializable() as LocalDateTime
      val updatedAt = parcel.readSerializable() as LocalDateTime
      val type = DradarioType.valueOf(parcel.readString()!!)
      val density = parcel.readString()!!
      Unsupported(startDate, endDate, linesOrNull, updatedAt, type, density)
    }
    17 -> {
      val dayInPeriod = parcel.readInt()
      val priority = Priority.valueOf(parcel.readString()!!)
      PillDay(dayInPeriod, priority)
    }
    18 -> {
      // A nullable Boolean takes two ints, a presence flag and then the value. For example, 1 then
      // 0 gives false, and a lone 0 gives null.
      val booleanOrNull = if (parcel.readInt() == 0) {
        null
      } else {
        parcel.readInt() != 0
      }
      val planningEndTime = parcel.readSerializable() as LocalTime
      val startHour = parcel.readInt()
      val pillType = if (parcel.readInt() == 0) {
        null
      } else {
        PillType.valueOf(parcel.readString()!!)
      }
      val planningStartHour = if (parcel.readInt() == 0) {
        null
      } else {
        parcel.readInt()
      }
      val planningStartTime = DayOfWeek.valueOf(parcel.readString()!!)
      // This is the compact form of the flag check: the int is read only when the flag is nonzero.
      val startTime = if (parcel.readInt() != 0) parcel.readInt() else null
      ObDradarioData(booleanOrNull, planningEndTime, startHour, pillType, planningStartHour, planningStartTime, startTime)
    }
    19 -> {
      // A count comes first, then that many ScreenData records. A negative count makes the
      // ArrayList constructor throw IllegalArgumentException, and 0 gives an empty list with no
      // element reads.
      val size = parcel.readInt()
      val planDays = ArrayList<ScreenData>(size)
      var index = 0
      while (index != size) {
        // Each ScreenData is read in full in place, including its nested ScreenConfig flag and
        // fields, before the next element starts.
        planDays.add(parcelableCreator<ScreenData>().createFromParcel(parcel))
        index++
      }
      val title = parcel.readString()!!
      val description = parcel.readString()
      ObFlow(planDays, title, description)
    }
    20 -> {
      val description = parcel.readString()
      // Kotlin evaluates arguments from left to right, so the second string is read after
      // description and the written order is kept.
      ScreenConfig(description, parcel.readString())
    }
    21 -> {
      val screen = OnboardingScreen.valueOf(parcel.readString()!!)
      val description = parcel.readInt()
      val canSkip = parcel.readInt() != 0
      val required = parcel.readInt() != 0
      // A null set is a single 0 flag. Otherwise a count and that many strings follow.
      val triggers = if (parcel.readInt() == 0) {
        null
      } else {
        val size = parcel.readInt()
        // LinkedHashSet keeps the written order but drops duplicates, so repeated strings give a
        // set smaller than size. The loop still consumes all size strings, which keeps later reads
        // aligned.
        LinkedHashSet<String>(size).also { insignia ->
            var i = 0
            while (i != size) {
              insignia.add(parcel.readString()!!)
              i++
            }
          }
      }
      val outsetsOrNull = if (parcel.readInt() != 0) parcelableCreator<ScreenConfig>().createFromParcel(parcel) else null
      ScreenData(screen, description, canSkip, required, triggers, outsetsOrNull)
    }
    22 -> {
      val pendingIntentExceedingLimitTiramisu = if (parcel.readInt() == 0) {
        null
      } else {
        parcel.readInt()
      }
      val argumentType = if (parcel.readInt() != 0) parcel.readInt() else null
      // Four LocalDateTime values follow the two optional ints, and each must be non-null for its
      // cast to succeed.
      val buttonLeftMargin = parcel.readSerializable() as LocalDateTime
      val nudgeRight = parcel.readSerializable() as LocalDateTime
      val buttonLeft = parcel.readSerializable() as LocalDateTime
      val printModel = parcel.readSerializable() as LocalDateTime
      val eventType = Category.valueOf(parcel.readString()!!)
      OvulationRecord(pendingIntentExceedingLimitTiramisu, argumentType, buttonLeftMargin, nudgeRight, buttonLeft, printModel, eventType)
    }
    23 -> {
      val provider = AuthProvider.valueOf(parcel.readString()!!)
      val socialId = parcel.readString()!!
      val name = parcel.readString()
      SocialAuthData(provider, socialId, name)
    }
    24 -> {
      val editFlag = parcel.readInt() != 0
      val source = parcel.readString()
      val defaultDate = parcel.readSerializable() as LocalDate
      val maximumDate = parcel.readSerializable() as LocalDate
      CalendarScreenParams(editFlag, source, defaultDate, maximumDate)
    }
    25 -> {
      val courseId = parcel.readString()!!
      // This optional enum is a flag int, followed by the name only when the flag is nonzero.
      val pregnancyGoal = if (parcel.readInt() == 0) {
        null
      } else {
        PregnancyGoal.valueOf(parcel.readString()!!)
      }
      val position = parcel.readInt()
      val source = parcel.readInt()
      VideoPlayerAnalyticsParams(courseId, pregnancyGoal, position, source)
    }
    26 -> {
      val videoId = parcel.readString()!!
      val analyticsParamsOrNull = if (parcel.readInt() == 0) {
        null
      } else {
        // The nested params are read in place after a nonzero flag and before the optional start
        // time.
        parcelableCreator<VideoPlayerAnalyticsParams>().createFromParcel(parcel)
      }
      val startTime = if (parcel.readInt() != 0) parcel.readInt() else null
      VideoPlayerParams(videoId, analyticsParamsOrNull, startTime)
    }
    27 -> {
      val expertId = parcel.readString()!!
      val sourceScreen = parcel.readString()!!
      val referrer = parcel.readString()
      MedicalExpertScreenArgs(expertId, sourceScreen, referrer)
    }
    28 -> {
      val dailyHighlightId = parcel.readString()
      // The first string may be null, but the second must not be.
      val title = parcel.readString()!!
      DailyHighlight(dailyHighlightId, title)
    }
    else -> {
      // The string list is read before the int and the title.
      val staticHighlight = parcel.createStringArrayList()!!
      // If the written list count was negative, createStringArrayList returned null and the !!
      // above threw before this int is read.
      val dailyHighlightId = parcel.readInt()
      val title = parcel.readString()!!
      StaticHighlight(highlightIds = staticHighlight, initialIndex = dailyHighlightId, elementSource = title)
    }
  }

  /**
   * Each kind allocates an array for its own branch. Any kind not listed here gets a
   * StaticHighlight array, just as createFromParcel falls back to StaticHighlight.
   */
  override fun newArray(size: Int): Array<Any?> = when (kind) {
    // This cast is unchecked, so the runtime array stays a CycleDay array and storing any other
    // type in it throws ArrayStoreException. Each kind here must name the class that its
    // createFromParcel branch builds.
    13 -> arrayOfNulls<CycleDay>(size) as Array<Any?>
    14 -> arrayOfNulls<Insets>(size) as Array<Any?>
    15 -> arrayOfNulls<PillPlan>(size) as Array<Any?>
    16 -> arrayOfNulls<Unsupported>(size) as Array<Any?>
    17 -> arrayOfNulls<PillDay>(size) as Array<Any?>
    18 -> arrayOfNulls<ObDradarioData>(size) as Array<Any?>
    19 -> arrayOfNulls<ObFlow>(size) as Array<Any?>
    20 -> arrayOfNulls<ScreenConfig>(size) as Array<Any?>
    21 -> arrayOfNulls<ScreenData>(size) as Array<Any?>
    22 -> arrayOfNulls<OvulationRecord>(size) as Array<Any?>
    23 -> arrayOfNulls<SocialAuthData>(size) as Array<Any?>
    24 -> arrayOfNulls<CalendarScreenParams>(size) as Array<Any?>
    25 -> arrayOfNulls<VideoPlayerAnalyticsParams>(size) as Array<Any?>
    26 -> arrayOfNulls<VideoPlayerParams>(size) as Array<Any?>
    27 -> arrayOfNulls<MedicalExpertScreenArgs>(size) as Array<Any?>
    28 -> arrayOfNulls<DailyHighlight>(size) as Array<Any?>
    else -> arrayOfNulls<StaticHighlight>(size) as Array<Any?>
  }
}
