/*
 * Shows a list of image paths full screen, one per page of a ViewPager, with a title reading
 * current position over total. The caller passes the paths, the start index and a mode through the
 * intent. In any mode other than browse-only, a delete button removes the current image after
 * confirmation. The remaining list is then returned as the activity result under the same key used
 * for input, and the screen closes when none are left.
 */
package com.quanoto.bbzf.utils.largePic

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.quanoto.bbzf.R
import com.quanoto.bbzf.utils.DialogHelper
import com.quanoto.android.common.utils.ScreenUtils
import com.quanoto.bbzf.view.uploadimage.largePic.BigImageAdapter

class PictureEnlargeActivity : AppCompatActivity() {

    private var adapter: BigImageAdapter? = null
    private var ivBack: ImageView? = null
    private var tvTitle: TextView? = null
    private var rlTitle: RelativeLayout? = null
    private var ivDelete: ImageView? = null
    private var viewPager: ViewPager? = null
    private var llContainer: LinearLayout? = null
    /**
     * Zero-based page index to open on; defaults to 0 when the caller omits it.
     */
    private var startPage: Int = 0
    private var picPaths: MutableList<String>? = ArrayList()
    private var type: String = only_browse


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pic_enlarge)
        // The list from the intent replaces the initial empty list; deletions edit it and hand
        // it back as the result.
        picPaths = intent.getStringArrayListExtra(bundle_name_pics)
        startPage = intent.getIntExtra(bundle_name_startPage, 0)
        // The caller must always pass the type extra; if it is absent, getStringExtra yields null
        // and the !! throws during onCreate.
        type = intent.getStringExtra(bundle_name_type)!!
        rlTitle = findViewById<RelativeLayout>(R.id.rl_ti)
        ivBack = findViewById(R.id.iv_back)
        tvTitle = findViewById(R.id.tv_title)
        ivDelete = findViewById(R.id.iv_delete)
        viewPager = findViewById(R.id.browser_viewpager)
        ScreenUtils.setStatusBar(this, Color.WHITE, false)
        rlTitle?.setPadding(20, ScreenUtils.getStatusBarHeight(this), 20, 0)

        ivBack!!.setOnClickListener { finish() }

        //删除照片
        ivDelete!!.setOnClickListener {
            val dialog = DialogHelper
                    .getInstance()!!.showConfirmDialog(this@PictureEnlargeActivity, "您确认要删除此照片吗?")
            dialog.setConfirm("删除") {
                // Skips deletion when the list is missing or already empty.
                if (picPaths != null && picPaths!!.size > 0) {
                    picPaths!!.removeAt(viewPager!!.currentItem)
                    // A fresh copy is set after every deletion, so the caller receives the list as
                    // it stood after the last one.
                    setResult(RESULT_OK, Intent().putStringArrayListExtra(bundle_name_pics, ArrayList(picPaths!!)))
                    if (picPaths!!.size == 0) {
                        // finish() does not stop this block, so the adapter and title below are
                        // still updated with the empty list.
                        finish()
                    }
                    adapter!!.setImages(picPaths)
                    // Uses the pager's index after the change plus one over the new count, e.g.
                    // index 1 with two images left shows "2/2".
                    tvTitle!!.setText("" + (viewPager!!.currentItem + 1) + "/" + picPaths!!.size)
                }
            }
            dialog.show()
        }
        adapter = BigImageAdapter(supportFragmentManager)
        viewPager!!.setAdapter(adapter)

        viewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {

            }

            // The title is refreshed on scroll-state changes rather than in onPageSelected; after
            // swiping from index 0 to 1 of four images it shows "2/4".
            override fun onPageScrollStateChanged(state: Int) {
                tvTitle!!.setText("" + (viewPager!!.currentItem + 1) + "/" + picPaths!!.size)
            }
        })
        // Only the exact browse-only value hides delete; "uploading" or any other string shows it.
        if (only_browse == type) {
            ivDelete!!.setVisibility(View.GONE)
        } else {
            ivDelete!!.setVisibility(View.VISIBLE)
        }
        adapter!!.setImages(picPaths)
        viewPager!!.setCurrentItem(startPage)
        // Built from startPage rather than the pager, e.g. startPage 0 with five images gives
        // "1/5".
        tvTitle!!.setText("" + (startPage + 1) + "/" + picPaths!!.size)
    }

    override fun onResume() {
        Log.e("onResume", "onResume")
        super.onResume()
    }

    companion object {
        /**
         * Intent keys; the paths key also carries the edited list back in the result.
         */
        val bundle_name_pics = "picPaths"
        val bundle_name_type = "type"
        val bundle_name_startPage = "startPage"
        /**仅能浏览状态*/
        val only_browse = "browseing"
        /**可上传删除等操作*/
        val uploading = "uploading"

    }
}
