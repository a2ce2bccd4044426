package chat3;

/**
 * Stateless chat action kept as one shared INSTANCE, compared by identity.
 */
public final class ChatStopEvent implements ChatAction {
    public static final ChatStopEvent INSTANCE = new ChatStopEvent();
}
