/*
 * Holds reusable lambdas: a semantics block that tags a node "close_signup" and exposes test tags
 * as resource ids so UI Automator can find it, plus identity functions for one Boolean and two
 * Ints.
 */
package app.ui.signup

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId

@OptIn(ExperimentalComposeUiApi::class)
@Suppress("ktlint:standard:property-naming")
internal val CloseSignupSemantics: SemanticsPropertyReceiver.() -> Unit = {
    testTag = "close_signup"
    testTagsAsResourceId = true
}

@Suppress("ktlint:standard:property-naming")
internal val BooleanIdentity: (Boolean) -> Boolean = { it }

@Suppress("ktlint:standard:property-naming")
internal val FirstIntIdentity: (Int) -> Int = { it }

@Suppress("ktlint:standard:property-naming")
internal val SecondIntIdentity: (Int) -> Int = { it }
