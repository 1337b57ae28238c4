/*
 * Shows one evaluation item as a title and five tappable star levels, and tracks the chosen level
 * in currentIndex. A tap on a level container goes through onClick to setCurrentScore, which
 * checks that level and every level below it, or clears them all when the same level is tapped
 * again. It then tells ScoreView.SelectChangedCallback whether a score is set. getCommitString and
 * isSelected read only currentIndex, so the checkbox states serve only for display.
 */
package com.quanoto.bbzf.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanoto.bbzf.R;
import com.quanoto.bbzf.ui.main.common.bean.CodeData;
import com.quanoto.bbzf.util.UIUtils;

public class ClientEvaluationView extends FrameLayout{
    private Context context;
    private CodeData codeData;
    /**
     * 0 means no score. setCurrentScore keeps this equal to the highest checked level, from 1 to
     * 5.
     */
    private int currentIndex;
    private ScoreView.SelectChangedCallback selectChangedCallback;

    @BindView(R.id.view_score_title)
    TextView titleTv;
    @BindView(R.id.view_score_level_ll_1)
    View view_score_level_ll_1;
    @BindView(R.id.view_score_level_ll_2)
    View view_score_level_ll_2;
    @BindView(R.id.view_score_level_ll_3)
    View view_score_level_ll_3;
    @BindView(R.id.view_score_level_ll_4)
    View view_score_level_ll_4;
    @BindView(R.id.view_score_level_ll_5)
    View view_score_level_ll_5;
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

    @OnClick({R.id.view_score_level_ll_1,R.id.view_score_level_ll_2,R.id.view_score_level_ll_3
            ,R.id.view_score_level_ll_4,R.id.view_score_level_ll_5})
    public void onClick(View view){
        switch (view.getId()){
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
     * Only the containers change; setCurrentScore still works when called from code while they are
     * disabled.
     */
    public void setEnable(boolean b){
        view_score_level_ll_1.setEnabled(b);
        view_score_level_ll_2.setEnabled(b);
        view_score_level_ll_3.setEnabled(b);
        view_score_level_ll_4.setEnabled(b);
        view_score_level_ll_5.setEnabled(b);
    }

    /**
     * Tapping the level already set clears the score. With currentIndex 3, tapping 3 again
     * unchecks all five boxes, sets currentIndex to 0 and calls back false; tapping 4 instead
     * checks levels 1 to 4, sets 4 and calls back true. Any string other than "1" to "5" changes
     * nothing and sends no callback. Calling this twice with the same value to restore a saved
     * score leaves the score cleared.
     */
    public void setCurrentScore(String star){
        if("1".equals(star)){
            if(level1.isChecked()&&currentIndex==1){
                allChecked(false);
                currentIndex=0;
                selectChangedCallback.isSelected(false);
            }else{
                level1.setChecked(true);
                level2.setChecked(false);
                level3.setChecked(false);
                level4.setChecked(false);
                level5.setChecked(false);
                currentIndex=1;
                selectChangedCallback.isSelected(true);
            }
        }else if("2".equals(star)){
            if(level2.isChecked()&&currentIndex==2){
                allChecked(false);
                currentIndex=0;
                selectChangedCallback.isSelected(false);
            }else{
                level1.setChecked(true);
                level2.setChecked(true);
                level3.setChecked(false);
                level4.setChecked(false);
                level5.setChecked(false);
                currentIndex=2;
                selectChangedCallback.isSelected(true);
            }
        }else if("3".equals(star)){
            if(level3.isChecked()&&currentIndex==3){
                allChecked(false);
                currentIndex=0;
                selectChangedCallback.isSelected(false);
            }else{
                level1.setChecked(true);
                level2.setChecked(true);
                level3.setChecked(true);
                level4.setChecked(false);
                level5.setChecked(false);
                currentIndex=3;
                selectChangedCallback.isSelected(true);
            }
        }else if("4".equals(star)){
            if(level4.isChecked()&&currentIndex==4){
                allChecked(false);
                currentIndex=0;
                selectChangedCallback.isSelected(false);
            }else{
                level1.setChecked(true);
                level2.setChecked(true);
                level3.setChecked(true);
                level4.setChecked(true);
                level5.setChecked(false);
                currentIndex=4;
                selectChangedCallback.isSelected(true);
            }
        }else if("5".equals(star)){
            if(level5.isChecked()&&currentIndex==5){
                allChecked(false);
                currentIndex=0;
                selectChangedCallback.isSelected(false);
            }else{
                // The top score checks all five levels at once.
                allChecked(true);
                currentIndex=5;
                selectChangedCallback.isSelected(true);
            }
        }
    }

    private void allChecked(boolean b) {
        level1.setChecked(b);
        level2.setChecked(b);
        level3.setChecked(b);
        level4.setChecked(b);
        level5.setChecked(b);
    }

    /**
     * The callback is called without a null check on every score change, so it must be non-null.
     */
    public ClientEvaluationView(@NonNull Context context, CodeData codeData, ScoreView.SelectChangedCallback selectChangedCallback) {
        super(context);
        this.context = context;
        this.codeData=codeData;
        this.selectChangedCallback=selectChangedCallback;
        init(context);
    }

    private void init(Context context) {
        View v = UIUtils.getLayoutInflater(context).inflate(R.layout.view_client_evaluation,null,false);
        addView(v,LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Binding must follow addView so the bound fields resolve inside the inflated layout.
        ButterKnife.bind(this);

        titleTv.setText(codeData.getName());
    }

    /**
     * Returns "" while no score is set; otherwise it returns the CodeData id, a dash and the
     * level, so id 12 at level 4 gives "12-4".
     */
    public String getCommitString() {
        String value="";
        if(currentIndex!=0){
            value=codeData.getId()+"-"+currentIndex;
        }
        return value;
    }

    public String getCommentContentId() {
        return String.valueOf(codeData.getId());
    }

    /**
     * Overrides View.isSelected to mean "a score is chosen", so every caller of isSelected gets
     * this value, not the flag set by setSelected.
     */
    @Override
    public boolean isSelected() {
        return currentIndex!=0;
    }
}
