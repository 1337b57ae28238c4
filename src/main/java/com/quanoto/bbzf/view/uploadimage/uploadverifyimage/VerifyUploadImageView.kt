/*
 * Shows picked and previously uploaded images in a two-column grid that ends with an add tile, and
 * hands them off for upload. Tapping the add tile opens the album picker under
 * ACTIVITY_REQUEST_SELECT_PHOTO. Picked paths come back through onActivityResult and, like URLs
 * given to setImages, are inserted at the front of the images list before the adapter is
 * refreshed. startUpload sorts that list by type and either reports server URLs at once or goes
 * through UploadImageUtils, passing the outcome to the listener, which must be set first.
 */
package com.quanoto.bbzf.view.uploadimage.uploadverifyimage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.Toast

import com.quanoto.android.common.utils.DisplayUtils
import com.quanoto.bbzf.R
import com.quanoto.bbzf.utils.FormatUtils
import com.quanoto.bbzf.view.uploadimage.ImageBean
import com.quanoto.bbzf.view.uploadimage.UploadImageUtils
import com.yanzhenjie.album.Album

class VerifyUploadImageView : LinearLayout {

    private lateinit var mContext: Context
    private lateinit var inflater: LayoutInflater
    private lateinit var mBinding: View
    private lateinit var grImages: GridView
    private lateinit var adapter: ImageAdapter

    /**
     * Read from the first UploadImageView attribute or from setMaxSize. It counts the add tile, so
     * the picker stops opening once maxSize - 1 photos are present.
     */
    private var maxSize = Integer.MAX_VALUE
    private var onUploadImagesListener: OnUploadImagesListener? = null

    /**
     * Backing list for the grid. The add tile is appended once in init and new items go to index
     * 0, so the tile stays last.
     */
    private val images = ArrayList<ImageBean>()


    interface OnUploadImagesListener {
        /**
         * 上传完成
         *
         * @param result 上传完的图片, 服务地址
         */
        fun uploadComplete(result: List<String>)

        /**
         * 上传失败
         *
         * @param msg 错误信息
         */
        fun uploadError(msg: String)
    }

    /**
     * Collects every entry except the add tile, so local file paths and server URLs both appear.
     */
    private fun getImageUrl(): ArrayList<String> {
        val urls = ArrayList<String>()
        for (bean in images) {
            if (bean.type != IMAGE_TYPE_ICON) urls.add(bean.url)
        }
        return urls
    }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }


    private fun init(context: Context, attrs: AttributeSet?) {
        mContext = context
        if (attrs != null) {
            val mTyped = context.obtainStyledAttributes(attrs, R.styleable.UploadImageView)
            maxSize = mTyped.getInt(0, Integer.MAX_VALUE)

            mTyped.recycle()
        }

        inflater = LayoutInflater.from(context)
        mBinding = View.inflate(context, R.layout.view_upload_image, this)

        grImages = mBinding.findViewById<GridView>(R.id.gr_images)

        adapter = ImageAdapter(mContext)
        // Splits the width left over by two 150dp cells plus 17px each into three equal gaps, used
        // as outer margins and column spacing. At 1080px wide and 3x density, (1080 - 2*(450+17))
        // / 3 = 48. The value lives in the companion object, so each new instance overwrites it.
        // The context must be an Activity or this cast throws.
        margin = (DisplayUtils.getScreenWidth(context as Activity)- 2*(DisplayUtils.dp2px(context,150f)+17)) /3
        FormatUtils.Formatter.setViewMargins(grImages, margin, 0, margin, 0)
        grImages.horizontalSpacing = margin
        grImages.verticalSpacing = margin
        grImages.numColumns = 2
        grImages.adapter = adapter
        // Only the add tile reacts to taps; photo items ignore them.
        grImages.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                val bean = parent.adapter.getItem(position) as ImageBean
                if (bean != null) {
                    if (bean.type == IMAGE_TYPE_ICON) showActionSheet()
                }
            }
        }
        // position is used as the index into images, and the list is then handed back to the
        // adapter to redraw.
        adapter.setOnCclickAction(object : ImageAdapter.OnCclickAction {
            override fun onClickDelete(position: Int) {
                images.removeAt(position)
                adapter.setImages(images)
            }
        })
        images.add(ImageBean("", IMAGE_TYPE_ICON))
        adapter.setImages(images)
    }

    fun setMaxSize(maxSize: Int) {
        this.maxSize = maxSize
    }


    /**
     * @param urls 服务地址
     */
    fun setImages(urls: List<String>) {
        // Each URL goes to index 0, so the order flips: [a, b] becomes [b, a, tile].
        for (url in urls) this.images.add(0, ImageBean(url, IMAGE_TYPE_NET))
        adapter.setImages(images)
    }

    fun getImages(): List<ImageBean> {
        return this.images
    }

    /**
     * Only a successful result for the photo request is handled. Picked paths are marked local so
     * that startUpload will send them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
        when (requestCode) {
            ACTIVITY_REQUEST_SELECT_PHOTO -> if (resultCode == Activity.RESULT_OK) {
                val paths = Album.parseResult(data) as ArrayList<String>
                for (path in paths) {
                    images.add(0, ImageBean(path, IMAGE_TYPE_LOCAL))
                }
                adapter.setImages(images)
            }
        }
    }


    /**
     * Throws if no listener was set. Add tile entries fall into neither bucket and are skipped.
     */
    fun startUpload() {
        if (onUploadImagesListener == null) {
            throw NullPointerException("onUploadImagesListener is null")
        }
        val filePaths = ArrayList<String>()
        val serviceURLs = ArrayList<String>()
        for (bean in images) {
            if (bean.type == IMAGE_TYPE_LOCAL) {
                filePaths.add(bean.url)
            } else if (bean.type == IMAGE_TYPE_NET) {        //上传过的
                serviceURLs.add(bean.url)
            }
        }
        // With nothing local to send, the existing server URLs are reported at once, without a
        // network call.
        if (filePaths.size == 0) {
            onUploadImagesListener!!.uploadComplete(serviceURLs)
        } else {
            uploadImage(filePaths)
        }
    }

    fun setOnUploadImagesListener(onUploadImagesListener: OnUploadImagesListener) {
        this.onUploadImagesListener = onUploadImagesListener
    }

    /**
     * Hands over a copy of images, so later changes to the grid don't alter the list passed in. A
     * null error message reaches the listener as an empty string.
     */
    private fun uploadImage(filePaths: List<String>) {
        // UploadImageUtils sends the local files (filePaths) and answers with the addresses already on the server first.
        UploadImageUtils.getInstance()?.startUpload(mContext, ArrayList(images), object : UploadImageUtils.OnUploadImagesListener {
            override fun uploadComplete(result: MutableList<String>) {
                onUploadImagesListener?.uploadComplete(result)
            }

            override fun uploadError(msg: String?) {
                onUploadImagesListener?.uploadError(msg ?: "")
            }
        })
    }

    private fun showActionSheet() {

        // images.size includes the add tile. With maxSize 4 and three photos, limit is 4 - 4 = 0,
        // so the toast says at most 3 images; otherwise the album opens.
        val limit = maxSize - images.size
        if (limit == 0 || limit < 0) {
            Toast.makeText(mContext, "最多上传" + (maxSize - 1) + "张图片！", Toast.LENGTH_LONG).show()
        } else {
            val activity = getContext() as Activity
            val color = ContextCompat.getColor(activity, R.color.color_ffffff)
            val color1 = ContextCompat.getColor(activity, R.color.color_FF9800)
            val screenWidth = DisplayUtils.getScreenWidth(activity)
            val screenWidth1 = DisplayUtils.dp2px(activity, 301f)
            val screenWidth2 = DisplayUtils.dp2px(activity, 300f)
            Album.startAlbum(activity, null, ACTIVITY_REQUEST_SELECT_PHOTO, color, color1, screenWidth, screenWidth1, screenWidth2)
        }
    }


    companion object {
        val ACTIVITY_REQUEST_SELECT_PHOTO = 1002
        private var margin:Int = 0

        /**
         * 提示的图标
         */
        val IMAGE_TYPE_ICON = 1
        /**
         * 请求服务地址
         */
        val IMAGE_TYPE_NET = 2
        /**
         * 请求本地地址
         */
        val IMAGE_TYPE_LOCAL = 3
    }

}
