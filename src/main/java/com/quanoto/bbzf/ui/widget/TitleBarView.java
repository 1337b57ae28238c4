/*
 * Provides a title bar built from R.layout.view_titlebar. Every constructor inflates the layout
 * and binds its views, then hides the right button. When the context is an Activity, the left
 * button is set to finish that Activity. The public setters change the title, icons, visibility
 * and click listeners of the left and right buttons and the right-hand text. A setter that assigns
 * a listener replaces any earlier one, including the default finish handler on the left button.
 */
package com.quanoto.bbzf.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanoto.bbzf.R;
import com.quanoto.bbzf.util.UIUtils;

public class TitleBarView extends FrameLayout{

    @BindView(R.id.comm_title_bar_rl)
    RelativeLayout rl;
    @BindView(R.id.comm_title_bar_left_bt)
    View leftBt;
    @BindView(R.id.comm_title_bar_right_bt)
    View rightBt;
    @BindView(R.id.comm_title_bar_left_iv)
    ImageView leftIv;
    @BindView(R.id.comm_title_bar_right_iv)
    ImageView rightIv;
    @BindView(R.id.comm_title_bar_tv)
    TextView titleTv;
    @BindView(R.id.comm_title_bar_right_tv)
    TextView rightTv;

    public TitleBarView(Context context) {
        super(context);
        init(context);
    }

    /**
     * 设置背景颜色
     */
    public void setBgColor(){
        // Colors only the inner RelativeLayout, not this FrameLayout itself.
        rl.setBackgroundColor(getResources().getColor(R.color.f00baff));//设置蓝色背景
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
         // With no parent given, the layout params come from addView: -1 is MATCH_PARENT width and
         // -2 is WRAP_CONTENT height.
         View view = UIUtils.getLayoutInflater(context).inflate(R.layout.view_titlebar,null,false);
        addView(view,-1,-2);
        // Binding must follow addView so the ids are found among this view's children.
        ButterKnife.bind(this);
        // INVISIBLE keeps the button's space in the bar, unlike GONE; setRightBtn makes it visible
        // again.
        rightBt.setVisibility(INVISIBLE);
        // Only an Activity context gets the default back action; otherwise the left button has no
        // listener until a setter supplies one.
        if(context instanceof Activity){
            final Activity activity = (Activity) context;
            leftBt.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
    }

    /**
     * Works on the right-hand text alone; the right button's visibility is not changed.
     */
    public void setRightText(String rightText,OnClickListener onClickListener){
        rightTv.setText(rightText);
        rightTv.setOnClickListener(onClickListener);
        rightTv.setVisibility(VISIBLE);

    }

    /**
     * 设置左侧按钮样式
     * @param res
     * @param onClickListener
     */
    public void setLeftBtn(int res,OnClickListener onClickListener){
        leftIv.setImageResource(res);
        // This replaces the default finish listener set in init.
        leftBt.setOnClickListener(onClickListener);
    }
    /**
     * 设置左侧按钮点击事件
     * @param onClickListener
     */
    public void setLeftBtnClickListener(OnClickListener onClickListener) {
        leftBt.setOnClickListener(onClickListener);
    }

    /**
     * 设置右侧按钮
     * @param res
     * @param onClickListener
     */
    public void setRightBtn(int res,OnClickListener onClickListener){
        // The button is made visible first because init leaves it INVISIBLE.
        setRightBtnVisibility(VISIBLE);
        rightIv.setImageResource(res);
        rightBt.setOnClickListener(onClickListener);
    }

    /**
     * 设置右侧按钮图标
     * @param res
     */
    public void setRightBtnImage(int res){
        // Changes only the icon, so the button stays invisible until setRightBtn or
        // setRightBtnVisibility shows it.
        rightIv.setImageResource(res);
    }

    /**
     * 左侧按钮是否显示,8--GONE 0--VISIBLE 4--INVISIBLE
     * @param visibility
     */
    public void setLeftBtnVisibility(int visibility){
        // The value goes straight to View.setVisibility, whose constants are VISIBLE 0, INVISIBLE
        // 4 and GONE 8.
        leftBt.setVisibility(visibility);
    }

    /**
     * 右侧按钮是否显示，8--GONE 0--VISIBLE 4--INVISIBLE
     * @param visibility
     */
    public void setRightBtnVisibility(int visibility){
        rightBt.setVisibility(visibility);
    }

    /**
     * 设置标题
     * @param string
     */
    public void setTitle(String string){
        titleTv.setText(string);
    }

}
