package app.user

import app.cycle.model.PopupLayoutSpec

data class SectionParams(
    val type: PopupLayoutSpec
) {
    /**
     * Prints as Params, not SectionParams.
     */
    override fun toString(): String = "Params(type=$type)"

    companion object {
        /**
         * Throws IllegalArgumentException unless type is TakingPillDate or one of the two
         * dradario settings layouts.
         */
        @JvmStatic
        fun requireSupported(type: PopupLayoutSpec) {
            require(
                type == PopupLayoutSpec.TakingPillDate
                        || type == PopupLayoutSpec.DradarioSettingsButton ||
                        type == PopupLayoutSpec.DradarioSettingsSection
            )
        }
    }
}
