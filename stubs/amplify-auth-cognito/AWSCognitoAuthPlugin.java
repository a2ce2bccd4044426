// Stand-in for Amplify's Cognito auth plugin (aws-auth-cognito 2.x). The served plugin needs the
// AWS SDK's Cognito clients and androidx.security:security-crypto, which no registry here serves, and
// signs in against AWS. The app adds it only beside its analytics plugin; here there is no account
// service: every sign-in, session and user call fails with "not available", and sign-out completes.
package com.amplifyframework.auth.cognito;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.amplifyframework.auth.AuthException;
import com.amplifyframework.auth.AuthPlugin;
import com.amplifyframework.auth.AuthCodeDeliveryDetails;
import com.amplifyframework.auth.AuthDevice;
import com.amplifyframework.auth.AuthProvider;
import com.amplifyframework.auth.AuthSession;
import com.amplifyframework.auth.AuthUser;
import com.amplifyframework.auth.AuthUserAttribute;
import com.amplifyframework.auth.AuthUserAttributeKey;
import com.amplifyframework.auth.TOTPSetupDetails;
import com.amplifyframework.auth.options.AuthConfirmResetPasswordOptions;
import com.amplifyframework.auth.options.AuthConfirmSignInOptions;
import com.amplifyframework.auth.options.AuthConfirmSignUpOptions;
import com.amplifyframework.auth.options.AuthFetchSessionOptions;
import com.amplifyframework.auth.options.AuthResendSignUpCodeOptions;
import com.amplifyframework.auth.options.AuthResendUserAttributeConfirmationCodeOptions;
import com.amplifyframework.auth.options.AuthResetPasswordOptions;
import com.amplifyframework.auth.options.AuthSignInOptions;
import com.amplifyframework.auth.options.AuthSignOutOptions;
import com.amplifyframework.auth.options.AuthSignUpOptions;
import com.amplifyframework.auth.options.AuthUpdateUserAttributeOptions;
import com.amplifyframework.auth.options.AuthUpdateUserAttributesOptions;
import com.amplifyframework.auth.options.AuthVerifyTOTPSetupOptions;
import com.amplifyframework.auth.options.AuthWebUISignInOptions;
import com.amplifyframework.auth.result.AuthResetPasswordResult;
import com.amplifyframework.auth.result.AuthSignInResult;
import com.amplifyframework.auth.result.AuthSignOutResult;
import com.amplifyframework.auth.result.AuthSignUpResult;
import com.amplifyframework.auth.result.AuthUpdateAttributeResult;
import com.amplifyframework.core.Action;
import com.amplifyframework.core.Consumer;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public final class AWSCognitoAuthPlugin extends AuthPlugin<Void> {
    /**
     * Every failing call gets this same plain AuthException. The library's plugin reports failures
     * as specific AuthException subclasses.
     */
    private static AuthException unavailable() {
        return new AuthException("No account service is available.", "Sign in with the app's own account.", null);
    }

    @Override
    public String getPluginKey() {
        return "awsCognitoAuthPlugin";
    }

    @Override
    public void configure(JSONObject pluginConfiguration, Context context) {
    }

    /**
     * The escape hatch is null here and typed Void. The library's plugin returns its service
     * object, which gives access to the underlying Cognito clients.
     */
    @Override
    public Void getEscapeHatch() {
        return null;
    }

    @Override
    public String getVersion() {
        return "2.21.1";
    }

    @Override
    public void signUp(String a0, String a1, AuthSignUpOptions a2, Consumer<AuthSignUpResult> a3, Consumer<AuthException> a4) {
        a4.accept(unavailable());
    }

    @Override
    public void confirmSignUp(String a0, String a1, AuthConfirmSignUpOptions a2, Consumer<AuthSignUpResult> a3, Consumer<AuthException> a4) {
        a4.accept(unavailable());
    }

    @Override
    public void confirmSignUp(String a0, String a1, Consumer<AuthSignUpResult> a2, Consumer<AuthException> a3) {
        a3.accept(unavailable());
    }

    @Override
    public void resendSignUpCode(String a0, AuthResendSignUpCodeOptions a1, Consumer<AuthCodeDeliveryDetails> a2, Consumer<AuthException> a3) {
        a3.accept(unavailable());
    }

    @Override
    public void resendSignUpCode(String a0, Consumer<AuthCodeDeliveryDetails> a1, Consumer<AuthException> a2) {
        a2.accept(unavailable());
    }

    @Override
    public void signIn(String a0, String a1, AuthSignInOptions a2, Consumer<AuthSignInResult> a3, Consumer<AuthException> a4) {
        a4.accept(unavailable());
    }

    @Override
    public void signIn(String a0, String a1, Consumer<AuthSignInResult> a2, Consumer<AuthException> a3) {
        a3.accept(unavailable());
    }

    @Override
    public void confirmSignIn(String a0, AuthConfirmSignInOptions a1, Consumer<AuthSignInResult> a2, Consumer<AuthException> a3) {
        a3.accept(unavailable());
    }

    @Override
    public void confirmSignIn(String a0, Consumer<AuthSignInResult> a1, Consumer<AuthException> a2) {
        a2.accept(unavailable());
    }

    @Override
    public void signInWithSocialWebUI(AuthProvider a0, Activity a1, Consumer<AuthSignInResult> a2, Consumer<AuthException> a3) {
        a3.accept(unavailable());
    }

    @Override
    public void signInWithSocialWebUI(AuthProvider a0, Activity a1, AuthWebUISignInOptions a2, Consumer<AuthSignInResult> a3, Consumer<AuthException> a4) {
        a4.accept(unavailable());
    }

    @Override
    public void signInWithWebUI(Activity a0, Consumer<AuthSignInResult> a1, Consumer<AuthException> a2) {
        a2.accept(unavailable());
    }

    @Override
    public void signInWithWebUI(Activity a0, AuthWebUISignInOptions a1, Consumer<AuthSignInResult> a2, Consumer<AuthException> a3) {
        a3.accept(unavailable());
    }

    /**
     * The redirect intent is dropped here. The library's plugin uses it to complete a pending web
     * sign-in.
     */
    @Override
    public void handleWebUISignInResponse(Intent a0) {
    }

    @Override
    public void fetchAuthSession(Consumer<AuthSession> a0, Consumer<AuthException> a1) {
        a1.accept(unavailable());
    }

    @Override
    public void fetchAuthSession(AuthFetchSessionOptions a0, Consumer<AuthSession> a1, Consumer<AuthException> a2) {
        a2.accept(unavailable());
    }

    @Override
    public void rememberDevice(Action a0, Consumer<AuthException> a1) {
        a1.accept(unavailable());
    }

    @Override
    public void forgetDevice(Action a0, Consumer<AuthException> a1) {
        a1.accept(unavailable());
    }

    @Override
    public void forgetDevice(AuthDevice a0, Action a1, Consumer<AuthException> a2) {
        a2.accept(unavailable());
    }

    @Override
    public void fetchDevices(Consumer<List<AuthDevice>> a0, Consumer<AuthException> a1) {
        a1.accept(unavailable());
    }

    @Override
    public void resetPassword(String a0, AuthResetPasswordOptions a1, Consumer<AuthResetPasswordResult> a2, Consumer<AuthException> a3) {
        a3.accept(unavailable());
    }

    @Override
    public void resetPassword(String a0, Consumer<AuthResetPasswordResult> a1, Consumer<AuthException> a2) {
        a2.accept(unavailable());
    }

    @Override
    public void confirmResetPassword(String a0, String a1, String a2, AuthConfirmResetPasswordOptions a3, Action a4, Consumer<AuthException> a5) {
        a5.accept(unavailable());
    }

    @Override
    public void confirmResetPassword(String a0, String a1, String a2, Action a3, Consumer<AuthException> a4) {
        a4.accept(unavailable());
    }

    @Override
    public void updatePassword(String a0, String a1, Action a2, Consumer<AuthException> a3) {
        a3.accept(unavailable());
    }

    @Override
    public void fetchUserAttributes(Consumer<List<AuthUserAttribute>> a0, Consumer<AuthException> a1) {
        a1.accept(unavailable());
    }

    @Override
    public void updateUserAttribute(AuthUserAttribute a0, AuthUpdateUserAttributeOptions a1, Consumer<AuthUpdateAttributeResult> a2, Consumer<AuthException> a3) {
        a3.accept(unavailable());
    }

    @Override
    public void updateUserAttribute(AuthUserAttribute a0, Consumer<AuthUpdateAttributeResult> a1, Consumer<AuthException> a2) {
        a2.accept(unavailable());
    }

    @Override
    public void updateUserAttributes(List<AuthUserAttribute> a0, AuthUpdateUserAttributesOptions a1, Consumer<Map<AuthUserAttributeKey, AuthUpdateAttributeResult>> a2, Consumer<AuthException> a3) {
        a3.accept(unavailable());
    }

    @Override
    public void updateUserAttributes(List<AuthUserAttribute> a0, Consumer<Map<AuthUserAttributeKey, AuthUpdateAttributeResult>> a1, Consumer<AuthException> a2) {
        a2.accept(unavailable());
    }

    @Override
    public void resendUserAttributeConfirmationCode(AuthUserAttributeKey a0, AuthResendUserAttributeConfirmationCodeOptions a1, Consumer<AuthCodeDeliveryDetails> a2, Consumer<AuthException> a3) {
        a3.accept(unavailable());
    }

    @Override
    public void resendUserAttributeConfirmationCode(AuthUserAttributeKey a0, Consumer<AuthCodeDeliveryDetails> a1, Consumer<AuthException> a2) {
        a2.accept(unavailable());
    }

    @Override
    public void confirmUserAttribute(AuthUserAttributeKey a0, String a1, Action a2, Consumer<AuthException> a3) {
        a3.accept(unavailable());
    }

    @Override
    public void getCurrentUser(Consumer<AuthUser> a0, Consumer<AuthException> a1) {
        a1.accept(unavailable());
    }

    @Override
    public void signOut(Consumer<AuthSignOutResult> a0) {
        a0.accept(new AuthSignOutResult());
    }

    @Override
    public void signOut(AuthSignOutOptions a0, Consumer<AuthSignOutResult> a1) {
        a1.accept(new AuthSignOutResult());
    }

    @Override
    public void deleteUser(Action a0, Consumer<AuthException> a1) {
        a1.accept(unavailable());
    }

    @Override
    public void setUpTOTP(Consumer<TOTPSetupDetails> a0, Consumer<AuthException> a1) {
        a1.accept(unavailable());
    }

    @Override
    public void verifyTOTPSetup(String a0, Action a1, Consumer<AuthException> a2) {
        a2.accept(unavailable());
    }

    @Override
    public void verifyTOTPSetup(String a0, AuthVerifyTOTPSetupOptions a1, Action a2, Consumer<AuthException> a3) {
        a3.accept(unavailable());
    }
}
