package chat3;

/** Action types for chat commands. */
public interface ChatAction {}
