/*
 * Text value holding a count for one fixed plural resource, compared and hashed by that count
 * alone.
 */
package app.model3;

import cyvinia.menstruationtracker.fertilityapp.R;

public final class PluralText extends TextDefaults {
    public final int count;

    public PluralText(int i) {
        this.count = i;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PluralText)) {
            return false;
        }
        PluralText pluralText = (PluralText) obj;
        return this.count == pluralText.count;
    }

    @Override
    public int hashCode() {
        // Combines count with the plural resource id times 31, so two instances with equal count,
        // which equals treats as equal, always hash the same.
        return Integer.hashCode(this.count) + (Integer.hashCode(R.plurals.days_ahead) * 31);
    }

    @Override
    public String toString() {
        return "Plural(resId=2131820545, count=" + this.count + ")";
    }
}
