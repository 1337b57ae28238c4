/*
 * An activity that plays one video in videoFrameLayout, using settings passed as intent extras.
 * newInstance puts the path, media type, decode type, start position and autoplay flag into the
 * intent. initViewsAndEvents reads them, hands them to the view, wires the listeners and calls
 * initPlayer. initPlayer either shows the no-network layout or builds and starts the player.
 * Lifecycle and back-press events go to the view before the superclass, and playback completion or
 * error closes the screen.
 */
package com.quanoto.bbzf.ui.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import android.view.WindowManager
import com.quanoto.android.common.utils.NetworkUtils
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseActivity
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.base.IBaseView
import com.quanoto.bbzf.neliveplayer.media.NEVideoView
import com.netease.neliveplayer.sdk.NELivePlayer
import kotlinx.android.synthetic.main.activity_video_player1.*

/**
 * Desc: 播放的控制间
 */

class VideoPlayerActivity1 : BaseActivity<IBaseView, BasePresenter<IBaseView>>() {
    // Filled from the launching intent in initViewsAndEvents; getStringExtra leaves these null
    // when an extra is absent.
    private var videoPath: String? = null
    private var decodeType: String? = null
    private var mediaType: String? = null
    private var seekTo = 0L
    private var autoplay: Boolean? = false
    override fun isRegistEventBus(): Boolean = false
    override fun getLayoutId(): Int = R.layout.activity_video_player1

    override fun getPresenter(): BasePresenter<IBaseView> = BasePresenter()

    override fun getRootView(): IBaseView = this

    override fun isNeedLec(): View? = null

    override fun initViewsAndEvents() {
        statusBarDark(R.color.white, false)
        //常亮的设定
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mediaType = intent.getStringExtra("media_type")
        decodeType = intent.getStringExtra("decode_type")
        videoPath = intent.getStringExtra("videoPath")
        // Start position from the intent, 0 when no "seekTo" extra was set.
        seekTo = intent.getLongExtra("seekTo", 0)
        autoplay = intent.getBooleanExtra("autoplay", false)
        videoFrameLayout.mMediaType = mediaType//视频格式
        videoFrameLayout.mDecodeType = decodeType//视频解码方式
        videoFrameLayout.seekTo = seekTo
        videoFrameLayout.mVideoPath = videoPath
        videoFrameLayout.autoplay = true
        // Both this view and the error layout's retry listener rerun initPlayer, so playback can
        // start again once the network is back.
        printLogNow.setOnClickListener {
            initPlayer()
        }
        setErrorClickListner(View.OnClickListener {
            initPlayer()
        })
        videoFrameLayout.setOnPlayListener(object : NEVideoView.OnPlayCourseListener {
            override fun onInfo(player: NELivePlayer?, time: Long): Boolean {
                // Shows the controller that initPlayer hid, once the player reports info.
                videoFrameLayout.mMediaController?.visibility = View.VISIBLE
                return false
            }

            // Completion and error both go through onBackPressed, which tells the view first and
            // then lets the superclass finish the activity.
            override fun onCompletion(player: NELivePlayer) {
                onBackPressed()
            }

            override fun onError(player: NELivePlayer, error: String) {
                onBackPressed()
            }
        })
        videoFrameLayout.setScaleOnclickListerner(View.OnClickListener {
            // Toggles orientation: landscape switches to portrait, and any other orientation
            // switches to landscape.
            requestedOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        })
        initPlayer()
    }

    private fun initPlayer() {
        //如果没有网络，点击重新获取
        if (!NetworkUtils.isNetworkAvailable(this)) {
            llEmpty.visibility = View.VISIBLE
        } else {
            llEmpty.visibility = View.GONE
            videoFrameLayout.init().start()
        }
        // Runs on both branches, so the controller stays hidden until onInfo fires.
        videoFrameLayout.mMediaController?.visibility = View.GONE
    }


    override fun onResume() {
        videoFrameLayout.onResume()
        super.onResume()
    }

    override fun onStop() {
        videoFrameLayout.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        // Detaches this activity's listener before the view is torn down.
        videoFrameLayout.setOnPlayListener(null)
        videoFrameLayout.onDestroy()
        super.onDestroy()
    }


    override fun onBackPressed() {
        videoFrameLayout.onBackPressed()
        super.onBackPressed()
    }

    companion object {
        /**
         * Defaults give on-demand media, software decoding, a start at 0 and autoplay off.
         */
        fun newInstance(context: Context, mVideoPath: String, media_type: String = "videoondemand", decode_type: String = "software"
                        , seekTo: Long = 0, autoplay: Boolean = false) {
            val intent = Intent(context, VideoPlayerActivity1::class.java)
            intent.putExtra("videoPath", mVideoPath)//视频路径
            intent.putExtra("media_type", media_type)//直播和点播
            intent.putExtra("decode_type", decode_type)//软硬解码
            intent.putExtra("seekTo", seekTo)//指定文件起播位置
            intent.putExtra("seekTo", seekTo)
            intent.putExtra("autoplay", autoplay)//自动起播
            context.startActivity(intent)
        }
    }

}
