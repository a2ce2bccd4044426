/*
 * Renders one option card of a lazy multi-choice list, using the item index as the ordinal of the
 * chosen enum. For each option it builds the list of options that exclude it and keeps that list
 * across runs through the composer. The shared selection state list then decides whether the card
 * is marked and whether it is compatible with what is already picked. The card receives a
 * TaggedEventImpl built from the shared events stream, a per-variant tag and the option itself;
 * this class itself never writes to selection. The enum order must therefore match the list's item
 * order.
 */
package app.onboarding

import X.Composer
import X.ComposerImpl
import X.n_2
import Yb.m0_2
import androidx.compose.foundation.lazy.LazyItemScope
import app.calendar.draw.DayCellRenderer
import app.compose.text.DragTextUtils
import app.convert.ConverterUtils
import app.events.TaggedEventImpl
import app.onboarding3.ReproductiveDisorder
import app.onboarding3.TextUtils
import app.onboarding4.HealthIssue
import onboarding6.SymptomType
import app.util.TextUtils2
import cyvinia.menstruationtracker.fertilityapp.R
import h0.SnapshotStateList
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

/**
 * Item content of the onboarding multi-choice lists; [variant] selects which option type is shown.
 */
class MultiChoiceItemContent(
    @JvmField val selection: SnapshotStateList<Any>,
    @JvmField val events: m0_2<*>,
    @JvmField val variant: Int,
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {

    /**
     * Reads selection only through contains. The index must lie within the chosen enum's values,
     * or the array access throws ArrayIndexOutOfBoundsException.
     */
    fun content(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val empty = n_2.a
        val composerImpl = composer as ComposerImpl
        // Skip the item when its index did not change and the composer allows skipping.
        val dirty = if ((changed and 0x70) == 0) changed or (if (composerImpl.e(index)) 32 else 16) else changed
        // Worked bits: changed = 128 with e(index) false gives dirty = 144, and 144 and 0x2d1 =
        // 144, so A() is consulted. With e(index) true the same changed gives 160, masked to 128,
        // and the item is composed. changed = 0 never reaches A(), since 16 or 32 alone never
        // masks to 144.
        if ((dirty and 0x2d1) == 144) {
            if (composerImpl.A()) {
                composerImpl.P()
                return
            }
        }
        // Variant 0 shows dradario methods, 1 reproductive disorders, 2 health issues; any
        // other value shows symptom types.
        when (variant) {
            0 -> {
                val dradarioMethod = DradarioMethod.values()[index]
                composerImpl.V(1216510211)
                val methodChanged = composerImpl.g(dradarioMethod)
                var remembered = composerImpl.K()
                // The exclusion list is rebuilt and passed to f0 only when g returns true for the
                // option or K returns the very object read from n_2.a; otherwise K's result is
                // reused unchanged.
                if (methodChanged || remembered === empty) {
                    // Options that cannot be selected together with this one.
                    val incompatible: List<DradarioMethod> = when (dradarioMethod) {
                        // None excludes every other method, built as values() minus itself, so its
                        // list grows on its own when a method is added.
                        DradarioMethod.None -> {
                            val all = DradarioMethod.values().toMutableList()
                            all.remove(dradarioMethod)
                            all
                        }
                        // Condom, Withdrawal, Spermicides and Other exclude only None, so they
                        // stay compatible with each other and with any single hormonal or device
                        // method.
                        DradarioMethod.Condom -> listOf(DradarioMethod.None)
                        DradarioMethod.Withdrawal -> listOf(DradarioMethod.None)
                        // Pill, IUD, Implant, Injection, VaginalRing and Patch each exclude None
                        // and the other five of this group. For example, with Pill in selection
                        // the IUD card is drawn with compatible = false, while the Condom card
                        // stays compatible.
                        DradarioMethod.Pill -> listOf(
                            DradarioMethod.None, DradarioMethod.Patch, DradarioMethod.VaginalRing,
                            DradarioMethod.IUD, DradarioMethod.Implant, DradarioMethod.Injection
                        )
                        DradarioMethod.IUD -> listOf(
                            DradarioMethod.None, DradarioMethod.Patch, DradarioMethod.VaginalRing,
                            DradarioMethod.Pill, DradarioMethod.Implant, DradarioMethod.Injection
                        )
                        DradarioMethod.Implant -> listOf(
                            DradarioMethod.None, DradarioMethod.Patch, DradarioMethod.VaginalRing,
                            DradarioMethod.Pill, DradarioMethod.IUD, DradarioMethod.Injection
                        )
                        DradarioMethod.Injection -> listOf(
                            DradarioMethod.None, DradarioMethod.Patch, DradarioMethod.VaginalRing,
                            DradarioMethod.Pill, DradarioMethod.IUD, DradarioMethod.Implant
                        )
                        DradarioMethod.VaginalRing -> listOf(
                            DradarioMethod.None, DradarioMethod.Patch, DradarioMethod.Injection,
                            DradarioMethod.Pill, DradarioMethod.IUD, DradarioMethod.Implant
                        )
                        DradarioMethod.Patch -> listOf(
                            DradarioMethod.None, DradarioMethod.VaginalRing, DradarioMethod.Injection,
                            DradarioMethod.Pill, DradarioMethod.IUD, DradarioMethod.Implant
                        )
                        DradarioMethod.Spermicides -> listOf(DradarioMethod.None)
                        DradarioMethod.Other -> listOf(DradarioMethod.None)
                    }
                    remembered = incompatible
                    composerImpl.f0(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val list = remembered as List<DradarioMethod>
                composerImpl.r(false)
                val title = TextUtils2.getString(dradarioMethod.resId, composerImpl)
                // Exhaustive when: a new DradarioMethod needs an icon here and an entry in
                // the incompatibility list above.
                val icon = when (dradarioMethod) {
                    DradarioMethod.None -> R.drawable.ic_ob_option_none_or_no
                    DradarioMethod.Condom -> R.drawable.ic_birth_control_condom
                    DradarioMethod.Withdrawal -> R.drawable.ic_birth_control_withdraval
                    DradarioMethod.Pill -> R.drawable.ic_birth_control_pill
                    DradarioMethod.Implant -> R.drawable.ic_birth_control_implant
                    DradarioMethod.IUD -> R.drawable.ic_birth_control_iud
                    DradarioMethod.VaginalRing -> R.drawable.ic_birth_control_ring
                    DradarioMethod.Patch -> R.drawable.ic_birth_control_plaster
                    DradarioMethod.Other -> R.drawable.ic_ob_option_other
                    DradarioMethod.Injection -> R.drawable.ic_birth_control_injection
                    DradarioMethod.Spermicides -> R.drawable.ic_birth_control_spermicides
                }
                // contains marks the card as picked. compatible is true only when no option from
                // the exclusion list is in selection, so an empty selection leaves every card
                // compatible.
                val contains = selection.contains(dradarioMethod)
                val compatible = list.none { selection.contains(it) }
                // The card gets the title, the drawable and both flags. The tag 15 paired with the
                // method sets this variant's events apart from the tags 19, 22 and 24 used by the
                // other variants.
                DragTextUtils.OptionCard(
                    title, icon, contains, compatible,
                    TaggedEventImpl(events, 15, dradarioMethod), null, composerImpl, 0, 32
                )
                return
            }
            1 -> {
                // Same pattern as variant 0 with a simpler rule: None excludes every other
                // disorder, and every other disorder excludes only None. Any set of disorders
                // without None therefore leaves all disorder cards compatible.
                val reproductiveDisorder = ReproductiveDisorder.values()[index]
                composerImpl.V(-1688409185)
                val disorderChanged = composerImpl.g(reproductiveDisorder)
                var remembered = composerImpl.K()
                if (disorderChanged || remembered === empty) {
                    val incompatible: List<ReproductiveDisorder> = when (reproductiveDisorder) {
                        ReproductiveDisorder.None -> {
                            val all = ReproductiveDisorder.values().toMutableList()
                            all.remove(reproductiveDisorder)
                            all
                        }
                        else -> listOf(ReproductiveDisorder.None)
                    }
                    remembered = incompatible
                    composerImpl.f0(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val list2 = remembered as List<ReproductiveDisorder>
                composerImpl.r(false)
                // The title is the resource text run through styledText with the single key
                // "fontSize" and TextUtils.fontSizeStyle, and only its text property reaches the
                // card. This variant draws with DayCellRenderer.AnnotatedOptionCard rather than
                // DragTextUtils.OptionCard.
                val title = ConverterUtils.styledText(
                    ConverterUtils.textResource(reproductiveDisorder.titleResId, composerImpl),
                    arrayOf("fontSize"), TextUtils.fontSizeStyle, null, null, composerImpl, 24
                ).text
                val imageResId = reproductiveDisorder.imageResId
                val contains = selection.contains(reproductiveDisorder)
                val compatible = list2.none { selection.contains(it) }
                DayCellRenderer.AnnotatedOptionCard(
                    title, imageResId, contains, compatible,
                    TaggedEventImpl(events, 19, reproductiveDisorder), null, composerImpl, 0, 32
                )
                return
            }
            2 -> {
                // Health issues follow the same None-versus-rest rule. With any issue other than
                // None selected, only the None card is incompatible; with None selected, every
                // other card is.
                val healthIssue = HealthIssue.values()[index]
                composerImpl.V(-295194668)
                val issueChanged = composerImpl.g(healthIssue)
                var remembered = composerImpl.K()
                if (issueChanged || remembered === empty) {
                    val incompatible: List<HealthIssue> = when (healthIssue) {
                        HealthIssue.None -> {
                            val all = HealthIssue.values().toMutableList()
                            // Removing HealthIssue.None by name equals removing healthIssue here,
                            // since this branch runs only for None.
                            all.remove(HealthIssue.None)
                            all
                        }
                        else -> listOf(HealthIssue.None)
                    }
                    remembered = incompatible
                    composerImpl.f0(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val list3 = remembered as List<HealthIssue>
                composerImpl.r(false)
                val title = TextUtils2.getString(healthIssue.titleResId, composerImpl)
                val imageResId = healthIssue.imageResId
                val contains = selection.contains(healthIssue)
                val compatible = list3.none { selection.contains(it) }
                DragTextUtils.OptionCard(
                    title, imageResId, contains, compatible,
                    TaggedEventImpl(events, 22, healthIssue), null, composerImpl, 0, 32
                )
                return
            }
            else -> {
                // This branch also catches any variant outside 0 to 2, so an unexpected variant
                // renders symptom types rather than failing.
                val symptomType = SymptomType.values()[index]
                composerImpl.V(1224844696)
                val typeChanged = composerImpl.g(symptomType)
                var remembered = composerImpl.K()
                if (typeChanged || remembered === empty) {
                    val incompatible: List<SymptomType> = when (symptomType) {
                        SymptomType.None -> {
                            val all = SymptomType.values().toMutableList()
                            all.remove(symptomType)
                            all
                        }
                        else -> listOf(SymptomType.None)
                    }
                    remembered = incompatible
                    composerImpl.f0(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val list5 = remembered as List<SymptomType>
                composerImpl.r(false)
                val title = TextUtils2.getString(symptomType.titleResId, composerImpl)
                val imageResId2 = symptomType.imageResId
                val contains = selection.contains(symptomType)
                // compatible is evaluated on every run of content, while the exclusion list is
                // rebuilt only under the condition above. A change in selection alone therefore
                // never triggers a rebuild.
                val compatible = list5.none { selection.contains(it) }
                DragTextUtils.OptionCard(
                    title, imageResId2, contains, compatible,
                    TaggedEventImpl(events, 24, symptomType), null, composerImpl, 0, 32
                )
                return
            }
        }
    }

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        content(scope, index, composer, changed)
    }
}
