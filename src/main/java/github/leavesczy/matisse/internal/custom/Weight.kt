/*
 * Shows a permission prompt over a screen. On first composition it calls requestPermission once.
 * It then shows a bottom banner whose wording depends on permissionState, and a modal dialog while
 * showDialog is true. The caller owns all state: it updates permissionState and showDialog after
 * the request, and this composable only redraws. The banner and the dialog are independent, so
 * both can be visible at once.
 */
package github.leavesczy.matisse.internal.custom

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import github.leavesczy.matisse.R

@Composable
fun PermissionAbout(
    innerPadding: PaddingValues,
    requestPermission: () -> Unit,
    showDialog: Boolean,
    permissionState: String,
    onClick: () -> Unit,
    onDismissPermissionDialog: () -> Unit,
) {
    // Keyed on Unit, the request runs once when PermissionAbout enters composition, not on each
    // recomposition; it runs again only if the composable leaves and re-enters composition.
    LaunchedEffect(key1 = Unit) {
        requestPermission.invoke()
    }
    // fillMaxHeight with BottomCenter alignment pins the banner to the bottom edge of the area
    // left inside innerPadding.
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .padding(paddingValues = innerPadding),
        contentAlignment = Alignment.BottomCenter
    ) {
        // 显示权限引导条
        when {
            // Only the exact strings "14" and "denied" show a banner; any other value, including
            // an empty string, shows nothing here.
            permissionState == "14" -> {
                // The app name fills the format placeholder of the resource text; if the resource
                // has no placeholder, the extra argument is ignored.
                val permission = String.format(
                    stringResource(id = R.string.permission_bottom_14),
                    stringResource(id = R.string.app_name)
                )
                PermissionBottom(text = permission, onClick = onClick)
            }

            // Built the same way as the "14" branch but from a different resource, and both
            // branches forward the same onClick.
            permissionState == "denied" -> {
                val permission = String.format(
                    stringResource(id = R.string.permission_bottom_denied),
                    stringResource(id = R.string.app_name)
                )
                PermissionBottom(text = permission, onClick = onClick)
            }
        }


    }
    // 显示权限引导弹窗
    if (showDialog) {
        // Back press or an outside tap only calls onDismissPermissionDialog; the dialog stays
        // until the caller sets showDialog to false.
        Dialog(
            onDismissRequest = onDismissPermissionDialog,
            properties = DialogProperties(
                // 不使用平台默认宽度
                usePlatformDefaultWidth = false,
            ),
            content = {
                Column(
                    modifier = Modifier
                        .wrapContentSize()
                        .background(
                            Color(0XFF242222),
                            shape = RoundedCornerShape(12.dp)
                        )
                        .padding(10.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // 显示文字
                    Text(
                        text = "为了给您提供完整的服务，需要您授权相册权限，否则相关功能将无法使用",
                        color = Color.White.copy(alpha = 0.8f),
                        fontSize = 12.sp
                    )
                }
            }
        )
    }

}


/**
 * Draws a card with the message text and a right-aligned button; the button only forwards onClick
 * to the caller.
 */
@Composable
private fun PermissionBottom(text: String, onClick: () -> Unit) {
    // The outer padding comes before background, so the margin sits outside the rounded card,
    // while the later 12.dp padding spaces the content inside it.
    Column(
        modifier = Modifier
            .padding(bottom = 30.dp, start = 12.dp, end = 12.dp)
            .fillMaxWidth()
            .background(
                color = Color(0xFF2F2F2F),
                shape = RoundedCornerShape(18.dp)
            )
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = text,
            color = Color.White,
            fontSize = 14.sp
        )
        Button(
            onClick = onClick,
            modifier = Modifier.align(Alignment.End),
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.White,
                contentColor = Color.Black
            ),
            content = {
                Text(text = "去允许")
            }
        )
    }
}
