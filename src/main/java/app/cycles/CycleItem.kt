package app.cycles

/** The state of the medical expert profile screen: loading, failed, or the loaded expert ([Data]). */
interface CycleItem

object CycleUiState {
    object Loading : CycleItem
    object Error : CycleItem
}
