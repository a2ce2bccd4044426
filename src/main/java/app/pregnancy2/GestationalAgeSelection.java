/*
 * Gestational-age choice given as separate week and day counts, either of which may be null.
 */
package app.pregnancy2;

public final class GestationalAgeSelection implements DateSelection {
    public final Integer gestationalWeeks;
    public final Integer gestationalDays;

    public GestationalAgeSelection(Integer num, Integer num2) {
        this.gestationalWeeks = num;
        this.gestationalDays = num2;
    }
}
