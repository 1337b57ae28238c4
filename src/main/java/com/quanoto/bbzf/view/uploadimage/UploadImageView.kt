/*
 * Shows a grid of pictures ending in an add icon, lets the user pick local photos from an album,
 * view them full screen, delete them, and pass the list to an uploader. The images list is what
 * the grid displays. After each add or delete, isShouldAddImage keeps or drops the icon entry
 * against maxSize, then adapter.setImages redraws. Remote URLs go to the front through setImages,
 * album picks go before the trailing icon in onActivityResult, and deletions come from the
 * adapter's delete button or an EventBus event. Construction registers with EventBus, so ondestroy
 * must be called to unregister.
 */
package com.quanoto.bbzf.view.uploadimage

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
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.Constants
import com.quanoto.bbzf.base.EventBusCenter
import com.quanoto.bbzf.utils.DialogHelper
import com.quanoto.bbzf.utils.largePic.PictureEnlargeActivity
import com.quanoto.bbzf.view.uploadimage.uploadverifyimage.ImageAdapter
import com.yanzhenjie.album.Album
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *   desc:图片选择视图
 */
class UploadImageView : LinearLayout {

    private var mContext: Context? = null


    /*

    * 最多可选图片数

    * */

    private var maxSize :Int= Int.MAX_VALUE


    private var adapter: ImageAdapter? = null
    /**
     * Backing list for the grid; the add-icon entry sits at the end while fewer than maxSize real
     * images are held.
     */
    private var images = ArrayList<ImageBean>()
    private var mBinding: View? = null
    private var numColumns = 5

    private var inflater: LayoutInflater? = null
    private var grImages: GridView? = null

    //非默认icon的图片数量
    val imageCount: Int
        get() {
            var count = 0
            for (i in 0 until images.size) {
                val bean = images[i]
                if (bean.type != IMAGE_TYPE_ICON) {
                    count++
                }
            }
            return count
        }

    //非默认icon图片的url 集合
    private val imageUrl: ArrayList<String>
        get() {
            val url = ArrayList<String>()
            for (i in images.indices) {
                val bean = images[i]
                if (bean.type != IMAGE_TYPE_ICON) {
                    url.add(bean.url)
                }
            }
            return url
        }

    /**
     * Not read anywhere in this class.
     */
    var imageSize = 512

    constructor(context: Context) : super(context){
        init(context,null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        init(context,attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        init(context,attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        mContext = context
        if (attrs != null) {
            //获取自定义属性 (0：maxSize  1：numColumns)
            val a = context.obtainStyledAttributes(
                    attrs, R.styleable.UploadImageView)
            // Attributes are read by index, so index 0 must stay maxSize and index 1 numColumns in
            // the styleable.
            maxSize = a.getInt(0, Int.MAX_VALUE)
            numColumns = a.getInt(1, 5)
            a.recycle()
        }
        //初始化View
        inflater = LayoutInflater.from(context)

        // Inflating with this as root attaches the layout to the view and returns this, so
        // gr_images is looked up inside it.
        mBinding = inflater!!.inflate(R.layout.view_upload_image, this)
        EventBus.getDefault().register(this)

        grImages = mBinding!!.findViewById(R.id.gr_images)
        adapter = ImageAdapter(context)
        grImages!!.numColumns = numColumns
        grImages!!.adapter = adapter
        grImages!!.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            //根据不同类型做不同的动作
            val bean = parent.adapter.getItem(position)
            // Assuming the icon entry is present, size - 1 is the number of real images; e.g.
            // maxSize 3 with [a, b, icon] gives 2 < 3, so the album opens.
            if ((bean as ImageBean).type == IMAGE_TYPE_ICON) {
                //未达到上限时打开相册
                if (this@UploadImageView.images.size - 1 < maxSize) {
                    showActionSheet()
                } else {
                    Toast.makeText(context, "最多选择" + maxSize + "张图片", Toast.LENGTH_LONG).show()
                }
            } else {
                val intent = Intent(mContext, PictureEnlargeActivity::class.java)
                intent.putExtra(PictureEnlargeActivity.bundle_name_type, PictureEnlargeActivity.only_browse)
                // The start page is the grid position. It indexes imageUrl, which leaves out the
                // icon.
                intent.putExtra(PictureEnlargeActivity.bundle_name_startPage, position)
                intent.putStringArrayListExtra(PictureEnlargeActivity.bundle_name_pics, imageUrl)
                mContext!!.startActivity(intent)
            }
        }
        adapter!!.setOnCclickAction(object : ImageAdapter.OnCclickAction {
            override fun onClickDelete(position: Int) {
                val dialog = DialogHelper.instance!!.createConfirmDialog(this@UploadImageView.context, "您确认要删除此照片吗?")
                dialog.setConfirm("删除",View.OnClickListener{
                    // The image is removed only when the dialog is confirmed, and the icon is
                    // re-added before the adapter refreshes.
                    images!!.removeAt(position)
                    isShouldAddImage()
                    adapter!!.setImages(images)
                })

                dialog.show()

            }
        })

        //初始化时添加一个数据
        images.add(ImageBean("", IMAGE_TYPE_ICON))
        adapter!!.setImages(images)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventBusCenter<*>) {
        //删除照片
        if (event.evenCode == Constants.Tag.SURVEY_SCANNER_IMAGE_DELETE) {
            // The event data must be an Int grid position; any other type makes this cast throw.
            val position = event.data as Int
            images!!.removeAt(position)
            isShouldAddImage()
            adapter!!.setImages(images)
        }
    }

    fun setMaxSize(maxSize: Int) {
        this.maxSize = maxSize
    }

    /**
     * Each URL is inserted at index 0, so the URLs end up in reverse order at the front of the
     * list.
     */
    fun setImages(urls: List<String>) {
        //网络图片添加到前面
        for (bean in urls) {
            images.add(0, ImageBean(bean, IMAGE_TYPE_NET))
        }
        adapter!!.setImages(images)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        //选中本地图片
        if (resultCode == Activity.RESULT_OK && requestCode == ACTIVITY_REQUEST_SELECT_PHOTO) {
            // Handles only results whose request code matches the one showActionSheet passes to
            // the album.
            val result = Album.parseResult(data) as ArrayList<String>

            for (bean in result) {
                // Inserting at size - 1 places each path just before the last entry, normally the
                // add icon.
                images.add(images.size - 1, ImageBean(bean, IMAGE_TYPE_LOCAL))
            }
            isShouldAddImage()
            adapter!!.setImages(images)
        }

    }

    /*

    *  上传工具类回调处理

    * */

    fun startUpload() {
        // 调用图片上传操作  可以设置图片的监听回调
        UploadImageUtils.getInstance()?.startUpload(context,images,object : UploadImageUtils.OnUploadImagesListener{
            override fun uploadComplete(result: MutableList<String>) {
                onUploadImagesListener?.uploadComplete(result)
            }

            override fun uploadError(s: String?) {
                onUploadImagesListener?.uploadError(s)
            }
        })
    }

    /*

    *  回调的监听处理

    * */

    private var onUploadImagesListener: OnUploadImagesListener? = null
    fun setOnUploadImagesListener(onUploadImagesListener: OnUploadImagesListener) {
        this.onUploadImagesListener = onUploadImagesListener
    }

    interface OnUploadImagesListener {
        /**
         * 图片上传完成
         *
         * @param result
         */
        fun uploadComplete(result: List<String>)

        /**
         * 图片上传失败
         *
         * @param msg
         */
        fun uploadError(msg: String?)
    }


    private fun showActionSheet() {

        //选中本地图片, 可选数量为剩余数量
        Album.startAlbum(context as Activity, null, ACTIVITY_REQUEST_SELECT_PHOTO, maxSize - images.size + 1,
                ContextCompat.getColor(context, R.color.color_ffffff),
                ContextCompat.getColor(context, R.color.color_FF9800))

    }

    companion object {
        //1：默认icon   2：网络图片   3：本地图片
        val IMAGE_TYPE_ICON = 1
        val IMAGE_TYPE_NET = 2
        val IMAGE_TYPE_LOCAL = 3
        /**
         * Request code shared by showActionSheet and onActivityResult to recognise album results.
         */
        val ACTIVITY_REQUEST_SELECT_PHOTO = 1002
    }


    /*

    *  根据图片数量添加或移除默认icon

    * */
    private fun isShouldAddImage() {
        //未达到上限时保留一个默认icon
        if (images.size - 1 < maxSize) {

            // contains and remove rely on ImageBean equality matching a freshly built icon bean.
            // That check keeps at most one icon in the list.
            if (!images.contains(ImageBean("", IMAGE_TYPE_ICON))) {
                images.add(ImageBean("", IMAGE_TYPE_ICON))
            }

        }else{

            images.remove(ImageBean("", IMAGE_TYPE_ICON))
        }

    }

    /*

    * 销毁

    * */

    fun ondestroy(){
        // Undoes the registration made in init. Without it, EventBus keeps a reference to this
        // view.
        EventBus.getDefault().unregister(this)
    }
}
