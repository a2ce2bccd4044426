/*
 * Exposes ProductType's constants as an EnumEntries list, in declaration order.
 */
package app.payment;

import kotlin.enums.EnumEntries;
import app.billing2.ProductType;
import kotlin.enums.EnumEntriesKt;

public abstract class PlanOptions {
    public static final EnumEntries planOptions = EnumEntriesKt.enumEntries(ProductType.values());
}
