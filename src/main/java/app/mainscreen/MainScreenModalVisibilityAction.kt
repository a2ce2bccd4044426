/*
 * Pairs an enrollment step's modal with whether it should be shown.
 */
package app.mainscreen

data class MainScreenModalVisibilityAction(val modal: EnrollmentStep, val shouldShow: Boolean) {

}
