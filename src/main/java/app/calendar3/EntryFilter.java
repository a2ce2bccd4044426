/*
 * Declares a predicate over a Symptom that reports whether it is accepted.
 */
package app.calendar3;

import quiz.Symptom;

public interface EntryFilter {
    boolean matches(Symptom symptom);
}
