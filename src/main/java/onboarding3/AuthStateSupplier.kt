/*
 * Supplier that runs one view-model action chosen by variant. Variants 0 and 1 hide loading or
 * post a delayed event, and any variant above 5 or below 0 retries; all of these return Unit.
 * Variants 2 to 5 instead return injection parameters built from the view model's dradarioData,
 * and getValue switches on the same variant again.
 */
package onboarding3

import app.cycle.planner.PillIntakeWeekViewModelArgs
import app.pills.PillType
import common.AnalyticsTracker
import di.parameters.InjectionParameters
import onboarding2.OnboardingViewModel as DradarioViewModel
import onboarding4.PillIntakeKey
import java.time.temporal.WeekFields
import java.util.Locale

class AuthStateSupplier(private val variant: Int, private val vm: DradarioViewModel) : () -> Any? {
    override fun invoke(): Any? = when (variant) {
        0 -> { vm.showLoading(false); Unit }
        1 -> { vm.delayedEvents.post(Unit); Unit }
        2 -> {
            getValue(vm)
        }
        3 -> {
            getValue(vm)
        }
        4 -> {
            getValue(vm)
        }
        5 -> {
            getValue(vm)
        }
        else -> { vm.retry(); Unit }
    }

    // Builds the injection parameters for the screen selected by the variant.
    fun getValue(vm: DradarioViewModel): InjectionParameters {
        val data = vm.dradarioData
        return when (variant) {
            // Each value is null when dradarioData is null.
            2 -> AnalyticsTracker.parametersOf(data?.intakeStartDayOfWeek, data?.pillType, data?.pillType91Pack)
            3 -> {
                // Starts as the locale's first day of the week, for example SUNDAY under
                // Locale.US, and is replaced by the stored start day when one exists.
                var startDay = WeekFields.of(Locale.getDefault()).getFirstDayOfWeek()
                val pack = data?.currentWeekWithingPack
                data?.intakeStartDayOfWeek?.let { startDay = it }
                // With no stored pill type this falls back to P21, so a null dradarioData still
                // gives arguments with a type, though the pack week and 91-pack are then null.
                val type = data?.pillType ?: PillType.P21
                val pillPack = data?.pillType91Pack
                AnalyticsTracker.parametersOf(
                    PillIntakeWeekViewModelArgs(pack, startDay, type, pillPack)
                )
            }
            4 -> {
                val pack = data?.pillType91Pack
                // Null when there is no 91-pack value or when no PillIntakeKey has a key equal to
                // it.
                val key = pack?.let { p ->
                    PillIntakeKey.entries.find { key ->
                        key.key == p
                    }
                }
                AnalyticsTracker.parametersOf(key)
            }
            else -> AnalyticsTracker.parametersOf(data?.pillType)
        }
    }
}
