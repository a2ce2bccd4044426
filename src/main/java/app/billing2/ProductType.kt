package app.billing2

/** How a store product is bought: once and used up, once and kept, or by subscription. */
enum class ProductType {
    CONSUMABLE,
    NON_CONSUMABLE,
    SUBSCRIPTION,
}
