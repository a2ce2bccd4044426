package app.paywall

/** Size of a paywall highlight or article card's image. */
enum class ImageSize { Small, Large }

/** Whether a highlight card's title is drawn for a dark or a light image. */
enum class Theme { Dark, Light }

/** Which side of a highlight card its title leans to. */
enum class TextAlignment { Start, End }
