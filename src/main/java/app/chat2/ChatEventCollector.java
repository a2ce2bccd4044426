/*
 * Routes each emitted event to one of two callbacks held in State, reading the callback at emit
 * time so its current value is used. kind decides which cast applies. A value of the other type
 * fails with ClassCastException, and unmatched subtypes are dropped.
 */
package app.chat2;

import coroutine.Continuation;

import flow.FlowCollector;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import notifications.NotificationEvent;
import app.notifications2.NotificationTextEdit;
import app.notifications2.SectionEvent;

import runtime.MutableStateHolder;
import runtime.State;

/**
 * One collector serves two flows: kind 0 takes ChatsEvent values, and any other kind takes
 * NotificationEvent values.
 */
public final class ChatEventCollector implements FlowCollector {
  public final int kind;
  public final State firstHandler;
  public final State secondHandler;

  public ChatEventCollector(MutableStateHolder firstHandler, MutableStateHolder secondHandler, int kind) {
    this.kind = kind;
    this.firstHandler = firstHandler;
    this.secondHandler = secondHandler;
  }

  @Override
  public final Object emit(Object value, Continuation continuation) {
    int kind = this.kind;
    State second = this.secondHandler;
    State first = this.firstHandler;
    switch (kind) {
      case 0:
        // OpenArticle passes its id and analytics params to the first handler; OpenChat passes its
        // boxed chatId and the string "chatbot_tab" to the second.
        ChatsEvent action = (ChatsEvent) value;
        if (action instanceof OpenArticle) {
          OpenArticle article = (OpenArticle) action;
          ((Function2) first.getValue()).invoke(article.articleId, article.analyticsParams);
        } else if (action instanceof OpenChat) {
          ((Function2) second.getValue()).invoke(Integer.valueOf(((OpenChat) action).chatId), "chatbot_tab");
        }
        return Unit.INSTANCE;
      default:
        // NotificationTextEdit sends its notificationType to the first handler and SectionEvent
        // sends its section to the second; both are one-argument calls.
        NotificationEvent event = (NotificationEvent) value;
        if (event instanceof NotificationTextEdit) {
          ((Function1) first.getValue()).invoke(((NotificationTextEdit) event).notificationType);
        } else if (event instanceof SectionEvent) {
          ((Function1) second.getValue()).invoke(((SectionEvent) event).section);
        }
        return Unit.INSTANCE;
    }
  }
}
