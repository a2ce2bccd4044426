/*
 * Exposes pregnancy details for one start date as a StateFlow. A one-shot flow calls the use case,
 * maps its result into a ViewState, and shares it in viewModelScope.
 */
package app.pregnancy3

import androidx.lifecycle.viewModelScope
import base.LoadingViewModel
import app.period.usecase.GetCycleDayInfoUseCase
import java.time.LocalDate
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class PregnancyViewModel(
  val pregnancyStartDate: LocalDate,
  val getPregnancyDetailsFromDateUseCase: GetCycleDayInfoUseCase
) : LoadingViewModel() {
  val pregnancyState: StateFlow<ViewState?> =
    flow {
      val state = getPregnancyDetailsFromDateUseCase.invoke(pregnancyStartDate)
      emit(
        ViewState(
          state.endDate,
          state.week,
          state.day,
          state.urlFruit
        )
      )
    }
      .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
}
