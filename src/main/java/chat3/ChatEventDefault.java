/*
 * Two distinct singleton ChatEvent values that differ only by identity.
 */
package chat3;

public final class ChatEventDefault implements ChatEvent {

    public static final ChatEventDefault defaultInstance = new ChatEventDefault();
    public static final ChatEventDefault emptyInstance = new ChatEventDefault();
}
