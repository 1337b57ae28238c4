/*
 * Uploads images and reports the outcome through OnUploadImagesListener, using one lazily created
 * shared instance. startUpload splits ImageBean entries into local paths and network URLs. With no
 * local paths it completes at once; otherwise compress shrinks the files with Luban on an io
 * thread and uploadImage posts them as multipart parts, placing the returned URLs after the
 * existing network URLs. uploadBase64 separately reads one file, sends it as a base64 data URI and
 * returns the server's picture name. The images field keeps the list from the latest startUpload
 * call and is read when the upload response arrives.
 */
package com.quanoto.bbzf.view.uploadimage

import android.content.Context
import android.util.Base64
import com.quanoto.android.common.utils.LogUtils
import com.quanoto.bbzf.api.scheduler.APIManager
import com.quanoto.bbzf.api.scheduler.CommonObserver
import com.quanoto.bbzf.api.scheduler.ErrorResponseBean
import com.quanoto.bbzf.base.BaseBean
import com.quanoto.bbzf.base.BaseContext
import com.quanoto.bbzf.extension.toast
import com.quanoto.bbzf.mvp.model.bean.Image
import com.quanoto.bbzf.mvp.model.bean.UploadImageResult
import com.quanoto.bbzf.utils.FormatUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.FormBody
import retrofit2.Response
import top.zibin.luban.Luban
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

class UploadImageUtils {
    /**
     * Size threshold handed to Luban's ignoreBy in doInBackground, so files under it are left
     * uncompressed; changing it affects every later compress call on the shared instance.
     */
    var imageSize = 512
    /**
     * Replaced by each startUpload call and read later in uploadImage's success callback, so a
     * second startUpload before the first response arrives changes which network URLs the first
     * result contains.
     */
    private var images = ArrayList<ImageBean>()
    companion object {
        @Volatile
        private var instance_: UploadImageUtils? = null

        // Double-checked locking: the volatile field lets the unsynchronized first check see a
        // fully built instance, and the second check inside the lock stops two threads from each
        // creating one. Once assigned, the value is never cleared, but the nullable return type
        // still makes callers handle null.
        fun getInstance(): UploadImageUtils? {
            if (instance_ == null) {
                synchronized(UploadImageUtils::class.java) {
                    if (instance_ == null) {
                        instance_ = UploadImageUtils()
                    }
                }
            }
            return instance_
        }
    }

    /**
     * Reads one local file, sends it base64-encoded as a form field, and passes a one-element list
     * holding the returned picName to uploadComplete.
     */
    fun uploadBase64(localUrl: String, onUploadImagesListener: OnUploadImagesListener) {
        var bytes: ByteArray? = null
        var base64Img = ""
        // An empty path is reported both as a toast and to the listener, and nothing is read or
        // sent.
        if (localUrl.isEmpty()) {
            BaseContext.getInstance().toast("获取本地图片失败")
            onUploadImagesListener.uploadError("获取本地图片失败")
            return
        }

        if (localUrl.isNotEmpty()) {
            try {
                // Because of subscribeOn(Schedulers.io()), this mapping runs off the main thread;
                // it reads the whole file into memory through a 1 MB buffer.
                Observable.just(localUrl).map { t ->
                    var result: ByteArray? = null
                    try {
                        val file = File(t)
                        val inputStream = FileInputStream(file)
                        val byteArrayOutputStream = ByteArrayOutputStream()
                        val buffer = ByteArray(1024*1024)
                        var len = 0
                        while (len != -1) {
                            len = inputStream.read(buffer)
                            if (len != -1) {
                                byteArrayOutputStream.write(buffer, 0, len)
                            } else {
                                break //标记 信息完成之后 就跳出 并 关闭流
                            }
                        }
                        inputStream.close()
                        byteArrayOutputStream.close()
                        result = byteArrayOutputStream.toByteArray()
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    // If opening or reading the file failed, result is still null and this throws
                    // NullPointerException, which sends control to the error consumer below
                    // instead of the success consumer.
                    result!!
                }.subscribeOn(Schedulers.io()).subscribe({
                    bytes = it
                    base64Img = Base64.encodeToString(bytes!!, Base64.NO_WRAP)
                    // The data URI always declares image/jpeg, whatever format the file has.
                    val data = "data:image/jpeg;base64,$base64Img"
                    val requestBody = FormBody.Builder().add("base64String", data).build()
                    APIManager.jyApi.base64Upload(requestBody)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : CommonObserver<BaseBean<Image>>() {
                                override fun onFail(errorResponseBean: BaseBean<Image>): Boolean {
                                    onUploadImagesListener.uploadError(errorResponseBean.message)
                                    return false
                                }

                                override fun onError(errorResponseBean: ErrorResponseBean): Boolean {
                                    // The error detail is preferred, with message as the fallback
                                    // when detail is null.
                                    var errorMsg = if(errorResponseBean.detail != null) errorResponseBean.detail else errorResponseBean.message
                                    onUploadImagesListener.uploadError(errorMsg)
                                    return false
                                }

                                override fun onSuccess(baseResult: BaseBean<Image>) {
                                    LogUtils.log("$baseResult")
                                    val s = ArrayList<String>()
                                    s.add(baseResult.data.picName)
                                    onUploadImagesListener.uploadComplete(s) }
                            })
                }, {
                    // This consumer runs on the io thread, so the listener call is posted to the
                    // main thread to keep every listener callback on the main thread.
                    AndroidSchedulers.mainThread().scheduleDirect { onUploadImagesListener.uploadError("获取本地图片失败") }
                })

            } catch (e: Exception) {
                // Catches only exceptions thrown while the chain is built and subscribed; failures
                // while reading the file go to the error consumer above.
                onUploadImagesListener.uploadError("获取本地图片失败")
            }
        }else{
            onUploadImagesListener.uploadError("获取本地图片失败")
            LogUtils.log("image路径为空%%")
        }

    }

    /**
     * An empty list throws NullPointerException to the caller instead of reaching the listener.
     */
    fun startUpload(mContext: Context, images: ArrayList<ImageBean>, onUploadImagesListener: OnUploadImagesListener) {
        if (images.size <= 0) {
            throw NullPointerException("imageList is null")
        }

        this.images = images
        val localImages = ArrayList<String>()
        val remoteImages = ArrayList<String>()
        images.forEach {
            // Entries whose type is neither local nor network are silently dropped from both
            // lists.
            if (it.type == UploadImageView.IMAGE_TYPE_LOCAL) {
                localImages.add(it.url)
            } else if (it.type == UploadImageView.IMAGE_TYPE_NET) {
                remoteImages.add(it.url)
            }
        }

        // For two network entries and no local ones, the listener immediately gets both URLs, and
        // nothing is compressed or uploaded.
        if (localImages.size == 0) {
            onUploadImagesListener.uploadComplete(remoteImages)
            return
        }

        compress(localImages, mContext, onUploadImagesListener)

    }

    interface OnUploadImagesListener {
        fun uploadComplete(result: MutableList<String>)
        fun uploadError(msg: String?)
    }

    /**
     * 使用Luban 压缩图片
     */
    private fun compress(localImages: List<String>, mContext: Context, onUploadImagesListener: OnUploadImagesListener) {
        //一个简单的异步操作
        Observable.create<Response<List<File>>> { w ->
            val result = doInBackground(localImages, mContext)
            // The compressed list is wrapped in a successful Response so onNext can read it with
            // body(); an exception thrown by doInBackground reaches onError instead.
            w.onNext(Response.success(result))
            w.onComplete()
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<List<File>>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(value: Response<List<File>>) {

                        val localImages = ArrayList<String>()

                        // map is used only to copy each compressed file's absolute path, in the
                        // order Luban returned the files.
                        value.body().map {
                            localImages.add(it.absolutePath)
                        }
                        // This runs on the main thread because of observeOn, so the upload request
                        // is subscribed from the main thread.
                        uploadImage(localImages, onUploadImagesListener)
                    }

                    // Compression failures are reported to the listener.
                    override fun onError(e: Throwable) {
                        onUploadImagesListener.uploadError(e.message)
                    }

                    override fun onComplete() {

                    }
                })
    }

    /**
     * 上传本地图片
     */
    private fun uploadImage(localImages: List<String>, onUploadImagesListener: OnUploadImagesListener?) {
        // The !! turns a null result from filesToParts into a NullPointerException here, before
        // any request is made.
        APIManager.jyApi.uploadFiles(FormatUtils.filesToParts(localImages)!!)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<BaseBean<UploadImageResult>>() {

                    override fun onSuccess(baseResult: BaseBean<UploadImageResult>) {
                        // A response with isSuccess false is still delivered through onSuccess, so
                        // its message is forwarded to the listener as an error here.
                        if (baseResult.isSuccess) {
                            val result = ArrayList<String>()

                            //找出网络地址,若本地地址已上传成功，则去除本地地址，留下网络地址，上传成功的网址添加在网址的后面
                            images.forEach {
                                if (it.type == UploadImageView.IMAGE_TYPE_NET) {
                                    result.add(it.url)
                                }
                            }

                            // For images [network A, local B, local C], the result is A followed
                            // by the URLs in data.urls, in the order the server lists them.
                            result.addAll(baseResult.data.urls)
                            onUploadImagesListener?.uploadComplete(result)
                        } else {
                            onUploadImagesListener?.uploadError(baseResult.message)
                        }
                    }

                    // Returning false from these callbacks leaves failure handling to
                    // CommonObserver; the listener is also told.
                    override fun onError(errorResponseBean: ErrorResponseBean): Boolean {
                        onUploadImagesListener?.uploadError(if (errorResponseBean.detail != null) errorResponseBean.detail else errorResponseBean.message)
                        return false
                    }

                    override fun onFail(errorResponseBean: BaseBean<UploadImageResult>): Boolean {
                        onUploadImagesListener?.uploadError(errorResponseBean.message)
                        return false
                    }
                })
    }

    //子线程
    private fun doInBackground(localImages: List<String>, context: Context): List<File> {
        // get() compresses synchronously and blocks, which is why compress only calls this from
        // inside Observable.create on the io scheduler.
        val files = Luban.with(context)
                .load(localImages)
                .ignoreBy(imageSize)
                .get()

        return files
    }

    private fun getImage(s: String) {


    }

}
