/*
 * Final ThemeAttrs subclass that adds no fields or behavior.
 */
package app.cycle;

import state.ThemeAttrs;

public final class PregnancyAction extends ThemeAttrs {
}
