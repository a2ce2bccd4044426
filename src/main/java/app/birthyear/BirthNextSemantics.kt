package app.birthyear

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as x_2
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId

object BirthNextSemantics {

    /**
     * One shared lambda: the next button's test tag "birth_next", readable as a resource id.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    val instance: (x_2) -> Unit = {
        it.testTagsAsResourceId = true
        it.testTag = "birth_next"
    }
}
