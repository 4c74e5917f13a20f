/*
 * Keeps one LoadingDialog in a file-level variable shared by every activity and fragment. Showing
 * builds a new dialog when the held one belongs to another activity or is already visible, and
 * otherwise reshows the held one. Dismissing closes whatever dialog is held, regardless of which
 * screen asks.
 */
package com.lorvalio.basecommon.ext

import android.app.Activity
import androidx.fragment.app.Fragment
import com.lorvalio.basecommon.view.dialog.LoadingDialog

/**
 * Holds a dialog bound to an activity's context until a dismiss of a showing dialog clears it.
 */
private var loadingDialog: LoadingDialog? = null

fun Activity.showLoadingExt() {
    if (isFinishing || isDestroyed) return
    if (loadingDialog != null){
        val existContext = loadingDialog?.dialog?.context
        // The context is compared with the activity by reference. If it differs, or the held
        // dialog is already visible, the old dialog is dismissed and replaced. So two show calls
        // in a row leave one fresh dialog, not a stacked pair. A hidden dialog from the same
        // activity is simply reshown.
        if (existContext != this|| loadingDialog?.isShowing ==true){
            loadingDialog?.dismiss()
            loadingDialog = LoadingDialog(this).builder()
            loadingDialog?.show()
        }else{
            loadingDialog?.show()
        }
    }else{
        loadingDialog = LoadingDialog(this).builder()
        loadingDialog?.show()
    }
}

fun Fragment.showLoadingExt() {
    // A detached fragment shows nothing, and the dialog is built on the host activity's context.
    val fragmentActivity = activity ?: return
    if (fragmentActivity.isFinishing || fragmentActivity.isDestroyed) return
    if (loadingDialog != null){
        val existContext = loadingDialog?.dialog?.context
        if (existContext != fragmentActivity || loadingDialog?.isShowing ==true){
            loadingDialog?.dismiss()
            loadingDialog = LoadingDialog(fragmentActivity).builder()
            loadingDialog?.show()
        }else{
            loadingDialog?.show()
        }
    }else{
        loadingDialog = LoadingDialog(fragmentActivity).builder()
        loadingDialog?.show()
    }
}

/**
 * Closes the process-wide dialog, whoever asks: the caller's own state plays no part.
 */
private fun dismissLoadingDialog() {
    loadingDialog?.apply {
        // A held but hidden dialog is neither dismissed nor cleared, so it stays available for the
        // reuse branch in showLoadingExt.
        if (isShowing){
            try {
                dismiss()
            }catch (e:Exception){
                e.printStackTrace()
            }finally {
                // Cleared in finally, so a dismiss that throws, such as one on a dead window,
                // still frees the slot.
                loadingDialog = null
            }

        }
    }
}

fun Activity.dismissLoadingExt() = dismissLoadingDialog()

fun Fragment.dismissLoadingExt() = dismissLoadingDialog()

@JvmName("showLoadingOf")
fun showLoadingExt(activity: Activity) = activity.showLoadingExt()

@JvmName("dismissLoadingOf")
fun dismissLoadingExt(activity: Activity) = activity.dismissLoadingExt()
