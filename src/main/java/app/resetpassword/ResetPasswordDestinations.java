/*
 * Three stateless BaseDestination instances; since they have no fields of their own, they are told
 * apart by identity.
 */
package app.resetpassword;

public final class ResetPasswordDestinations extends BaseDestination {
    public static final ResetPasswordDestinations loginDestination = new ResetPasswordDestinations();
    public static final ResetPasswordDestinations signupDestination = new ResetPasswordDestinations();
    public static final ResetPasswordDestinations recoveryDestination = new ResetPasswordDestinations();
}
