/*
 * Accepts a DueDateMethod and ignores it, for callers that need a handler.
 */
package onboarding7

import onboarding.DueDateMethod

object NoOpMethodHandler : (DueDateMethod) -> Unit {
    override fun invoke(method: DueDateMethod) {}
}
