package app.onboarding4

import androidx.compose.runtime.toMutableStateList

// Restore step of a listSaver.
private object ListToCollection : (List<Any?>) -> Any? {
    /**
     * Rebuilds a SnapshotStateList so the restored list is observed by Compose again.
     */
    override fun invoke(list: List<Any?>): Any? = list.toMutableStateList()
}
