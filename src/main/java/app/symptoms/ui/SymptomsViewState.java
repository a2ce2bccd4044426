/*
 * Read-only contract exposing a progress value, an item list and a date.
 */
package app.symptoms.ui;

import kotlinx.collections.immutable.ImmutableList;

import java.time.LocalDate;

public interface SymptomsViewState {
  int progress();

  ImmutableList<?> items();

  LocalDate date();
}
