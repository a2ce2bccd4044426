package app.symptoms.ui;

import app.util.collections.ContentList;

import java.time.LocalDate;

/**
 * Read-only view of symptom screen state: progress, item list and date.
 */
public interface SymptomsViewState {
  int progress();

  ContentList items();

  LocalDate date();
}
