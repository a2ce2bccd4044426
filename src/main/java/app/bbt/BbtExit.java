package app.bbt;

/**
 * Marker subtype of SymptomsEvent shared by exit events; no members.
 */
public interface BbtExit extends SymptomsEvent {}
