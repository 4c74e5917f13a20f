/*
 * Hosts the app's Compose UI in one activity, connects Google and Facebook sign-in to the
 * navigation graph, and asks for notification permission. initView puts the activity and the
 * analytics object in the companion, fetches the FCM token for logging, and registers a launcher
 * for the Google sign-in result. It then builds the themed content, where the nav controller is
 * created and stored in the navController field. Each sign-in flow sends its token to ApiHelper,
 * and the lambda given to initRequestCallBack pops the back stack through that field. Facebook
 * results reach callbackManager through onActivityResult, and both onCreate and onResume check for
 * Google Play services.
 */
package com.garvovel.plantphoto

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.elnorio.baseinfo.bean.AccountInfo
import com.elnorio.baseinfo.request.ApiHelper
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.garvovel.plantphoto.common.AppConstants
import com.garvovel.plantphoto.compose.base.BaseComposeActivity
import com.garvovel.plantphoto.route.Navigation
import com.garvovel.plantphoto.ui.theme.PlantPhotoTheme
import com.lorvalio.basecommon.ext.dismissLoadingExt
import com.lorvalio.basecommon.ext.initRequestCallBack
import com.lorvalio.basecommon.ext.showLoadingExt
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseComposeActivity::class)
class MainActivity : Hilt_MainActivity() {

    /**
     * Assigned only inside the composition below, so reading it before setContent has composed
     * throws UninitializedPropertyAccessException. Both sign-in success paths rely on it.
     */
    lateinit var navController: NavController

    /**
     * One instance is shared by the Facebook registerCallback call and the onActivityResult
     * forwarding, so results reach the registered callback.
     */
    internal val callbackManager: CallbackManager = CallbackManager.Factory.create()

    /**
     * Registered as a property initializer so registration happens while the activity is being
     * constructed. The activity result API requires registration before the activity is started.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        }

    @OptIn(ExperimentalMaterialNavigationApi::class)
    override fun initView(savedInstanceState: Bundle?) {
        firebaseAnalytics = Firebase.analytics
        instance = this@MainActivity
        firebaseMessageUpload()
        enableEdgeToEdge()
        val startForResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // Reads the sign-in account from the returned Intent. getResult throws
                // ApiException on any failure, including when the user cancels.
                val task = GoogleSignIn.getSignedInAccountFromIntent(it.data)
                try {
                    // Loading is shown before getResult may throw, so the catch path must dismiss
                    // it because no request is sent there.
                    showLoadingExt()
                    val account = task.getResult(ApiException::class.java)
                    ApiHelper.googlelogin(account.idToken, initRequestCallBack<AccountInfo>() {
                        navController.navigateUp()
                    })
                } catch (e: ApiException) {
                    dismissLoadingExt()
                    // A cancelled sign-in ends silently. Any other status shows its numeric code
                    // and its name, for example "code=7  NETWORK_ERROR".
                    if (e.statusCode != GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                        ToastUtils.showShort("signInResult:failed code=" + e.statusCode + "  " + GoogleSignInStatusCodes.getStatusCodeString(e.statusCode))
                    }

                }
            }
        setContent {
            PlantPhotoTheme {
                // Every composable in this tree sees NoIndication in place of the default
                // LocalIndication.
                CompositionLocalProvider(LocalIndication provides NoIndication) {
                    // A surface container using the 'background' color from the theme
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = MaterialTheme.colorScheme.background
                    ) {
                        val bottomSheetNavigator = rememberBottomSheetNavigator()
                        // Built on the bottom sheet navigator so destinations can open as modal
                        // sheets inside the ModalBottomSheetLayout below.
                        val navController = rememberNavController(bottomSheetNavigator)
                        // rememberNavController returns the same controller across recompositions,
                        // so reassigning the field here keeps it stable.
                        this@MainActivity.navController = navController
                        val todoId = intent.getStringExtra("todoId") ?: ""
                        // Removing the extra consumes the id once; if this block runs again, the
                        // lookup finds nothing and "" is stored.
                        intent.removeExtra("todoId")
                        // Holds the id from the launching Intent, for example "42", only until
                        // this block runs again.
                        AppConstants.notificationTodoId = todoId
                        Scaffold { paddingValues ->
                            ModalBottomSheetLayout(bottomSheetNavigator) {
                                // The cast holds because rememberNavController returns a
                                // NavHostController. The first lambda starts Google sign-in and
                                // the second starts Facebook sign-in.
                                Navigation(this@MainActivity.navController as NavHostController, {
                                    // requestIdToken with the server client id makes
                                    // account.idToken available for googlelogin. Without it, the
                                    // token would be null.
                                    val gso =
                                        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                            .requestEmail()
                                            .requestIdToken(getString(R.string.google_server_client_id))
                                            .build()
                                    val signInIntent =
                                        GoogleSignIn.getClient(this@MainActivity, gso).signInIntent
                                    // The result arrives in the startForResult callback registered
                                    // earlier in initView.
                                    startForResult.launch(signInIntent)
                                }, {
                                    // Set the login callback
                                    LoginManager.getInstance().registerCallback(callbackManager,
                                        object : FacebookCallback<LoginResult> {
                                            override fun onSuccess(loginResult: LoginResult) {
                                                showLoadingExt()
                                                // The Facebook user id and access token from the
                                                // login result are both passed to facebooklogin.
                                                val userId = loginResult.accessToken.userId
                                                val token = loginResult.accessToken.token
                                                ApiHelper.facebooklogin(userId, token,
                                                    initRequestCallBack<AccountInfo>() {
                                                        this@MainActivity.navController.navigateUp()
                                                    })
                                            }

                                            override fun onCancel() {
                                                // Code to handle login cancellation
                                            }

                                            override fun onError(error: FacebookException) {
                                                // Shows the error message. Cancellation, handled
                                                // above, gives no feedback.
                                                ToastUtils.showShort(error.message)
                                                // Code to handle login error
                                            }
                                        })
                                    // Start the login flow
                                    LoginManager.getInstance().logInWithReadPermissions(
                                        this@MainActivity,
                                        listOf("public_profile")
                                    )
                                })
                            }
                        }
                    }
                }
            }
        }
        // Runs after the content is set, so the permission dialog appears over the UI.
        askNotificationPermission(this)
    }

    private fun firebaseMessageUpload() {
        // The token arrives asynchronously and is only logged. On failure, the exception is logged
        // and the listener returns early.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) {
                LogUtils.d("Fetching FCM registration token failed", task.exception)
                return@OnCompleteListener
            }
            val token: String = task.result
            LogUtils.d("token:${token}")
        })


    }


    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33 onward. Below that, nothing is
     * requested. Both branches that lack permission launch the same request, so the rationale
     * check does not change what happens.
     */
    private fun askNotificationPermission(activity: Activity) {
        // Only needed on API level 33 (TIRAMISU) and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    activity, Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) { // FCM SDK (and your app) can post notifications.
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                    activity, Manifest.permission.POST_NOTIFICATIONS
                )
            ) {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                // Directly ask for the permission
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // super must stay so results still reach the launchers registered through the activity
        // result API.
        super.onActivityResult(requestCode, resultCode, data)
        // Facebook's LoginManager delivers its result here, and callbackManager passes it to the
        // FacebookCallback registered in the Facebook lambda.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Locks the screen to portrait for the whole activity.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        // Prompts the user when Google Play services is missing or out of date.
        googleApiAvailability.makeGooglePlayServicesAvailable(this)
    }


    override fun onResume() {
        super.onResume()
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        // Repeated on each resume so the check runs again after the user returns, for example from
        // an update screen.
        googleApiAvailability.makeGooglePlayServicesAvailable(this)
    }

    companion object {
        /**
         * Both fields are set in initView, and reading either one earlier throws. instance refers
         * to the most recent MainActivity that ran initView.
         */
        lateinit var instance: MainActivity
        lateinit var firebaseAnalytics: FirebaseAnalytics
    }
}
