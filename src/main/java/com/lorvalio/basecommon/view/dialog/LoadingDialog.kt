/*
 * Wraps a loading dialog built from a fixed layout and style for the given Context. builder() must
 * run before show or dismiss, which do nothing until the dialog exists. hideView and showView only
 * change the content's alpha, so the dialog stays open while it is hidden.
 */
package com.lorvalio.basecommon.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.lorvalio.basecommon.R

class LoadingDialog(context: Context) {
    private var mDialog: Dialog? = null
    var contentView: View? = null
    private var mContext: Context? = null

    /**
     * Each call inflates a new view and replaces mDialog without dismissing a dialog that is
     * already showing. Cancel and outside-touch are turned off, so only dismiss() closes it.
     */
    fun builder(): LoadingDialog {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.loading_layout_botaniq, null, false)
        mDialog = Dialog(
            mContext!!,
            R.style.loadingDialog
        )
        mDialog!!.setContentView(contentView!!)
        mDialog!!.setCancelable(false)
        mDialog!!.setCanceledOnTouchOutside(false)
        return this
    }

    init {
        mContext = context
    }

    val isShowing: Boolean
        get() = mDialog != null && mDialog!!.isShowing

    fun hideView(){
        contentView?.alpha = 0f
    }

    fun showView(){
        contentView?.alpha = 1f
    }

    /**
     * The isShowing check makes repeated calls show the dialog only once.
     */
    fun show() {
        if (mDialog != null) {
            if (!mDialog!!.isShowing) {
                if (mDialog != null){
                    mDialog!!.show()
                }
            }
        }
    }

    fun dismiss() {
        if (mDialog != null) {
            if (mDialog!!.isShowing) {
                if (mDialog != null){
                    mDialog!!.dismiss()
                }
            }
        }
    }

    /**
     * 获取dialog
     */
    val dialog: Dialog?
        get() = mDialog

}
