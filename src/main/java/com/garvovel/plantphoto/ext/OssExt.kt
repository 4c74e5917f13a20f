/*
 * Uploads images to an Aliyun OSS bucket with short-lived STS credentials, and prepares local
 * images as size-capped JPEG files before upload. checkResSecond gets the credential bean from
 * CacheUtils while it is still valid, or else requests /cloud/ali/getSts and caches the reply;
 * each getOssAccessToken* wrapper then hands that bean to the matching uploadC* function for a
 * file path, byte array, Uri list or path list. The upload functions build an object key under the
 * account's dataid, start an asynchronous put, and on success report a bucket URL on the UI
 * thread. The imageSaveAndCompressToFile* entry points load and orient a bitmap, then share
 * saveAndCompressToFile, which scales, rotates, optionally pads the aspect ratio, binary-searches
 * JPEG quality and writes the result to the external Pictures files dir, where deleteCacheTempFile
 * later removes the "temp_" files.
 */
package com.garvovel.plantphoto.ext

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.elnorio.baseinfo.base.ApiConfig
import com.elnorio.baseinfo.interfaces.RequestCallback
import com.elnorio.baseinfo.request.ApiHelper
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.app.App
import com.lorvalio.basecommon.ext.dismissLoadingExt
import com.lorvalio.basecommon.ext.initRequestCallBackSuccessNotDisLoading
import com.lorvalio.basecommon.ext.jsonObjectInit
import com.lorvalio.basecommon.ext.showLoadingExt
import com.lorvalio.basecommon.utils.CacheUtils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max

//检查曾经阿里云oss令牌
fun checkResSecond(activity: Activity,needShowLoading:Boolean,onUpLoadError:()->Unit,onGetBean: (bean:AliConfigBean)->Unit){
    // The loading dialog is only shown here; the uploadC* functions only dismiss it, so on a cache
    // hit it stays up until the upload finishes.
    if(needShowLoading){
        activity.showLoadingExt()
    }
    //上次缓存的实体
    val lastCacheEntity=CacheUtils.getInstance().getObject("OSS_RESULT_ENTITY",
        AliConfigBean::class.java)
    //上次设置时间
    val lastSetRequestMillis=CacheUtils.getInstance().getLong("OSS_LAST_SET_MILLIS")
    //请求时间
    val requestMillis=System.currentTimeMillis()
    //缓存是否仍在有效期内
    val isOver=lastCacheEntity?.remSec != null && requestMillis!=0L && requestMillis > lastSetRequestMillis && (lastCacheEntity.remSec!!.toLong()*1000) >(requestMillis-lastSetRequestMillis+10000)
    // With remSec 3600 stored at time T, the cached bean is reused while the current time is
    // before T + 3,590,000 ms. A missing remSec, or a clock set back before the stored time,
    // forces a new request.
    if (isOver) {
        // On a cache hit no request is made and onGetBean runs at once on the calling thread.
        onGetBean.invoke(lastCacheEntity!!)
    }else{
        //重新请求
        val jsonBean= jsonObjectInit()
        jsonBean.addProperty("endpointFlag", "YES")
        val customParam:RequestCallback?=
            activity.initRequestCallBackSuccessNotDisLoading(AliConfigBean::class.java,onUpLoadError){
                // The time is stored when the reply arrives, and both keys are written before
                // onGetBean runs, so any upload started from inside the callback already finds the
                // fresh bean in the cache.
                CacheUtils.getInstance().put("OSS_LAST_SET_MILLIS",System.currentTimeMillis())
                CacheUtils.getInstance().put("OSS_RESULT_ENTITY",it)   //缓存起来
                onGetBean.invoke(it)
            }
        // The lambda passed above runs once the reply has been parsed as an AliConfigBean, and
        // onUpLoadError is handed to the same helper.
        ApiHelper.customHttp("/cloud/ali/getSts",jsonBean,customParam)
    }
}

//用于获取路径的方式，默认显示loading
fun getOssAccessTokenWithPath(activity: Activity,filePath:String,appName:String,needShowLoading:Boolean=true,onUpLoadError:()->Unit={},onUploadSuccess:(url:String) ->Unit){
    // The upload only starts after checkResSecond has produced a bean, whether from the cache or
    // from the network.
    checkResSecond(activity,needShowLoading,onUpLoadError){ aliConfigBean ->
        uploadCWithPath(activity,aliConfigBean,filePath, appName,needShowLoading,onUpLoadError){
            onUploadSuccess.invoke(it)
        }
    }
}

fun uploadCWithPath(activity: Activity,aliConfigBean: AliConfigBean?,filePath:String,appName:String,needShowLoading:Boolean=true,onUpLoadError:()->Unit={},onUploadSuccess:(url:String) ->Unit){
    // If any of the three credential fields is null, onUpLoadError runs at once on the calling
    // thread and the loading dialog is left as it is.
    if (aliConfigBean?.stsAccessKeyId != null && aliConfigBean.stsAccessKeySecret != null && aliConfigBean.securityToken != null ) {
        //获取oss客户端
        val oss= OssManager.getClient(activity, aliConfigBean)
        //设置上传至oos的时带头部信息
        val metadata = ObjectMetadata()
        metadata.cacheControl="no-cache"     // 设置头部信息
        metadata.setHeader("Pragma","no-cache")
        // With forbid-overwrite set to false, a put can replace an existing object that has the
        // same key.
        metadata.setHeader("x-oss-forbid-overwrite", "false") // 设置是否覆盖同名文件
        // 构造上传请求。
        //objectName为上传至oos上的具体路径
        val objectName:String= "c${File.separator}${appName.lowercase(Locale.getDefault())}${File.separator}Photo${File.separator}${ApiConfig.getInstance().accountInfo.dataid}${File.separator}${System.currentTimeMillis()}.png"
        // The key has the form c/<appName lowercased>/Photo/<dataid>/<current millis>.png, since
        // File.separator is "/" on Android, and this request uploads the contents of the file at
        // filePath.
        val put: PutObjectRequest =
            PutObjectRequest(aliConfigBean?.bucketName, objectName, filePath,metadata)
        // The SDK reports the result on its own thread, which is why the dialog and the callbacks
        // are moved to the UI thread below.
        oss.asyncPutObject(
            put,
            object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
                override fun onSuccess(
                    request: PutObjectRequest?,
                    result: PutObjectResult?
                ) {
                    if (result != null) {
                        // A success counts only with a non-null result and a non-empty eTag;
                        // otherwise neither callback runs and the dialog stays up.
                        if (!TextUtils.isEmpty(result.eTag)) {
                            val imageUrl: String = aliConfigBean?.endpoint!!.replace(
                                "http://",
                                "http://${aliConfigBean.bucketName}.", false
                            ) + File.separator + objectName
                            //回到主线程关闭弹窗并回调结果
                            ThreadUtils.runOnUiThread {
                                if(needShowLoading){
                                    activity.dismissLoadingExt()
                                }
                                onUploadSuccess.invoke(imageUrl)
                            }
                        }
                    }
                }

                // The dismiss and the toast are posted to the UI thread, while onUpLoadError runs
                // right away on the SDK thread, so it can run before the toast appears.
                override fun onFailure(
                    request: PutObjectRequest?,
                    clientException: ClientException?,
                    serviceException: ServiceException?
                ) {
                    // 请求异常。
                    ThreadUtils.runOnUiThread {
                        // Here the dismiss happens only when needShowLoading was set.
                        if(needShowLoading){
                            activity.dismissLoadingExt()
                        }
                        ToastUtils.showShort(activity.getString(R.string.oss_upload_fail))
                    }
                    onUpLoadError.invoke()
                }
            })
    }else{
        onUpLoadError.invoke()
    }
}

//用于字节数组的方式，默认显示loading
fun getOssAccessTokenWithByteArray(activity: Activity,byteArray:ByteArray, appName:String, needShowLoading:Boolean=true,onUpLoadError:()->Unit={},onUploadSuccess:(url:String) ->Unit){
    // This works the same way as the path wrapper, but the image comes from memory instead of a
    // file.
    checkResSecond(activity,needShowLoading,onUpLoadError){ aliConfigBean ->
        uploadCWithWithByteArray(activity,aliConfigBean,byteArray, appName,needShowLoading,onUpLoadError){
            onUploadSuccess.invoke(it)
        }
    }
}

/**
 * This follows the same steps as uploadCWithPath, except that the request body is the byte array.
 * The key always ends in ".png", whatever the bytes hold.
 */
fun uploadCWithWithByteArray(activity: Activity,aliConfigBean: AliConfigBean?,byteArray: ByteArray,appName:String,needShowLoading:Boolean=true,onUpLoadError:()->Unit={},onUploadSuccess:(url:String) ->Unit){
    if (aliConfigBean?.stsAccessKeyId != null && aliConfigBean.stsAccessKeySecret != null && aliConfigBean.securityToken != null ) {
        //获取oss客户端
        val oss= OssManager.getClient(activity, aliConfigBean)
        //objectName为上传至oos上的具体路径
        val objectName= "c${File.separator}${appName.lowercase(Locale.getDefault())}${File.separator}Photo${File.separator}${ApiConfig.getInstance().accountInfo.dataid}${File.separator}${System.currentTimeMillis()}.png"
        //设置上传至oos的时带头部信息
        val metadata = ObjectMetadata()
        metadata.cacheControl="no-cache"     // 设置头部信息
        metadata.setHeader("Pragma","no-cache")
        metadata.setHeader("x-oss-forbid-overwrite", "false") // 设置是否覆盖同名文件
        // 构造上传请求。
        val put =
            PutObjectRequest(aliConfigBean.bucketName, objectName, byteArray,metadata)
        // The success and failure handling matches the path upload: the URL is built the same way,
        // and onUpLoadError runs on the SDK thread.
        oss.asyncPutObject(
            put,
            object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
                override fun onSuccess(
                    request: PutObjectRequest?,
                    result: PutObjectResult?
                ) {
                    if (result != null) {
                        if (!TextUtils.isEmpty(result.eTag)) {
                            val imageUrl: String = aliConfigBean.endpoint!!.replace(
                                "http://",
                                "http://${aliConfigBean.bucketName}.", false
                            ) + File.separator + objectName
                            //回到主线程关闭弹窗并回调结果
                            ThreadUtils.runOnUiThread {
                                if(needShowLoading){
                                    activity.dismissLoadingExt()
                                }
                                onUploadSuccess.invoke(imageUrl)
                            }
                        }
                    }
                }

                override fun onFailure(
                    request: PutObjectRequest?,
                    clientException: ClientException?,
                    serviceException: ServiceException?
                ) {
                    // 请求异常。
                    ThreadUtils.runOnUiThread {
                        if(needShowLoading){
                            activity.dismissLoadingExt()
                        }
                        ToastUtils.showShort(activity.getString(R.string.oss_upload_fail))
                    }
                    onUpLoadError.invoke()
                }
            })
    }else{
        onUpLoadError.invoke()
    }
}

//用于Uri列表的方式，默认显示loading
fun getOssAccessTokenWithUriList(activity: Activity,uriList:List<Uri>,appName:String,needShowLoading:Boolean=true,onUpLoadError:(currentIndex:Int,sumSize:Int) -> Unit,onUploadSuccess:(url:String,currentIndex:Int,sumSize:Int) ->Unit){
    // A credential failure is reported as (0, list size), which is the same shape the list upload
    // uses when its credentials are incomplete.
    checkResSecond(activity,needShowLoading,onUpLoadError={
        onUpLoadError.invoke(0,uriList.size)
    }){ aliConfigBean ->
        uploadCWithUriList(activity,aliConfigBean,uriList, appName,needShowLoading,onUpLoadError){
                url,index,sumSize->
            onUploadSuccess.invoke(url,index,sumSize)
        }
    }
}

/**
 * Every Uri is uploaded with the same client and metadata. Completion is tracked per item, not as
 * one result for the whole batch.
 */
fun uploadCWithUriList(activity: Activity, aliConfigBean: AliConfigBean?, uriList:List<Uri>, appName:String, needShowLoading:Boolean=true, onUpLoadError:(currentIndex:Int,sumSize:Int)->Unit={_,_ ->}, onUploadSuccess:(url:String,currentIndex:Int,sumSize:Int) ->Unit){
    if (aliConfigBean?.stsAccessKeyId != null && aliConfigBean.stsAccessKeySecret != null && aliConfigBean.securityToken != null ) {
        //获取oss客户端
        val oss= OssManager.getClient(activity, aliConfigBean)
        //设置上传至oos的时带头部信息
        val metadata = ObjectMetadata()
        metadata.cacheControl="no-cache"     // 设置头部信息
        metadata.setHeader("Pragma","no-cache")
        metadata.setHeader("x-oss-forbid-overwrite", "false") // 设置是否覆盖同名文件
        // One counter is shared by every callback of this batch; each finished upload, whether it
        // succeeded or failed, increments it once.
        val sumSize=AtomicInteger(0) //用于最终判断是否全部完成
        // All puts are started in this loop without waiting for one another, so their callbacks
        // can arrive in any order. An empty list starts nothing and fires no callback.
        uriList.forEachIndexed { index, uri ->
            //objectName为上传至oos上的具体路径, one per image
            val objectName:String= "c${File.separator}${appName.lowercase(Locale.getDefault())}${File.separator}Photo${File.separator}${ApiConfig.getInstance().accountInfo.dataid}${File.separator}${System.currentTimeMillis()}_$index.png"
            // 构造上传请求。
            val put = PutObjectRequest(aliConfigBean?.bucketName, objectName, uri,metadata)
            // The "_$index" suffix keeps the keys distinct when several items are built within the
            // same millisecond.
            oss.asyncPutObject(
                put,
                object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
                    override fun onSuccess(
                        request: PutObjectRequest?,
                        result: PutObjectResult?
                    ) {
                        if (result != null) {
                            if (!TextUtils.isEmpty(result.eTag)) {
                                val imageUrl: String = aliConfigBean.endpoint!!.replace(
                                    "http://",
                                    "http://${aliConfigBean.bucketName}.", false
                                ) + File.separator + objectName
                                //回到主线程关闭弹窗并回调结果
                                ThreadUtils.runOnUiThread {
                                    if(needShowLoading){
                                        activity.dismissLoadingExt()
                                    }
                                    // The third argument is the number of finished uploads, not
                                    // the list size. For three Uris it reaches 3 on the last
                                    // completion, whichever index that is; a success without an
                                    // eTag never increments it.
                                    onUploadSuccess.invoke(imageUrl,index,sumSize.incrementAndGet())
                                }
                            }
                        }
                    }

                    override fun onFailure(
                        request: PutObjectRequest?,
                        clientException: ClientException?,
                        serviceException: ServiceException?
                    ) {
                        // 请求异常。
                        ThreadUtils.runOnUiThread {
                            if(needShowLoading){
                                activity.dismissLoadingExt()
                            }
                            ToastUtils.showShort(activity.getString(R.string.oss_upload_fail))
                        }
                        // This increment happens on the SDK thread, and the success increments
                        // happen on the UI thread; AtomicInteger keeps the counts distinct, so two
                        // completions never report the same number.
                        onUpLoadError.invoke(index,sumSize.incrementAndGet())
                    }
                })
        }
    }else{
        // Incomplete credentials report index 0 with the full list size, and no item is attempted.
        onUpLoadError.invoke(0,uriList.size)
    }
}

//用于路径列表的方式，默认显示loading
fun getOssAccessTokenWithPathList(activity: Activity,pathList:List<String>,appName:String,needShowLoading:Boolean=true,onUpLoadError:(currentIndex:Int,sumSize:Int) -> Unit,onUploadSuccess:(url:String,currentIndex:Int,sumSize:Int) ->Unit){
    // This wrapper mirrors the Uri-list wrapper, but the list holds local file paths.
    checkResSecond(activity,needShowLoading,onUpLoadError={
        onUpLoadError.invoke(0,pathList.size)
    }){ aliConfigBean ->
        uploadCWithPathList(activity,aliConfigBean,pathList, appName, needShowLoading, onUpLoadError){
                url,index,sumSize->
            onUploadSuccess.invoke(url,index,sumSize)
        }
    }
}

/**
 * This works the same way as uploadCWithUriList, except that each request reads its body from a
 * file path.
 */
fun uploadCWithPathList(activity: Activity, aliConfigBean: AliConfigBean?, pathList:List<String>, appName:String, needShowLoading:Boolean=true, onUpLoadError:(currentIndex:Int,sumSize:Int)->Unit={_,_ ->}, onUploadSuccess:(url:String,currentIndex:Int,sumSize:Int) ->Unit){
    if (aliConfigBean?.stsAccessKeyId != null && aliConfigBean.stsAccessKeySecret != null && aliConfigBean.securityToken != null ) {
        //获取oss客户端
        val oss= OssManager.getClient(activity, aliConfigBean)
        //设置上传至oos的时带头部信息
        val metadata = ObjectMetadata()
        metadata.cacheControl="no-cache"     // 设置头部信息
        metadata.setHeader("Pragma","no-cache")
        metadata.setHeader("x-oss-forbid-overwrite", "false") // 设置是否覆盖同名文件
        // The counter carries the same completed-count meaning as in the Uri list; the caller can
        // compare it with pathList.size to tell when the batch has ended.
        val sumSize=AtomicInteger(0) //用于最终判断是否全部完成
        pathList.forEachIndexed { index, path ->
            //objectName为上传至oos上的具体路径, one per image
            val objectName= "c${File.separator}${appName.lowercase(Locale.getDefault())}${File.separator}Photo${File.separator}${ApiConfig.getInstance().accountInfo.dataid}${File.separator}${System.currentTimeMillis()}_$index.png"
            // 构造上传请求。
            val put = PutObjectRequest(aliConfigBean?.bucketName, objectName, path,metadata)
            oss.asyncPutObject(
                put,
                object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
                    override fun onSuccess(
                        request: PutObjectRequest?,
                        result: PutObjectResult?
                    ) {
                        if (result != null) {
                            if (!TextUtils.isEmpty(result.eTag)) {
                                val imageUrl: String = aliConfigBean.endpoint!!.replace(
                                    "http://",
                                    "http://${aliConfigBean.bucketName}.", false
                                ) + File.separator + objectName
                                //回到主线程关闭弹窗并回调结果
                                ThreadUtils.runOnUiThread {
                                    if(needShowLoading){
                                        activity.dismissLoadingExt()
                                    }
                                    // The first completion of any item dismisses the shared
                                    // loading dialog, even while other uploads are still running.
                                    onUploadSuccess.invoke(imageUrl,index,sumSize.incrementAndGet())
                                }
                            }
                        }
                    }

                    override fun onFailure(
                        request: PutObjectRequest?,
                        clientException: ClientException?,
                        serviceException: ServiceException?
                    ) {
                        // 请求异常。
                        ThreadUtils.runOnUiThread {
                            if(needShowLoading){
                                activity.dismissLoadingExt()
                            }
                            ToastUtils.showShort(activity.getString(R.string.oss_upload_fail))
                        }
                        // A failed item still moves the counter forward, so the counts passed to
                        // success and error together add up to the number of finished items.
                        onUpLoadError.invoke(index,sumSize.incrementAndGet())
                    }
                })
        }
    }else{
        // When the credentials are incomplete nothing is uploaded, and the caller sees a single
        // error with index 0.
        onUpLoadError.invoke(0,pathList.size)
    }
}

//压缩相册选的图片，返回成功压缩后的本地图片路径
//compressWidthOrHeight 如果图片的宽高大于该值，则按比例缩放，保证最大宽或高不超过该值
//checkRatio 检查图片的宽高比是否在[checkRatioMin,checkRatioMax]之间，如果不在此区间，则生成指定size区间的背景，以达到图片的整齐，保证图片的宽高比在最小最大值之间
//compressSizeForKb 压缩后的图片大小 ,如果传10，则保证图片大小在10kb以内
//targetRatio 目标宽高比
fun imageSaveAndCompressToFileWithUri(
    uri: Uri,
    name:String="",
    isTemp:Boolean=true,
    compressWidthOrHeight:Float=900f,
    compressSizeForKb:Int=300,
    checkRatio:Boolean=false,
    checkRatioMin:Float=0.4f,
    checkRatioMax:Float=2.5f,
    targetRatio:Float=1.0f,
    onError:()->Unit={},
    onSuccess:(newPath:File)->Unit
){
    // A Uri that cannot be opened or decoded is logged and passed to onError.
    val (bitmap,rotation)= try {
        // The function yields the decoded bitmap together with the EXIF rotation; any exception
        // from opening or decoding the Uri ends this function through onError.
        getBitmapRotationFromUri(uri)
    } catch (e: Exception) {
        LogUtils.e("从Uri加载位图失败: ${e.message}")
        onError()
        return
    }
    // The failure paths stay separate: load errors are handled above, and scale, compress or write
    // errors arrive through saveAndCompressToFile's own onError.
    saveAndCompressToFile(bitmap,rotation,name,isTemp,compressWidthOrHeight,compressSizeForKb,checkRatio,checkRatioMin,checkRatioMax,targetRatio, onError = {
        onError()
    }) { file ->
        onSuccess(file)
    }
}

fun imageSaveAndCompressToFileWithPath(
    path:String,
    name:String="",
    isTemp:Boolean=true,
    compressWidthOrHeight:Float=900f,
    compressSizeForKb:Int=300,
    checkRatio:Boolean=false,
    checkRatioMin:Float=0.4f,
    checkRatioMax:Float=2.5f,
    targetRatio:Float=1.0f,
    onError:()->Unit={},
    onSuccess:(newPath:File)->Unit
){
    // A failure to read or decode the path is logged and passed to onError.
    val (bitmap,rotation)= try {
        // The function returns the bitmap and its EXIF rotation, or throws after logging, so the
        // catch here only has to forward the error.
        getBitmapAndRotationFromPath(path)
    } catch (e: Exception) {
        onError()
        return
    }
    saveAndCompressToFile(bitmap,rotation,name,isTemp,compressWidthOrHeight,compressSizeForKb,checkRatio,checkRatioMin,checkRatioMax,targetRatio, onError = {
        onError()
    }) { file ->
        onSuccess(file)
    }
}

//压缩origin的图片，返回成功压缩后的本地图片路径
fun imageSaveAndCompressToFileWithBitmap(
    bitmapValue:Bitmap,
    rotationDegrees:Float=0f,
    name:String="",
    isTemp:Boolean=true,
    compressWidthOrHeight:Float=900f,
    compressSizeForKb:Int=300,
    checkRatio:Boolean=false,
    checkRatioMin:Float=0.4f,
    checkRatioMax:Float=2.5f,
    targetRatio:Float=1.0f,
    onError:()->Unit={},
    onSuccess:(newPath:File)->Unit
){
    // No file is read here, so the caller has to supply the rotation; the default of 0 leaves the
    // bitmap unrotated.
    saveAndCompressToFile(bitmapValue,rotationDegrees,name,isTemp,compressWidthOrHeight,compressSizeForKb,checkRatio,checkRatioMin,checkRatioMax,targetRatio, onError = {
        onError()
    }) { file ->
        onSuccess(file)
    }
}


fun saveAndCompressToFile(
    originalBitmap:Bitmap,
    rotationDegrees: Float,
    name:String="",
    isTemp:Boolean=true,
    compressWidthOrHeight:Float=900f,
    compressSizeForKb:Int=300,
    checkRatio:Boolean=false,
    checkRatioMin:Float=0.4f,
    checkRatioMax:Float=2.5f,
    targetRatio:Float=1.0f,
    onError:()->Unit,
    onSuccess:(newPath:File)->Unit
){
    // The order is scale, then rotate, then adjust the ratio, then compress. Rotating after
    // scaling works on fewer pixels and still keeps both sides within compressWidthOrHeight, and
    // the ratio is checked on the image as it will be displayed.
    try {
        //缩放图片
        val scaleBitmap: Bitmap = scaleBitmap(originalBitmap,compressWidthOrHeight)
        //旋转图片
        val rotateBitmap = if (rotationDegrees!=0f) rotateBitmap(scaleBitmap, rotationDegrees) else scaleBitmap
        //如果开启检测宽高比适配,则适配完后赋值
        val adjustBitmap=if(checkRatio)adjustAspectRatio(rotateBitmap,checkRatioMin,checkRatioMax,targetRatio) else rotateBitmap
        // Find optimal compression quality to meet the compressSizeForKb limit
        val (optimalQuality, compressedData) = findOptimalCompression(
            adjustBitmap,
            compressSizeForKb
        )
        //////////////////////////////保存成文件////////////////////////////////////
        //放在在专属文件夹下的缓存路径
        val cacheDir=App.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        // getExternalFilesDir can return null; the !! above then throws, and the generic catch
        // reports that through onError.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        // File names are "temp_" + name + yyyyMMdd_HHmmss + a number createTempFile picks for a
        // new file + ".jpg", so saves within one second (the photos of one request) each keep
        // their own file.
        val sdf = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH)
        // With isTemp false the "temp_" prefix is left out, so deleteCacheTempFile keeps that
        // file.
        val fileName = StringBuilder().apply {
            if(isTemp) append("temp_")
            append(name)
            append(sdf.format(Date(System.currentTimeMillis())))
        }.toString()
        //////////////////////////////保存成文件结束////////////////////////////////////
        // ".jpg" matches the JPEG bytes produced by findOptimalCompression.
        val outputFile = File.createTempFile(fileName, ".jpg", cacheDir)
        // Save compressed image
        if (optimalQuality == -1 || compressedData == null) {
            // createTempFile has already made the file, so on this branch an empty file is left in
            // cacheDir.
            onError()
            // 无法达到目标大小
            LogUtils.e("无法找到合适的压缩质量")
        } else {
            // onSuccess runs inside use, after the bytes are written but before the stream is
            // closed. An exception thrown by onSuccess reaches the catch blocks below, so onError
            // then runs as well.
            FileOutputStream(outputFile).use { fos ->
                fos.write(compressedData)
                onSuccess(outputFile)
            }
        }
        // When no bytes were written, length() reports 0 for the empty file.
        LogUtils.d("最终文件大小: ${outputFile.length()} 字节")
    } catch (e: IOException) {
        // This catch covers createTempFile and the write; the log message reports a file save
        // failure.
        onError()
        LogUtils.e("文件保存失败: ${e.message}")
        e.printStackTrace()
    } catch (e: Exception) {
        // This catch takes everything else, such as a null external dir or a bitmap operation that
        // fails, so every failure reaches onError.
        onError()
        LogUtils.e("意外错误: ${e.message}")
        e.printStackTrace()
    }
}

/**
 * EXIF is read before the decode, and a file without usable EXIF gives 0. A null decode becomes an
 * IOException, so callers always get either a bitmap or an exception.
 */
private fun getBitmapAndRotationFromPath(path: String):Pair<Bitmap,Float>{
   return try {
       // 读取EXIF数据获取旋转角度
       val rotationDegrees = getRotationDegreesFromExif(ExifInterface(path))
       // 加载原始Bitmap
       val originalBitmap = BitmapFactory.decodeFile(path) ?: throw IOException("无法解码文件: $path")
       originalBitmap to rotationDegrees
    }catch (e:Exception){
        LogUtils.e("从路径加载位图失败: ${e.message}")
        // The exception is logged here and rethrown, so that imageSaveAndCompressToFileWithPath
        // can route it to onError.
        throw e
    }

}

/**
 * The Uri is opened twice: the first stream is fully consumed to read the EXIF data, and a fresh
 * stream is used to decode the bitmap.
 */
private fun getBitmapRotationFromUri(uri: Uri): Pair<Bitmap, Float> {
    val inputStream = App.getInstance().contentResolver.openInputStream(uri)
         ?: throw IOException("无法打开Uri输入流: $uri")

    return inputStream.use { stream ->
        // 单次读取数据并创建ByteArrayInputStream用于EXIF读取
        val rotationDegrees = try {
            // This reads the whole content into memory only for ExifInterface. Any failure here
            // just gives a rotation of 0, and the decode still goes ahead.
            val bytes = stream.readBytes()
            val exifStream = ByteArrayInputStream(bytes)
            getRotationDegreesFromExif(ExifInterface(exifStream))
        } catch (e: Exception) {
            LogUtils.e("从Uri读取EXIF失败: ${e.message}")
            0f
        }

        // 重新打开流以避免重用已读完的流
        val newStream = App.getInstance().contentResolver.openInputStream(uri)
            ?: throw IOException("无法解码Uri内容: $uri")

        // decodeStream returns null for content that is not an image, and that is turned into an
        // IOException so the caller's catch handles it.
        val bitmap = newStream.use { BitmapFactory.decodeStream(it) } ?: throw IOException("无法解码Uri内容: $uri")
        bitmap to rotationDegrees
    }
}

/**
 * The image is scaled down proportionally so that its longer side equals maxDimension; images
 * already within the limit come back as the same instance.
 */
private fun scaleBitmap(bitmap: Bitmap, maxDimension: Float): Bitmap {
    val (width, height) = bitmap.width to bitmap.height
    val scale = when {
        width > maxDimension || height > maxDimension -> {
            // For example, 4000×3000 with a limit of 900 gives a scale of 0.225 and a result of
            // 900×675. A 900×500 image is not larger than the limit, so its scale is 1.
            maxDimension / max(width, height)
        }
        else -> 1f
    }

    return if (scale != 1f) {
        val newWidth = (width * scale).toInt()
        val newHeight = (height * scale).toInt()
        // Passing true enables bilinear filtering, so the downscaled image is smoother.
        Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
    } else bitmap
}

/**
 * The result has the rotated bounds, so 90 or 270 degrees swaps width and height; for example,
 * 900×675 becomes 675×900.
 */
private fun rotateBitmap(source: Bitmap, degrees: Float): Bitmap {
    val matrix = Matrix().apply { postRotate(degrees) }
    return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
}

/**
 * Outside [minRatio, maxRatio] the bitmap is drawn centered on a new canvas of targetRatio, sized
 * from the longer side. For example, 3000×600 (ratio 5) with targetRatio 1 gives a 3000×3000 canvas
 * with top 1200, so the whole image stays and the rest is background. 400×2000 gives 2000×2000 with
 * left 800.
 */
private fun adjustAspectRatio(bitmap: Bitmap, minRatio: Float, maxRatio: Float, targetRatio: Float): Bitmap {
    // The ratio is width over height, so a value above 1 is a landscape image.
    val originalRatio = bitmap.width.toFloat() / bitmap.height
    // The range check is inclusive, so images exactly at checkRatioMin or checkRatioMax are
    // returned unchanged.
    if (originalRatio in minRatio..maxRatio) return bitmap

    val newWidth = if (bitmap.width > bitmap.height) {
        bitmap.width
    } else {
        (bitmap.height * targetRatio).toInt()
    }
    // The height comes from the width and targetRatio, so the new canvas always has targetRatio,
    // apart from integer truncation.
    val newHeight = (newWidth / targetRatio).toInt()

    // The new ARGB_8888 bitmap starts with transparent pixels, and those pixels form the
    // background around the centered image.
    return Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888).apply {
        val canvas = Canvas(this)
        val left = (newWidth - bitmap.width) / 2f
        val top = (newHeight - bitmap.height) / 2f
        canvas.drawBitmap(bitmap, left, top, null)
    }
}

/**
 * The search looks for the highest JPEG quality from 0 to 100 whose output is non-empty and fits
 * within maxSizeKb × 1024 bytes. It returns (-1, null) when even quality 0 is too large.
 */
private fun findOptimalCompression(bitmap: Bitmap, maxSizeKb: Int,): Pair<Int, ByteArray?> {
    var low = 0
    var high = 100
    var optimalQuality = -1
    var optimalData: ByteArray? = null

    // The binary search relies on output size growing with quality. It takes at most 7 rounds; for
    // example, if quality 50 fits and 75 does not, the next tries are 62, 56 and so on.
    while (low <= high) {
        val mid = (low + high) / 2
        val stream = ByteArrayOutputStream()
        // Each round compresses the full bitmap again at the middle quality into a new in-memory
        // stream.
        bitmap.compress(Bitmap.CompressFormat.JPEG, mid, stream)
        val currentSize = stream.toByteArray().size

        when {
            // With the default of 300 the limit is 307,200 bytes. A fit is remembered, and the
            // search then moves up to try a higher quality.
            currentSize <= maxSizeKb * 1024 && currentSize != 0 -> {
                optimalQuality = mid
                optimalData = stream.toByteArray()
                low = mid + 1
            }
            else -> high = mid - 1
        }
    }
    // The bytes returned are the ones from the last fitting quality, so the caller can write them
    // without compressing again.
    return optimalQuality to optimalData
}

/**
 * Only the three plain rotation tags are mapped; any other value, including the mirrored
 * orientations and a missing tag, gives 0.
 */
private fun getRotationDegreesFromExif(exif: ExifInterface): Float {
    return try {
        when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> 0f
        }
    } catch (e: Exception) {
        LogUtils.e("读取EXIF数据失败: ${e.message}")
        0f
    }
}

/**
 * The ExifInterface(path) constructor can throw when the file cannot be read, and in that case the
 * rotation is 0.
 */
private fun getRotationDegreesFromPath(path: String): Float {
    return try {
        getRotationDegreesFromExif(ExifInterface(path))
    } catch (e: Exception) {
        LogUtils.e("读取EXIF数据失败: ${e.message}")
        0f
    }
}

//删除保存的所有带temp的临时文件
fun deleteCacheTempFile(context: Context){
    // Scans the external Pictures files dir that saveAndCompressToFile writes to, for names
    // starting with "temp_". listFiles returns null when the dir is missing, and then nothing is
    // deleted.
    context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.listFiles { _, name -> name.startsWith("temp_") }?.forEach {
        // The result of delete is ignored, so a file that cannot be removed is skipped without any
        // report.
        it.delete()
    }
}
