/*
 * Maps urlIndex to one of three fixed pages and opens that page in a custom tab through
 * AppHelpers. invoke only delegates to openUrl.
 */
package app.navigation

import tech.torravel.mia.presentation.MainActivity
import app.util3.AppHelpers

/**
 * Opens one of the legal documents: 0 privacy policy, 1 terms of use, otherwise subscription terms.
 */
class OpenUrlAction(private val urlIndex: Int, private val activity: MainActivity) : () -> Unit {

    override fun invoke() {
        openUrl()
    }

    fun openUrl() {
        // Any urlIndex other than 0 or 1, including negative values, opens the third page.
        when (urlIndex) {
            0 -> AppHelpers.openUrlInCustomTab(
                activity,
                "https://app.example/policy/privacy-policy.html"
            )
            1 -> AppHelpers.openUrlInCustomTab(
                activity,
                "https://app.example/policy/terms-of-use.html"
            )
            else -> AppHelpers.openUrlInCustomTab(
                activity,
                "https://app.example/policy/subscription-terms.html"
            )
        }
    }
}
