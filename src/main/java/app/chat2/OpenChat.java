/*
 * Event carrying a chat id, with value equality: two OpenChat(5) instances are equal, hash alike
 * and print as OpenChat(id=5).
 */
package app.chat2;

public final class OpenChat extends ChatsEvent {
  public final int chatId;

  public OpenChat(int id) {
    this.chatId = id;
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof OpenChat)) {
      return false;
    }
    OpenChat other = (OpenChat)object;
    return this.chatId == other.chatId;
  }

  @Override
  public final int hashCode() {
    return Integer.hashCode(this.chatId);
  }

  @Override
  public final String toString() {
    return "OpenChat(id=" + this.chatId + ")";
  }
}
