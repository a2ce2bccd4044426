package chat3;

/**
 * Stateless chat action kept as one shared INSTANCE, compared by identity.
 */
public final class ChatRestartEvent implements ChatAction {
    public static final ChatRestartEvent INSTANCE = new ChatRestartEvent();
}
