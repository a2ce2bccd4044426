package chat3;

/** Event types for chat domain. */
public interface ChatEvent {}
