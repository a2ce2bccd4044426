package app.parcel

import android.app.PendingIntent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.auth.model.SocialAuthData
import app.cycle.model.ConceptionTopic
import app.cycle.model.CycleDay
import app.cycle.model.CycleDayType
import app.cycle.model.Insets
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
import app.pills.UnsupportedPlan
import app.signin2.AuthProvider
import calendar3.CalendarScreenParams
import child.ChildRecord
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.Month
import com.google.android.material.datepicker.d_2
import com.google.android.material.timepicker.TimeModel
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.util.Timer
import course.video.VideoPlayerAnalyticsParams
import course.video.VideoPlayerParams
import intents.IntentHolder
import intents.IntentKey
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import nested.NestedParcelable
import ovulation.Category
import ovulation.OvulationRecord
import reader.ReaderHolder
import records.ParcelRecord
import safeparcel.ParcelReader
import values.ValueHolder

/**
 * One creator shared by several parcelable types; [kind] selects the type to read and the array type to allocate.
 */
class ParcelableCreator(
  val kind: Int,
) : Parcelable.Creator<Any?> {
  /**
   * Parcel data carries no field names, so each branch must read values in exactly the order and
   * types the matching writer wrote them. A single extra or missing read shifts every later value.
   */
  override fun createFromParcel(parcel: Parcel): Any? = when (kind) {
    0 -> {
      // This is a length-prefixed object. The loop reads tagged fields until the position reaches
      // end. Ids it does not know are skipped, and fields that never appear keep their defaults of
      // 0 or null.
      val end = ParcelReader.readObjectEnd(parcel)
      var code = 0
      var colorLine1: NestedParcelable? = null
      var colorLine3: ChildRecord? = null
      while (parcel.dataPosition() < end) {
        val header = parcel.readInt()
        // The low 16 bits of the header hold the field id.
        when (header.toChar()) {
          '\u0001' -> code = ParcelReader.readInt(parcel, header)
          '\u0002' -> colorLine1 = ParcelReader.createParcelable(parcel, header, NestedParcelable.CREATOR)
          '\u0003' -> colorLine3 = ParcelReader.createParcelable(parcel, header, ChildRecord.CREATOR)
          else -> ParcelReader.skipField(parcel, header)
        }
      }
      // This runs only after the loop has consumed every field up to end.
      ParcelReader.ensureAtEnd(parcel, end)
      Wrapper(code, colorLine1, colorLine3)
    }
    1 -> ValueHolder(parcel).also { holder ->
      holder.value = parcel.readValue(ValueHolder::class.java.classLoader) as Int?
    }
    2 -> {
      // The values are read as start, end, openAt, validator, then firstDayOfWeek. The constructor
      // takes validator before openAt, so the read order and the argument order differ on purpose.
      val start = parcel.readParcelable<Parcelable>(Month::class.java.classLoader) as Month?
      val end = parcel.readParcelable<Parcelable>(Month::class.java.classLoader) as Month?
      val openAt = parcel.readParcelable<Parcelable>(Month::class.java.classLoader) as Month?
      val validator = parcel.readParcelable<Parcelable>(CalendarConstraints.DateValidator::class.java.classLoader) as CalendarConstraints.DateValidator?
      val firstDayOfWeek = parcel.readInt()
      CalendarConstraints(start, end, validator, openAt, firstDayOfWeek)
    }
    3 -> {
      val selection = parcel.readLong()
      d_2(selection)
    }
    4 -> {
      val year = parcel.readInt()
      val month = parcel.readInt()
      Month.create(year, month)
    }
    // These types read their own fields from the parcel, starting at the current position.
    5 -> TimeModel(parcel)
    6 -> {
      // The flag is stored as an int, and any nonzero value reads as true.
      val pendingIntent = parcel.readParcelable<PendingIntent>(IntentKey::class.java.classLoader) as PendingIntent?
      val replace = parcel.readInt() != 0
      IntentHolder(pendingIntent, replace)
    }
    7 -> {
      val end = ParcelReader.readObjectEnd(parcel)
      var colorLine1: Bundle? = null
      while (parcel.dataPosition() < end) {
        val header = parcel.readInt()
        // Only field 2 is taken. Every other id is skipped, so the bundle stays null if field 2 is
        // absent.
        when (header.toChar()) {
          '\u0002' -> colorLine1 = ParcelReader.createBundle(parcel, header)
          else -> ParcelReader.skipField(parcel, header)
        }
      }
      ParcelReader.ensureAtEnd(parcel, end)
      RemoteMessage(colorLine1)
    }
    8 -> ReaderHolder(parcel)
    // Kind 9 reads a Trace; the inner check on kind picks the boolean argument.
    9 -> when (kind) {
      9 -> Trace(parcel, false)
      else -> Trace(parcel, true)
    }
    11 -> ParcelRecord(parcel)
    12 -> {
      // The second long is read inside the argument list. Kotlin evaluates arguments left to
      // right, so it is still read after time.
      val time = parcel.readLong()
      Timer(time, parcel.readLong())
    }
    13 -> {
      val date = parcel.readSerializable() as LocalDate
      val cycleNumber = parcel.readInt()
      // An enum is stored by its name. A null string fails the !! check, and a name with no
      // matching constant makes valueOf throw.
      val type = CycleDayType.valueOf(parcel.readString()!!)
      val priority = parcel.readInt()
      // An int presence flag precedes each optional value. A 0 means null and nothing more is
      // read; any other value means the value follows.
      val topic = if (parcel.readInt() == 0) {
        null
      } else {
        ConceptionTopic.valueOf(parcel.readString()!!)
      }
      val outsetsOrNull = if (parcel.readInt() != 0) Insets.CREATOR.createFromParcel(parcel) else null
      CycleDay(date, cycleNumber, type, priority, topic, outsetsOrNull)
    }
    14 -> {
      val left = parcel.readInt()
      val top = parcel.readInt()
      val right = parcel.readInt()
      val bottom = parcel.readInt()
      Insets(left, top, right, bottom)
    }
    15 -> {
      val startDate = parcel.readSerializable() as LocalDate
      val endDate = parcel.readSerializable() as LocalDate
      // The cast is to a non-null type, so a null written here throws instead of being passed on.
      val linesOrNull = parcel.readSerializable() as LocalDateTime
      val updatedAt = parcel.readSerializable() as LocalDateTime
      val pillType = PillType.valueOf(parcel.readString()!!)
      val enabled = parcel.readInt() != 0
      val time = parcel.readSerializable() as LocalTime
      val reminderTime = parcel.readString()
      val linesOrNull1 = parcel.readString()
      val running = parcel.readInt() != 0
      val protected = parcel.readInt() != 0
      val packEndDate = parcel.readSerializable() as LocalTime
      val packEndTime = parcel.readString()
      val cycleLengthDays = parcel.readInt()
      PillPlan(startDate, endDate, linesOrNull, updatedAt, pillType, enabled, time, reminderTime, linesOrNull1, running, protected, packEndDate, packEndTime, cycleLengthDays)
    }
    16 -> {
      val startDate = parcel.readSerializable() as LocalDate
      val endDate = parcel.readSerializable() as LocalDate
      val linesOrNull = parcel.readSerializable() as LocalDateTime
      val updatedAt = parcel.readSerializable() as LocalDateTime
      val type = DradarioType.valueOf(parcel.readString()!!)
      val density = parcel.readString()
      UnsupportedPlan(startDate, endDate, linesOrNull, updatedAt, type, density)
    }
    17 -> {
      val dayInPeriod = parcel.readInt()
      val priority = Priority.valueOf(parcel.readString()!!)
      PillDay(dayInPeriod, priority)
    }
    18 -> {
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
      val startTime = if (parcel.readInt() != 0) parcel.readInt() else null
      ObDradarioData(booleanOrNull, planningEndTime, startHour, pillType, planningStartHour, planningStartTime, startTime)
    }
    19 -> {
      // The element count comes first, then that many ScreenData records back to back, then title
      // and description. For example, a count of 3 reads three records; a count of 0 gives an
      // empty list. A negative count makes the ArrayList constructor throw.
      val size = parcel.readInt()
      val planDays = ArrayList<ScreenData>(size)
      var index = 0
      while (index != size) {
        // Elements have no presence flag here, unlike the optional ScreenConfig in kind 21.
        planDays.add(ScreenData.CREATOR.createFromParcel(parcel))
        index++
      }
      val title = parcel.readString()
      val description = parcel.readString()
      ObFlow(planDays, title, description)
    }
    20 -> {
      val description = parcel.readString()
      ScreenConfig(description, parcel.readString())
    }
    21 -> {
      val screen = OnboardingScreen.valueOf(parcel.readString()!!)
      val description = parcel.readInt()
      val canSkip = parcel.readInt() != 0
      val required = parcel.readInt() != 0
      val triggers = if (parcel.readInt() == 0) {
        null
      } else {
        val size = parcel.readInt()
        // Insertion order follows the read order. Duplicate strings collapse, so the set can end
        // up smaller than size, but all size strings are still read to keep the position aligned.
        LinkedHashSet<String>(size).also { insignia ->
            var i = 0
            while (i != size) {
              insignia.add(parcel.readString()!!)
              i++
            }
          }
      }
      val outsetsOrNull = if (parcel.readInt() != 0) ScreenConfig.CREATOR.createFromParcel(parcel) else null
      ScreenData(screen, description, canSkip, required, triggers, outsetsOrNull)
    }
    22 -> {
      val pendingIntentExceedingLimitTiramisu = if (parcel.readInt() == 0) {
        null
      } else {
        parcel.readInt()
      }
      val argumentType = if (parcel.readInt() != 0) parcel.readInt() else null
      val buttonLeftMargin = parcel.readSerializable() as LocalDateTime
      val nudgeRight = parcel.readSerializable() as LocalDateTime
      val buttonLeft = parcel.readSerializable() as LocalDateTime
      val printModel = parcel.readSerializable() as LocalDateTime
      val eventType = Category.valueOf(parcel.readString()!!)
      OvulationRecord(pendingIntentExceedingLimitTiramisu, argumentType, buttonLeftMargin, nudgeRight, buttonLeft, printModel, eventType)
    }
    23 -> {
      val provider = AuthProvider.valueOf(parcel.readString()!!)
      val socialId = parcel.readString()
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
      val courseId = parcel.readString()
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
      val videoId = parcel.readString()
      val analyticsParamsOrNull = if (parcel.readInt() == 0) {
        null
      } else {
        VideoPlayerAnalyticsParams.CREATOR.createFromParcel(parcel)
      }
      val startTime = if (parcel.readInt() != 0) parcel.readInt() else null
      VideoPlayerParams(videoId, analyticsParamsOrNull, startTime)
    }
    27 -> {
      val expertId = parcel.readString()
      val sourceScreen = parcel.readString()
      val referrer = parcel.readString()
      MedicalExpertScreenArgs(expertId, sourceScreen, referrer)
    }
    28 -> {
      val dailyHighlightId = parcel.readString()
      val title = parcel.readString()
      DailyHighlight(dailyHighlightId, title)
    }
    else -> {
      // The string list is read before the int and the title, even though the constructor takes it
      // last.
      val staticHighlight = parcel.createStringArrayList()
      val dailyHighlightId = parcel.readInt()
      val title = parcel.readString()
      StaticHighlight(dailyHighlightId, title, staticHighlight)
    }
  }

  /**
   * Each kind allocates an array for its own branch. Any kind not listed here, 10 included, gets a
   * StaticHighlight array, just as createFromParcel falls back to StaticHighlight.
   */
  override fun newArray(size: Int): Array<Any?> = when (kind) {
    0 -> arrayOfNulls<Wrapper>(size) as Array<Any?>
    1 -> arrayOfNulls<ValueHolder>(size) as Array<Any?>
    2 -> arrayOfNulls<CalendarConstraints>(size) as Array<Any?>
    3 -> arrayOfNulls<d_2>(size) as Array<Any?>
    4 -> arrayOfNulls<Month>(size) as Array<Any?>
    5 -> arrayOfNulls<TimeModel>(size) as Array<Any?>
    6 -> arrayOfNulls<IntentKey>(size) as Array<Any?>
    7 -> arrayOfNulls<RemoteMessage>(size) as Array<Any?>
    8 -> arrayOfNulls<ReaderHolder>(size) as Array<Any?>
    9 -> when (kind) {
      9 -> arrayOfNulls<Trace>(size)
      else -> arrayOfNulls<Trace>(size)
    } as Array<Any?>
    11 -> arrayOfNulls<ParcelRecord>(size) as Array<Any?>
    12 -> arrayOfNulls<Timer>(size) as Array<Any?>
    13 -> arrayOfNulls<CycleDay>(size) as Array<Any?>
    14 -> arrayOfNulls<Insets>(size) as Array<Any?>
    15 -> arrayOfNulls<PillPlan>(size) as Array<Any?>
    16 -> arrayOfNulls<UnsupportedPlan>(size) as Array<Any?>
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
