/*
 * Stateless AuthBase subtype with one shared instance, created at class load.
 */
package app.signin2;

public final class AuthDefault extends AuthBase {
    public static final AuthDefault INSTANCE = new AuthDefault();
}
