package github.leavesczy.matisse.internal.custom

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract

/** Opens this app's page in the system settings (to grant a permission); the result only says the user came back. */
class SettingsActivityResultContract : ActivityResultContract<Unit?, Unit>() {
    override fun createIntent(context: Context, input: Unit?): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))

    override fun parseResult(resultCode: Int, intent: Intent?) = Unit
}
