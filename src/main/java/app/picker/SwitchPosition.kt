package app.picker

/** The two anchors of [SwitchComponent.Switch]'s thumb. */
enum class SwitchPosition { OFF, ON }
