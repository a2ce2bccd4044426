package signin

/** A sign-in step that waits for more input before it goes on. */
abstract class DelayedSignInState
