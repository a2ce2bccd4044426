/*
 * Empty base type that groups the screen's view states, such as LoadingState.
 */
package app.insights;

public abstract class ViewState {}
