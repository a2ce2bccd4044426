package onboarding4

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cyvinia.menstruationtracker.fertilityapp.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The pack of a 91-pill regimen that the user takes now (written from its callers: the onboarding's
 * `pillType91Pack` is its [key]; the third pack holds the 7 placebo days, see PillIntakeWeekViewModel).
 */
enum class DradarioMethod(val key: Int, @StringRes val titleRes: Int, @StringRes val subtitleRes: Int, @DrawableRes val iconRes: Int) {
    First(1, R.string.ob_dradario_91_pack_first, R.string.ob_dradario_91_pack_first_days, R.drawable.ic_birth_control_pill),
    Second(2, R.string.ob_dradario_91_pack_second, R.string.ob_dradario_91_pack_second_days, R.drawable.ic_birth_control_pill),
    Third(3, R.string.ob_dradario_91_pack_third, R.string.ob_dradario_91_pack_third_days, R.drawable.ic_birth_control_pill),
}

/**
 * The 91-pill pack screen's state (written from its callers, in the form of the pill pack size
 * screen's `app.compose.flow.FlowViewModel`): a picked pack is shown at once, and 300 ms after the
 * last pick one next click goes to the screen, which stores it in the onboarding.
 */
class DradarioScreenViewModel : ViewModel() {
    private val selection = MutableStateFlow<DradarioMethod?>(null)
    val selectedMethod = selection.asStateFlow()
    val packSelections = MutableSharedFlow<DradarioMethod>()
    val nextClickRequests = MutableSharedFlow<Unit>()
    val nextClicks = nextClickRequests.asSharedFlow()

    init {
        packSelections.onEach { selection.value = it }.debounce(300).onEach(NextClickEmitCoroutine(this)).launchIn(viewModelScope)
    }

    fun onMethodSelected(method: DradarioMethod) {
        viewModelScope.launch { PackSelectionEmitCoroutine(this@DradarioScreenViewModel, method)(this) }
    }
}
