/*
 * Shows a titled five-step rating row. The constructor inflates R.layout.view_score, binds the
 * title, five CheckBoxes and a description TextView, then sets the title. A tap on a level
 * container goes through onClick to setCurrentScore. That method checks every box up to the tapped
 * level, or clears them all when the tapped level is already current. It stores the level in
 * currentIndex, reports the outcome to the SelectChangedCallback and refreshes the description.
 * getCommitScore returns currentIndex, with 0 meaning nothing is chosen.
 */
package com.quanoto.bbzf.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanoto.bbzf.R;
import com.quanoto.bbzf.util.UIUtils;

public class ScoreView extends FrameLayout{

    private Context context;
    @BindView(R.id.view_score_title)
    TextView titleTv;
    @BindView(R.id.view_score_level_1)
    CheckBox level1;
    @BindView(R.id.view_score_level_2)
    CheckBox level2;
    @BindView(R.id.view_score_level_3)
    CheckBox level3;
    @BindView(R.id.view_score_level_4)
    CheckBox level4;
    @BindView(R.id.view_score_level_5)
    CheckBox level5;
    @BindView(R.id.view_score_level_desc)
    TextView descTv;
    /**
     * Selected level: 0 when none, otherwise 1 to 5. It is both the submitted score and the key
     * for the description text.
     */
    private int currentIndex;
    private String title;

    /**
     * Called with true when a level becomes selected and with false when a tap clears the
     * selection; there is no null check, so it must be set before any tap.
     */
    private SelectChangedCallback selectChangedCallback;

    @OnClick({R.id.view_score_level_ll_1,R.id.view_score_level_ll_2,R.id.view_score_level_ll_3,
            R.id.view_score_level_ll_4,R.id.view_score_level_ll_5})
    public void onClick(View view) {
        // Maps each container id to its level as a string; any other id is ignored.
        switch(view.getId()){
            case R.id.view_score_level_ll_1:
                setCurrentScore("1");
                break;
            case R.id.view_score_level_ll_2:
                setCurrentScore("2");
                break;
            case R.id.view_score_level_ll_3:
                setCurrentScore("3");
                break;
            case R.id.view_score_level_ll_4:
                setCurrentScore("4");
                break;
            case R.id.view_score_level_ll_5:
                setCurrentScore("5");
                break;
        }
    }

    /**
     * 设置状态
     * @param currentScore
     */
    public void setCurrentScore(String currentScore) {
        // A tap selects level n unless box n is checked and n is already current. Example: with
        // currentIndex 3, tapping level 3 clears everything, sets the index to 0 and reports
        // false. Tapping level 2 instead checks boxes 1 and 2, unchecks 3 to 5, sets the index to
        // 2 and reports true.
        if("1".equals(currentScore)){
            if(!level1.isChecked()||(level1.isChecked()&&currentIndex!=1)){
                level1.setChecked(true);
                level2.setChecked(false);
                level3.setChecked(false);
                level4.setChecked(false);
                level5.setChecked(false);
                currentIndex = 1;
                selectChangedCallback.isSelected(true);
            }else{
                allChecked(false);
                currentIndex = 0;
                selectChangedCallback.isSelected(false);
            }
        }else if("2".equals(currentScore)){
            if(!level2.isChecked()||(level2.isChecked()&&currentIndex!=2)){
                level1.setChecked(true);
                level2.setChecked(true);
                level3.setChecked(false);
                level4.setChecked(false);
                level5.setChecked(false);
                currentIndex = 2;
                selectChangedCallback.isSelected(true);
            }else{
                allChecked(false);
                currentIndex = 0;
                selectChangedCallback.isSelected(false);
            }
        }else if("3".equals(currentScore)){
            if(!level3.isChecked()||(level3.isChecked()&&currentIndex!=3)){
                level1.setChecked(true);
                level2.setChecked(true);
                level3.setChecked(true);
                level4.setChecked(false);
                level5.setChecked(false);
                currentIndex = 3;
                selectChangedCallback.isSelected(true);
            }else{
                allChecked(false);
                currentIndex = 0;
                selectChangedCallback.isSelected(false);
            }
        }else if("4".equals(currentScore)){
            if(!level4.isChecked()||(level4.isChecked()&&currentIndex!=4)){
                level1.setChecked(true);
                level2.setChecked(true);
                level3.setChecked(true);
                level4.setChecked(true);
                level5.setChecked(false);
                currentIndex = 4;
                selectChangedCallback.isSelected(true);
            }else{
                allChecked(false);
                currentIndex = 0;
                selectChangedCallback.isSelected(false);
            }
        }else if("5".equals(currentScore)){
            if(!level5.isChecked()||(level5.isChecked()&&currentIndex!=5)){
                // For level 5, checking every box is the same as checking boxes 1 to 5.
                allChecked(true);
                currentIndex = 5;
                selectChangedCallback.isSelected(true);
            }else{
                allChecked(false);
                currentIndex = 0;
                selectChangedCallback.isSelected(false);
            }
        }
        // This runs for every input; for a string other than "1" to "5", nothing above changes and
        // the description is simply shown again for the current index.
        setDesc();
    }

    /**
     * 设置提示文字
     */
    private void setDesc() {
        // Index 0 shows a prompt to choose, and 1 to 5 show that number as a score label; any
        // other value leaves the text unchanged.
        if(currentIndex == 0){
            descTv.setText("请选择");
        }else if(currentIndex == 1){
            descTv.setText("1分");
        }else if(currentIndex == 2){
            descTv.setText("2分");
        }else if(currentIndex == 3){
            descTv.setText("3分");
        }else if(currentIndex == 4){
            descTv.setText("4分");
        }else if(currentIndex == 5){
            descTv.setText("5分");
        }
    }

    /**
     * 获取评分  返回0为未选择
     * @return
     */
    public int getCommitScore() {
        // This is the same value setCurrentScore keeps; the caller must treat 0 as no choice.
        return currentIndex;
    }

    /**
     * 子控件设置样式
     * @param isChecked
     */
    private void allChecked(boolean isChecked) {
        // Serves both to fill all five boxes for level 5 and to clear them on a repeated tap.
        level1.setChecked(isChecked);
        level2.setChecked(isChecked);
        level3.setChecked(isChecked);
        level4.setChecked(isChecked);
        level5.setChecked(isChecked);
    }

    /**
     * The title and callback are stored before init runs, because init writes the title and later
     * taps rely on the callback.
     */
    public ScoreView(Context context,String title,SelectChangedCallback selectChangedCallback) {
        super(context);
        this.context = context;
        this.title = title;
        this.selectChangedCallback = selectChangedCallback;
        init(context);
    }

    private void init(Context context) {
        // The layout is inflated without a parent, so its size comes from addView: -1 is
        // MATCH_PARENT width and -2 is WRAP_CONTENT height.
        View view = UIUtils.getLayoutInflater(context).inflate(R.layout.view_score, null, false);
        addView(view,-1,-2);
        // Binding must follow addView, since the lookups search this view's children; titleTv is
        // null until then.
        ButterKnife.bind(this);
        titleTv.setText(title);
    }

    /**
     * 评分是否选择接口
     */
    public static interface SelectChangedCallback{
        /**
         * The argument is true when a level has just been selected and false when the selection
         * was cleared.
         */
        public abstract void isSelected(boolean isSelected);
    }

}
