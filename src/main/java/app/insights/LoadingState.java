/*
 * Two distinct loading and idle states; with no equals, they are told apart by identity.
 */
package app.insights;

public final class LoadingState extends ViewState {
    public static final LoadingState loading = new LoadingState();
    public static final LoadingState idle = new LoadingState();
}
