/*
 * Hosts an NEVideoView, its NEMediaController and a buffering indicator found among the inflated
 * children, and forwards playback setup and lifecycle events to them. Both constructors register
 * phone-call and screen-state observers, and onDestroy unregisters them. Callers set mVideoPath,
 * mMediaType, mDecodeType, autoplay and seekTo, then call init() and start(). init also asks for
 * storage, camera and phone-state permissions, and onRequestPermissionsResult reruns init once
 * they are granted. The host must relay onResume, onStop, onDestroy and onBackPressed; the flags
 * mBackPressed, isBackground and isScreenOff decide which background transitions reach the player.
 */
package com.quanoto.bbzf.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.quanoto.bbzf.R
import com.quanoto.bbzf.neliveplayer.media.NEMediaController
import com.quanoto.bbzf.neliveplayer.media.NEVideoView
import com.quanoto.bbzf.neliveplayer.receiver.NEPhoneCallStateObserver
import com.quanoto.bbzf.neliveplayer.receiver.NEScreenStateObserver
import com.quanoto.bbzf.neliveplayer.receiver.Observer
import com.quanoto.bbzf.utils.permission.PermissionHelper

class VideoFrameLayout : FrameLayout {
    private var video_view: NEVideoView? = null
    var mMediaController: NEMediaController? = null
    var buffering_prompt: View? = null
    var videoPlayerExit: View? = null
    /**
     * Set by the exit button or onBackPressed and never cleared, so once the user leaves, onResume
     * and onStop stop moving the player in or out of background.
     */
    private var mBackPressed: Boolean = false

    // 播放相关参数
    var mVideoPath: String? = null
    /**
     * Only "hardware" and "software" change mHardware in init; any other string leaves mHardware
     * at its previous value.
     */
    var mDecodeType: String? = "software"
    var mMediaType: String? = "videoondemand"
    /**
     * With the default mDecodeType of "software", init overwrites this to false, so the true
     * default only survives an unrecognised decode type.
     */
    var mHardware: Boolean = true
    var seekTo: Long = 0

    /**
     * Nullable, but init dereferences it with !!, so it must not be null when init runs.
     */
    var autoplay: Boolean? = false

    private val mEnableBackgroundPlay: Boolean = true

    /**
     * Set by onStop and cleared by onResume; the screen observer reads it so a screen-off does not
     * enter background a second time.
     */
    private var isBackground: Boolean = false
    private var isScreenOff: Boolean = false
    private var mScreenStateObserver: NEScreenStateObserver? = null
    internal var localPhoneObserver: Observer<Int> = object : com.quanoto.bbzf.neliveplayer.receiver.Observer<Int> {
        override fun onEvent(integer: Int?) {
            // Code 0 is handled as a call starting and 1 as a call ending; null and any other
            // value are ignored.
            if (integer != null && integer == 0) {
                if (video_view != null) {
                    video_view!!.onPhoneCallStart()
                }
            } else if (integer != null && integer == 1) {
                if (video_view != null) {
                    video_view!!.onPhoneCallEnd()
                }
            }
        }
    }
    internal var screenStateObserver: Observer<NEScreenStateObserver.ScreenStateEnum> = object : Observer<NEScreenStateObserver.ScreenStateEnum> {
        override fun onEvent(sse: NEScreenStateObserver.ScreenStateEnum?) {
            if (sse == NEScreenStateObserver.ScreenStateEnum.SCREEN_ON) {
                // Only exits background if this observer saw the screen go off, so a screen-on
                // without a prior screen-off does nothing.
                if (isScreenOff) {
                    if (video_view != null) {
                        video_view!!.exitBackground()
                    }
                }

                isScreenOff = false
            } else if (sse == NEScreenStateObserver.ScreenStateEnum.SCREEN_OFF) {
                isScreenOff = true
                // Trace: the screen goes off, then the activity stops. SCREEN_OFF enters
                // background because isBackground is false, and onStop then skips because
                // isScreenOff is true. SCREEN_ON exits background, and onResume finds isBackground
                // false and does nothing.
                if (!isBackground) {
                    if (video_view != null) {
                        video_view!!.enterBackground()
                    }
                }
            }
        }
    }

    private val BASIC_PERMISSIONS = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE)

    /**
     * Passed to PermissionHelper and matched again in onRequestPermissionsResult to recognise this
     * view's request.
     */
    private val BASIC_PERMISSION_REQUEST_CODE = 112

    /**
     * Both constructors call initView, so the observers are registered whether the view is built
     * in code or inflated.
     */
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Children are looked up by id only after inflation; a missing id leaves the field null,
        // and the null checks later skip that part.
        video_view = findViewById(R.id.video_view) as NEVideoView?
        mMediaController = findViewById(R.id.media_controller) as NEMediaController?
        buffering_prompt = findViewById(R.id.buffering_prompt)
        // The exit button lives inside the media controller; tapping it finishes the hosting
        // context, which must be an Activity.
        videoPlayerExit = mMediaController?.findViewById(R.id.video_player_exit)
        if (videoPlayerExit != null) {
            videoPlayerExit?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    mBackPressed = true
                    (context as Activity).finish()
                }
            })
        }
    }

    fun initView() {
        // Paired with the unregister calls in onDestroy; each instance creates its own screen
        // observer.
        NEPhoneCallStateObserver.getInstance().observeCallState(localPhoneObserver, true)
        mScreenStateObserver = NEScreenStateObserver(context)
        mScreenStateObserver!!.observeScreenState(screenStateObserver, true)
    }

    fun init(): VideoFrameLayout {
        // The permission result is not used, so setup continues even while the request is pending;
        // context must be an Activity for this cast.
        isVideoPermission(context as Activity)
        // Local audio forces software decoding, so mHardware ends up false whatever mDecodeType
        // was set to.
        if (mMediaType == "localaudio") {
            mDecodeType = "software"
        }
        if (mDecodeType == "hardware") {
            mHardware = true
        } else if (mDecodeType == "software") {
            mHardware = false
        }
        if (video_view != null) {
            video_view!!.setAutoplay(autoplay!!)
        }
        if (video_view != null) {
            // Live streams get buffer strategy 1 and every other media type gets 3.
            if (mMediaType == "livestream") {
                // 设置buffer策略
                video_view!!.setBufferStrategy(1)
            } else {
                video_view!!.setBufferStrategy(3)
            }
            video_view!!.setMediaController(mMediaController)
            video_view!!.setBufferingIndicator(buffering_prompt)

            video_view!!.setMediaType(mMediaType) // 设置点播(videoondemand)或直播（livestream）
            video_view!!.setHardwareDecoder(mHardware) // 设置是否使用硬件解码
            video_view!!.setEnableBackgroundPlay(mEnableBackgroundPlay) // 设置后台是否继续播放
            // The path is set before seekTo, so the seek position applies to this source.
            video_view!!.setVideoPath(mVideoPath) // 设置播放路径
            video_view!!.seekTo(seekTo)
            video_view!!.requestFocus()
        }
      return this
    }

    fun start(): VideoFrameLayout {
        if (video_view != null) {
            // The controller is hidden after starting, so playback begins without the overlay.
            video_view!!.start()
        }
        hideController()
        return this
    }


    fun showController(i: Int = 0): VideoFrameLayout {
        // The value is passed straight to the controller's show; the default is 0.
        mMediaController?.show(i)
        return this
    }

    fun hideController(): VideoFrameLayout {
        mMediaController?.hide()
        return this
    }

    fun pause(): VideoFrameLayout {
        if (video_view != null) {
            video_view!!.pause()
        }
        return this
    }


    /**
     * Brings the view out of the background that onStop sent it to, and clears the flag set there.
     */
    fun onResume() {
        // 从后台返回
        if (!mBackPressed) {
            if (!isScreenOff) {
                if (isBackground) {
                    if (video_view != null) {
                        video_view!!.exitBackground()
                    }
                    isBackground = false
                }
            }
        }
    }

    /**
     * Skipped while the screen is off, because the screen observer has already sent the player to
     * background.
     */
    fun onStop() {
        if (!mBackPressed) {
            if (!isScreenOff) {
                if (video_view != null) {
                    video_view!!.enterBackground()
                }
                isBackground = true
            }
        }
    }

    fun onDestroy() {
        // Releases the controller, then the player, then unregisters both observers. It must run
        // only once, because the screen observer is dereferenced with !! and then set to null.
        mMediaController?.destroy()
        if (video_view != null) {
            video_view!!.release()
        }
        NEPhoneCallStateObserver.getInstance().observeCallState(localPhoneObserver, false)
        mScreenStateObserver!!.observeScreenState(screenStateObserver, false)
        mScreenStateObserver = null
    }

    fun onBackPressed() {
        mBackPressed = true
    }

    fun setShareOnclickListerner(l: View.OnClickListener) {
        mMediaController?.setShareClickListener(l)
    }

    fun setScaleOnclickListerner(l: View.OnClickListener) {
        mMediaController?.setScaleClickListener(l)
    }

    fun getDuration(): Long {
        // The view's duration is cast to Int before being widened to Long.
        return (video_view?.getDuration() as Int).toLong()
    }

    fun setOnPlayListener(listener: NEVideoView.OnPlayCourseListener?) {
        video_view?.setOnPlayListener(listener)
    }


    /****************************
     * 动态权限申请相关       *
     */

    /**
     * 校验权限
     *
     * @param activity 页面
     * @return 权限	true/false
     */
    private fun isVideoPermission(activity: Activity): Boolean {
        // Runtime permission checks apply only from API 23; on older versions the method returns
        // true at once.
        if (Build.VERSION.SDK_INT >= 23) {
            val w1 = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            val w2 = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
            val w21 = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)
            if (!isPass(arrayOf(w1, w2, w21))) {
                PermissionHelper.PermissionBuilder.from(activity)
                        .requestCode(BASIC_PERMISSION_REQUEST_CODE)
                        .permissions(*BASIC_PERMISSIONS).request()
                return false
            }
        }
        return true
    }

    /**
     * 校验权限
     *
     * @param fragment fragment
     * @return 权限	true/false
     */
    private fun isVideoPermission(fragment: Fragment): Boolean {
        if (Build.VERSION.SDK_INT >= 23) {
            // Checks permissions against the view's own context but routes the request through the
            // fragment.
            val w1 = ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            val w2 = ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
            val w21 = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)

            if (!isPass(arrayOf(w1, w2, w21))) {
                PermissionHelper.PermissionBuilder.from(fragment)
                        .requestCode(BASIC_PERMISSION_REQUEST_CODE)
                        .permissions(*BASIC_PERMISSIONS).request()
                return false
            }
        }
        return true
    }

    /**
     * 校验是否授予了所有的权限
     *
     * @param w 权限数组
     * @return 所有权限是否全部授予 true/false
     */
    private fun isPass(w: Array<Int>): Boolean {
        // 0 equals PackageManager.PERMISSION_GRANTED, so this is true only when every entry is 0.
        // For example, [0, 0, -1] gives false, and an empty array gives true.
        return w.none { it != 0 }
    }


    /**
     * 权限回调
     *
     * @param requestCode  requestCode
     * @param permissions  permissions
     * @param grantResults grantResults
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == BASIC_PERMISSION_REQUEST_CODE) {
            // Any result other than granted blocks the rerun. An empty grantResults array passes
            // this check and calls init again.
            if (grantResults.none { it != PackageManager.PERMISSION_GRANTED }) {
                init()
            }
        }
    }

}
