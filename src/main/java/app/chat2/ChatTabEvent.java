/*
 * Declares two shared instances, FIRST and SECOND, of one event type.
 */
package app.chat2;

public final class ChatTabEvent extends ChatTabEventBase {
  public static final ChatTabEvent FIRST = new ChatTabEvent();
  public static final ChatTabEvent SECOND = new ChatTabEvent();
}
