// Stand-in for the providers' sign-in screens, which this host can't run (no Play services, no Facebook app): Google's
// SignInHubActivity (play-services-auth) and Facebook's FacebookActivity (facebook-login). Each call answers the sign-in
// the given activity started last under Robolectric, as that screen returning would: with an account signed in as the
// given user, or cancelled. The libraries' own result readers and the app's handlers then run unchanged.
package signin;

import android.app.Activity;
import android.content.Intent;
import com.facebook.AccessToken;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.HashSet;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

public final class SignInStandIn {
    static final String GOOGLE = "com.google.android.gms.auth.api.signin.internal.SignInHubActivity", FACEBOOK = "com.facebook.FacebookActivity";

    /**
     * Google's screen, signed in as email: the result GoogleSignIn.getSignedInAccountFromIntent reads, an account whose id
     * token's claims name that user (unsigned: nothing here holds Google's key).
     */
    public static void google(Activity from, String email) {
        Intent started = started(from, GOOGLE);
        String id = Long.toString(email.hashCode() & 0xffffffffL);
        long exp = System.currentTimeMillis() / 1000 + 3600;
        JsonObject claims = new JsonObject();
        claims.addProperty("iss", "https://accounts.google.com");
        claims.addProperty("sub", id);
        claims.addProperty("email", email);
        claims.addProperty("exp", exp);
        String token = part("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + part(claims.toString()) + ".";
        GoogleSignInAccount account = GoogleSignInAccount.zaa(id, token, email, null, null, null, null, exp, id, new HashSet<>());
        shadowOf(from).receiveResult(started, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
    }

    /** Facebook's screen, logged in as userId: the result LoginManager reads, an access token made for that user and the request's app. */
    public static void facebook(Activity from, String userId) {
        Intent started = started(from, FACEBOOK);
        LoginClient.Request request = request(started);
        JsonObject claims = new JsonObject();
        claims.addProperty("app_id", request.getApplicationId());
        claims.addProperty("user_id", userId);
        AccessToken token = new AccessToken("EAA." + part(claims.toString()), request.getApplicationId(), userId,
                request.getPermissions(), null, null, null, null, null, null);
        shadowOf(from).receiveResult(started, Activity.RESULT_OK,
                new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token)));
    }

    /** Either screen left by the user (back pressed): cancelled, as that screen reports it. */
    public static void cancel(Activity from) {
        Intent started = started(from, null), result = new Intent();
        if (FACEBOOK.equals(started.getComponent().getClassName()))
            result.putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createCancelResult(request(started), "User canceled log in."));
        else result.putExtra("googleSignInStatus", new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED));
        shadowOf(from).receiveResult(started, Activity.RESULT_CANCELED, result);
    }

    /** The sign-in screen the activity started last for a result (that provider's, unless screen is null). */
    static Intent started(Activity from, String screen) {
        Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
        String name = started.getComponent() == null ? "" : started.getComponent().getClassName();
        if (!(screen == null ? name.equals(GOOGLE) || name.equals(FACEBOOK) : name.equals(screen)))
            throw new IllegalStateException("no sign-in screen started: " + started);
        return started;
    }

    static LoginClient.Request request(Intent started) {
        return started.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
    }

    static String part(String json) { return Base64.getUrlEncoder().withoutPadding().encodeToString(json.getBytes(UTF_8)); }
}
