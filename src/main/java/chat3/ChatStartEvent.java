package chat3;

/**
 * Stateless chat action kept as one shared INSTANCE, compared by identity.
 */
public final class ChatStartEvent implements ChatAction {
    public static final ChatStartEvent INSTANCE = new ChatStartEvent();
}
