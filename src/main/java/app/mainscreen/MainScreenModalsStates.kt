/*
 * Groups the bottom sheet states of the pre-enroll, cancellation and auth modals.
 */
package app.mainscreen

import androidx.compose.material.ModalBottomSheetState as L1_2

data class MainScreenModalsStates(
    val preEnrollModalState: L1_2,
    val cancellationModalState: L1_2,
    val authModalState: L1_2,
)
