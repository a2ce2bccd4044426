package app.payment;

import enums.EnumEntries;
import app.billing2.ProductType;
import app.compose.util.ComposeHelpersKt;

public abstract class PlanOptions {
    /**
     * ProductType entries, built once when the class loads.
     */
    public static final EnumEntries planOptions = ComposeHelpersKt.toEnumEntries(ProductType.values());
}
