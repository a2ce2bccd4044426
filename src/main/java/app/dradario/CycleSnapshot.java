package app.dradario;

import app.duration.LocalDate2;

/**
 * Exposes both getDayOfCycle and getCycleDay; implementations decide how they differ.
 */
public abstract class CycleSnapshot {
    public abstract LocalDate2 getEndDate();

    public abstract LocalDate2 getStartDate();

    public abstract boolean isActive();

    public abstract int getDayOfCycle();

    public abstract int getCycleDay();
}
