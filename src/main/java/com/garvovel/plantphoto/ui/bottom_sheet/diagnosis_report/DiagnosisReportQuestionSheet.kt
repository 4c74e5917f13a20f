/*
 * Shows a full-height bottom sheet for the diagnosis report questions and fills in the user's city
 * from the device location. The composable reads page index, selections, city text and content
 * from the view model's UI state, and hands them to the sheet content together with the location
 * client, launchers and local state. Location runs in three steps: check permission, fetch the
 * last known fix, then reverse-geocode it on a background coroutine and return one city string on
 * the main thread. If permission is refused, the app settings page opens, and returning from it
 * retries the lookup. One-off effects from the view model are handled here.
 */
package com.garvovel.plantphoto.ui.bottom_sheet.diagnosis_report

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.Build
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.garvovel.plantphoto.MainActivity
import com.garvovel.plantphoto.R
import com.lorvalio.googlecommon.ext.analyticsFirebaseLog
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Reads the UI state through uiState.value, so each recomposition picks up the current page index,
 * selections and city text.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DiagnosisReportQuestionSheet(
    onDismissRequest: () -> Unit,
    onNavigate: (String) -> Unit,
    model: DiagnosisReportQuestionViewModel = hiltViewModel(),
) {
    //去获取应用的上下文
    val context = LocalContext.current
    //带定位功能
    val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)

    //获取sheet 第几页
    val index = model.uiState.value.index
    //已选中的选项下标
    val itemIndexSelectList = model.uiState.value.itemIndexSelectList
    //用户城市地区内容
    val localStr = model.uiState.value.localStr

    //内容列表
    val contentList = model.uiState.value.contentList


    //获取当前的 activity
    val activity = LocalActivity.current as Activity
    //创建一个 scope
    val coroutineScope = rememberCoroutineScope()
    //当前的城市
    val city = remember { mutableStateOf("") }
    //是否正在定位
    val isLocating = remember { mutableStateOf(false) }


    // The four question strings are resolved during composition, in resource order, so they follow
    // the current configuration's language.
    val strArray = listOf(
        stringResource(id = R.string.tl_sh_diagnosis_rep_q_1),
        stringResource(id = R.string.tl_sh_diagnosis_rep_q_2),
        stringResource(id = R.string.tl_sh_diagnosis_rep_q_3),
        stringResource(id = R.string.tl_sh_diagnosis_rep_q_4),
    )

    //监听 返回状态
    val settingsLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (checkLocationPermission(context)) {
            // Runs after returning from the settings page. If permission is now granted, the
            // geocoded city goes into the local city state, not into the model's localStr.
            getLastLocation(fusedLocationClient, context) { location ->
                getCityFromLocation(context, location.latitude, location.longitude, coroutineScope) { address ->
                    city.value = address
                }
            }
        }
    }

    //权限请求
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            // Set before the asynchronous lookup starts. It is cleared when there is no cached
            // fix, or after the geocoded city has been delivered on the main thread.
            isLocating.value = true
            // onError fires only when the last known location is null. A missing permission or a
            // failed task calls neither lambda.
            getLastLocation(fusedLocationClient, context, onError = {
                isLocating.value = false
            }) { location ->
                getCityFromLocation(context, location.latitude, location.longitude, coroutineScope) { address ->
                    model.updateUiState {
                        // The city text is stored in the view model's state, so it outlives
                        // recompositions of this sheet.
                        it.copy(localStr = address)
                    }
                    isLocating.value = false
                }
            }
        } else {
            // When permission is denied, this opens this app's details page in system settings. It
            // is addressed by a package URI built from the context's package name.
            val settingsIntent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", context.packageName, null)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // The result comes back to settingsLauncher's callback, which checks the permission
            // again.
            settingsLauncher.launch(settingsIntent)
        }
    }

    //LaunchedEffect 进入执行一次
    LaunchedEffect(Unit) {
        // Keyed on Unit, so it logs once each time the sheet enters composition.
        analyticsFirebaseLog(MainActivity.firebaseAnalytics, "an_baogaotanchuang_show")
    }


    // Reruns on every index change, including the first composition. Only indices 1, 2 and 3 log
    // an event; any other value logs nothing.
    LaunchedEffect(index) {
        when (index) {
            1 -> {
                analyticsFirebaseLog(MainActivity.firebaseAnalytics, "an_baogaotanchuang_1_click")
            }
            2 -> {
                analyticsFirebaseLog(MainActivity.firebaseAnalytics, "an_baogaotanchuang_2_click")
            }
            3 -> {
                analyticsFirebaseLog(MainActivity.firebaseAnalytics, "an_baogaotanchuang_3_click")
            }
        }
    }



    // collectLatest cancels an unfinished handler when a newer effect arrives. Collection stops
    // when the sheet leaves composition.
    LaunchedEffect(Unit) {
        model.effectFlow.collectLatest { effect ->
            handleNormalEffect(effect, activity, onDismissRequest, onNavigate)
        }
    }

    // Skipping the partial state makes the sheet open fully expanded. The 60 dp top padding keeps
    // a gap above it.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = Modifier
            .padding(top = 60.dp)
            .fillMaxSize(),
        sheetState = bottomSheetState,
        shape = shape,
        content = {
            with(DiagnosisReportQuestionSheetContent(
                onDismissRequest = onDismissRequest,
                strArray,
                index,
                model,
                contentList,
                itemIndexSelectList,
                context,
                fusedLocationClient,
                coroutineScope,
                localStr,
                activity,
                city,
                permissionLauncher,
                isLocating
            )) { invoke() }
        }
    )
}

/**
 * Only fine location counts, so a grant of approximate location alone returns false.
 */
internal fun checkLocationPermission(context: Context): Boolean {
    return ActivityCompat.checkSelfPermission(
        context,
        Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED
}

/**
 * The lint warning is suppressed because the permission is checked at the start of the body.
 */
@SuppressLint("MissingPermission")
internal fun getLastLocation(
    fusedLocationClient: FusedLocationProviderClient,
    context: Context,
    onError: () -> Unit = {},
    callback: (Location) -> Unit
) {
    // Without permission, the function returns silently and neither callback is invoked.
    if (checkLocationPermission(context)) {
        // lastLocation gives the cached fix, which can be null when none exists. Only success is
        // listened for.
        fusedLocationClient.lastLocation.addOnSuccessListener { location ->
            if (location != null) {
                callback(location)
            } else {
                onError()
            }
        }
    }
}

/**
 * Delivers exactly one string on the main dispatcher: the locality, or the "unknown" resource on a
 * missing result or an exception.
 */
internal fun getCityFromLocation(
    context: Context,
    latitude: Double,
    longitude: Double,
    coroutineScope: CoroutineScope,
    onGeocode: (String) -> Unit
) {
    // Geocoding can block on the network, so the work runs on the IO dispatcher in the caller's
    // scope, and it is cancelled with that scope.
    coroutineScope.launch(Dispatchers.IO) {
        try {
            val geocoder = Geocoder(context, Locale.getDefault())
            val list = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                geocoder.getFromLocation(latitude, longitude, 1)
            } else {
                // suspendCancellableCoroutine turns the API 33+ listener into a suspending call
                // that returns the address list.
                withContext(Dispatchers.IO) {
                    // API 33+ 使用异步回调方式获取地址
                    suspendCancellableCoroutine<List<Address>> { continuation ->
                        geocoder.getFromLocation(latitude, longitude, 1, object : Geocoder.GeocodeListener {
                            override fun onGeocode(addresses: MutableList<Address>) {
                                continuation.resume(addresses)
                            }

                            // An error resumes with no address, which gives the "unknown" string.
                            override fun onError(errorMessage: String?) {
                                continuation.resume(emptyList())
                            }
                        })
                    }
                }
            }

            val address = list?.firstOrNull()
            if (address != null) {
                // An address can lack a locality. For example, a rural fix with only admin areas
                // falls back to the "unknown" string.
                val cityName = address.locality ?: context.getString(R.string.dis_to_do_unknown)
                // The switch to Main lets callers write Compose state and view model state
                // directly.
                withContext(Dispatchers.Main) {
                    onGeocode(cityName)
                }
            } else {
                withContext(Dispatchers.Main) {
                    onGeocode(context.getString(R.string.dis_to_do_unknown))
                }
            }
        } catch (e: Exception) {
            // Any exception, such as an IOException when the geocoding service is unreachable,
            // still produces the "unknown" string, so the caller is always answered.
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                onGeocode(context.getString(R.string.dis_to_do_unknown))
            }
        }
    }
}
