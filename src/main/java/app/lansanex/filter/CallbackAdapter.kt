/*
 * Adapts one single-argument callback to many call sites: the constructor's kind picks how each
 * incoming value is cast, wrapped in an event type or converted before it reaches the callback.
 * invoke(Any?) handles most kinds directly and hands strings to invoke(String) and numbers to
 * invoke(Int), which switch on kind again. Every kind but 16 returns Unit, and an argument of the
 * wrong type throws ClassCastException at its cast.
 */
package app.lansanex.filter

import F0.z_2
import V0.H_2
import android.view.MotionEvent
import app.content2.InfoPoint
import app.dradario.flow.SettingItemClicked as DradarioSettingItemClicked
import app.datepicker.OnDateSelected
import app.model2.PregnancyGoal
import app.pills.PillType
import app.taltato.SelectPillTypeAction
import app.settings.state.SettingUnit
import app.settings.state.SettingsItem
import app.schedule.SettingItemClicked
import app.bbt.BbtFocusedStateChange
import app.bbt.BbtInputChange
import app.bbt.OpenArticleEvent
import app.bbt.ToggleSymptom
import app.cancellation.feedback.InputChange
import notification.reminder.OnInputChange
import account.emailchange.EmailInputUpdate
import b1.j_2
import java.time.LocalDate

class CallbackAdapter(
    private val kind: Int,
    private val callback: ((Any?) -> Any?)?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> callback!!.invoke(
                OnInfoPointClick(infoPoint = (p1 as InfoPoint))
            )
            // Kinds 1 and 10 behave the same: they pass a's value as a plain Int rather than
            // wrapping it in an event. Kinds 11 and 19 likewise do the same work.
            1 -> callback!!.invoke(
                (p1 as j_2).a.toInt()
            )
            2 -> callback!!.invoke(
                DradarioSettingItemClicked(value = (p1 as SettingsItem))
            )
            3 -> callback!!.invoke(
                OnDateSelected(value = (p1 as LocalDate))
            )
            4 -> callback!!.invoke(
                SelectPillTypeAction(value = (p1 as PillType))
            )
            // A length of 42 is forwarded and 43 produces no callback at all. Kind 8 applies the
            // same test with 90 but forwards h unwrapped.
            5 -> {
                val h = p1 as H_2
                // Input longer than 42 characters is ignored.
                if (h.a.a.length <= 42) {
                    callback!!.invoke(OnInputChange(value = h))
                }
            }
            6 -> callback!!.invoke(
                SettingItemClicked(value = (p1 as SettingsItem))
            )
            // Kinds 7, 9 and 13 go through invoke(String), which wraps the text as
            // EmailInputUpdate, InputChange or, for 13 through its else branch, OpenArticleEvent.
            7 -> invoke(
                value = (p1 as String)
            )
            8 -> {
                val h = p1 as H_2
                // Input longer than 90 characters is ignored.
                if (h.a.a.length <= 90) {
                    callback!!.invoke(h)
                }
            }
            9 -> invoke(
                value = (p1 as String)
            )
            10 -> callback!!.invoke(
                (p1 as j_2).a.toInt()
            )
            11 -> callback!!.invoke(
                androidx.compose.ui.layout.a_2.c(p1 as z_2)
            )
            // Kind 12 becomes ToggleSymptom in invoke(Int). Kind 20 and any unlisted kind, such as
            // 25, pass the raw Int, so those kinds must receive a Number.
            12 -> invoke(
                value = (p1 as Number).toInt()
            )
            13 -> invoke(
                value = (p1 as String)
            )
            14 -> callback!!.invoke(
                BbtInputChange(value = (p1 as H_2))
            )
            15 -> callback!!.invoke(
                BbtFocusedStateChange(isFocused = (p1 as Boolean))
            )
            // This branch returns the callback's result cast to Boolean, or false when there is no
            // callback, instead of falling through to Unit.
            16 -> {
                val event = p1 as MotionEvent
                return if (callback != null) callback.invoke(event) as Boolean else false
            }
            17 -> callback!!.invoke(
                (p1 as SettingUnit).value()
            )
            // Only these three goals map to a SettingsItem; any other goal yields no callback.
            18 -> when (p1 as PregnancyGoal) {
                PregnancyGoal.GetPregnant -> callback!!.invoke(SettingsItem.GetPregnant)
                PregnancyGoal.TrackPregnancy -> callback!!.invoke(SettingsItem.TrackPregnancy)
                PregnancyGoal.TrackCycle -> callback!!.invoke(SettingsItem.TrackCycle)
                else -> {}
            }
            19 -> callback!!.invoke(
                androidx.compose.ui.layout.a_2.c(p1 as z_2)
            )
            20 -> invoke(
                value = (p1 as Number).toInt()
            )
            else -> invoke(
                value = (p1 as Number).toInt()
            )
        }
        return Unit
    }

    /**
     * From invoke(Any?), only kinds 7, 9 and 13 reach here. When this is called directly with any
     * other kind, the text becomes an OpenArticleEvent.
     */
    fun invoke(value: String) {
        when (kind) {
            7 -> callback!!.invoke(
                EmailInputUpdate(value = value)
            )
            9 -> callback!!.invoke(
                InputChange(value = value)
            )
            else -> callback!!.invoke(
                OpenArticleEvent(id = value)
            )
        }
    }

    /**
     * From invoke(Any?), kind 12, kind 20 and unlisted kinds reach here, and only 12 is wrapped.
     */
    fun invoke(value: Int) {
        when (kind) {
            12 -> callback!!.invoke(
                ToggleSymptom(value = value)
            )
            else -> callback!!.invoke(
                value
            )
        }
    }
}
