/*
 * Wraps one destination's screen content as a function of a Composer and an Int, so it can be
 * handed around and invoked later. invoke picks the concrete destination type by routeIndex, casts
 * destination to it and calls its Content with the captured scope and flags. The suppression is
 * needed because updateChangedFlags is internal to the Compose runtime. The four constructor
 * values are fixed, so each call renders the same destination with the same scope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.navigation3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * destination must be an instance of the type that routeIndex selects. scope is handed to Content
 * unchanged, and changedFlags is the base for the change flags passed on.
 */
class ScreenLambda(
    val destination: TypedDestination<*>,
    val scope: ha.c_2,
    val changedFlags: Int,
    val routeIndex: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Display the content for the given route
     */
    override fun invoke(composer: Composer, changedParameters: Int) {
        // The changedParameters argument is never read. Each branch instead passes changedFlags
        // with its lowest bit set, run through updateChangedFlags. routeIndex is not checked
        // against destination here.
        when (routeIndex) {
            // Index 0 expects an InAppPaymentDestination. If destination has another type, the
            // cast throws ClassCastException before any content is composed, and the same holds
            // for every branch.
            0 -> {
                (destination as InAppPaymentDestination).Content(
                    scope = scope,
                    composer = composer,
                    changed = updateChangedFlags(changedFlags or 0x1)
                )
            }

            // For example, with changedFlags 4 the value handed to updateChangedFlags is 4 or 1,
            // which is 5. With changedFlags 5 it stays 5, since the bit is already set.
            1 -> {
                (destination as MainDestination).Content(
                    scope = scope,
                    composer = composer,
                    changed = updateChangedFlags(changedFlags or 0x1)
                )
            }

            2 -> {
                (destination as MedicalExpertDestination).Content(
                    scope = scope,
                    composer = composer,
                    changed = updateChangedFlags(changedFlags or 0x1)
                )
            }

            3 -> {
                (destination as NotificationTextEditDestination).Content(
                    scope = scope,
                    composer = composer,
                    changed = updateChangedFlags(changedFlags or 0x1)
                )
            }

            4 -> {
                (destination as AttributionScreenDestination).Content(
                    scope = scope,
                    composer = composer,
                    changed = updateChangedFlags(changedFlags or 0x1)

                )
            }

            // From index 5 on the cases follow the same pattern and only the cast type changes.
            // Adding a destination therefore means adding a branch with an unused index and
            // casting to the matching type.
            5 -> {
                (destination as AuthFlowScreenRoute).Content(
                    scope = scope,
                    composer = composer,
                    changed = updateChangedFlags(changedFlags or 0x1),
                )
            }

            6 -> {
                (destination as CheckupScreenRoute).Content(
                    scope = scope,
                    composer = composer,
                    changed = updateChangedFlags(changedFlags or 0x1),
                )
            }

            7 -> {
                (destination as ContentTopicsGpScreenRoute).Content(
                    scope = scope,
                    composer = composer,
                    changed = updateChangedFlags(changedFlags or 0x1),
                )
            }

            // Indexes 8 through 12 cast to the Ob-prefixed screens. A caller that passes 8 with
            // any other destination fails at the cast, even if that destination has a Content of
            // its own.
            8 -> {
                (destination as ObContentTopicsScreen).Content(
                    scope = scope,
                    composer = composer,
                    changed = updateChangedFlags(changedFlags or 0x1),
                )

            }
            9 -> {
                (destination as ObDradarioPillsPackScreen).Content(
                    scope = scope,
                    composer = composer,
                    changed = updateChangedFlags(changedFlags or 0x1),
                )
            }
            10 -> {
                (destination as ObDradarioFirstTimeScreen).Content(
                    scope = scope,
                    composer = composer,
                    changed = updateChangedFlags(changedFlags or 0x1),
                )
            }
            11 -> {
                (destination as ObDradarioIntakeStartDayScreen).Content(
                    scope = scope,
                    composer = composer,
                    changed = updateChangedFlags(changedFlags or 0x1),
                )

            }
            12 -> {
                (destination as ObDradarioPillPackSizeScreen).Content(
                    scope = scope,
                    composer = composer,
                    changed = updateChangedFlags(changedFlags or 0x1),
                )
            }
            13 -> {
                (destination as DischargeColorDestination).Content(
                    scope = scope,
                    composer = composer,
                    changed = updateChangedFlags(changedFlags or 0x1),
                )

            }
            14 -> {
                (destination as DischargeTypeDestination).Content(
                    scope = scope,
                    composer = composer,
                    changed = updateChangedFlags(changedFlags or 0x1),
                )
            }
            15 -> {
                (destination as DisordersDestination).Content(
                    scope = scope,
                    composer = composer,
                    changed = updateChangedFlags(changedFlags or 0x1),
                )
            }
            16 -> {
                (destination as HealthIssuesDestination).Content(
                    scope = scope,
                    composer = composer,
                    changed = updateChangedFlags(changedFlags or 0x1),
                )

            }
            // Index 17 expects a LoadingScreenDestination. Because the cast is not checked in
            // advance, the index must be chosen together with the destination when the lambda is
            // built.
            17 -> {
                (destination as LoadingScreenDestination).Content(
                    scope = scope,
                    composer = composer,
                    changed = updateChangedFlags(changedFlags or 0x1),
                )
            }
            18 -> {
                (destination as NewPackReminderScreen).Content(
                    scope = scope,
                    composer = composer,
                    changed = updateChangedFlags(changedFlags or 0x1),
                )
            }
            19 -> {
                (destination as NotificationsPermissionDestination).Content(
                    scope = scope,
                    composer = composer,
                    changed = updateChangedFlags(changedFlags or 0x1),
                )

            }
            20 -> {
                (destination as OvulationConceptionScreen).Content(
                    scope = scope,
                    composer = composer,
                    changed = updateChangedFlags(changedFlags or 0x1),
                )
            }
            21 -> {
                (destination as PaymentIntroDestination).Content(
                    scope = scope,
                    composer = composer,
                    changed = updateChangedFlags(changedFlags or 0x1),
                )
            }
            22 -> {
                (destination as PillIntakeWeekScreen).Content(
                    scope = scope,
                    composer = composer,
                    changed = updateChangedFlags(changedFlags or 0x1),
                )

            }
            23 -> {
                (destination as PillReminderTimeScreen).Content(
                    scope = scope,
                    composer = composer,
                    changed = updateChangedFlags(changedFlags or 0x1),
                )
            }
            // Index 24 expects RootScreen. Its Content receives the same scope object as every
            // other branch, since scope is not narrowed per route.
            24 -> {
                (destination as RootScreen).Content(
                    scope = scope,
                    composer = composer,
                    changed = updateChangedFlags(changedFlags or 0x1),
                )
            }
            25 -> {
                (destination as SignUpScreen).Content(
                    scope = scope,
                    composer = composer,
                    changed = updateChangedFlags(changedFlags or 0x1),
                )

            }
            26 -> {
                (destination as SupplementsScreen).Content(
                    scope = scope,
                    composer = composer,
                    changed = updateChangedFlags(changedFlags or 0x1),
                )
            }
            27 -> {
                (destination as SymptomsScreen).Content(
                    scope = scope,
                    composer = composer,
                    changed = updateChangedFlags(changedFlags or 0x1),
                )
            }
            // Index 28 is the last listed value. Every other index, 29 and up or negative, falls
            // to the else branch and is cast to PasswordInputScreen, so a wrong index there also
            // ends in ClassCastException unless destination happens to be that screen.
            28 -> {
                (destination as WelcomeScreen).Content(
                    scope = scope,
                    composer = composer,
                    changed = updateChangedFlags(changedFlags or 0x1),
                )

            }
            else -> {
                (destination as PasswordInputScreen).Content(
                    scope = scope,
                    composer = composer,
                    changed = updateChangedFlags(changedFlags or 0x1),
                )
            }
        }
    }
}
