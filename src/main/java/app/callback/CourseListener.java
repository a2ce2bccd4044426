/*
 * Single-method callback contract that takes a CallbackEvent on each call.
 */
package app.callback;

public interface CourseListener {

    void onEvent(CallbackEvent event);
}
