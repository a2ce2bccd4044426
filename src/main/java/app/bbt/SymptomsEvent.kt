package app.bbt

/** An event that the symptoms log screen sends to SymptomsLogViewModel.onAction. */
interface SymptomsEvent
