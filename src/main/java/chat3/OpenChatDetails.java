/*
 * Route action for the chatbot route, carrying a chat id.
 */
package chat3;

public final class OpenChatDetails extends RouteBase {
    public final int chatId;

    public OpenChatDetails(int chatId) {
        super("chatbot");
        this.chatId = chatId;
    }

    @Override
    public final String toString() { return "OpenChatDetails(chatId=" + chatId + ")"; }

    @Override
    public final int hashCode() { return Integer.hashCode(chatId); }

    /**
     * Only chatId is compared, so the inherited route string plays no part in equality or hashing.
     */
    @Override
    public final boolean equals(Object other) { return this == other || (other instanceof OpenChatDetails o && this.chatId == o.chatId); }
}
