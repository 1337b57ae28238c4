/*
 * Shows one evaluation item as a title and a row of radio buttons, one for each child of the given
 * CodeData, and reports changes through ScoreView.SelectChangedCallback. The constructor inflates
 * the layout, binds its views with ButterKnife and builds the buttons, so codeData must be
 * non-null before init runs. getCommitString turns the checked button into an "id-text" string,
 * and setCurrentSelected restores a choice by matching button text.
 */
package com.quanoto.bbzf.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanoto.bbzf.R;
import com.quanoto.bbzf.ui.main.common.bean.CodeData;
import com.quanoto.bbzf.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class ClientEvaluationTagView extends FrameLayout{
    private Context context;
    private CodeData codeData;
    private ScoreView.SelectChangedCallback selectChangedCallback;


    @BindView(R.id.view_score_title)
    TextView titleTv;

    @BindView(R.id.view_client_evaluation_tag_rg)
    RadioGroup radioGroup;

    /**
     * Filled in creation order, in step with codeData.getChild(), so setEnable and
     * setCurrentSelected can reach the buttons without walking the group's children.
     */
    private List<RadioButton> radioButtonList=new ArrayList<>();

    public ClientEvaluationTagView(Context context, CodeData codeData, ScoreView.SelectChangedCallback selectChangedCallback) {
        super(context);
        this.context = context;
        this.codeData=codeData;
        this.selectChangedCallback=selectChangedCallback;
        init(context);
    }

    private void init(Context context) {
        View v = UIUtils.getLayoutInflater(context).inflate(R.layout.view_client_evaluation_tag,null,false);
        addView(v,LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Binding must follow addView, because titleTv and radioGroup are looked up inside this
        // view's own hierarchy.
        ButterKnife.bind(this);

        titleTv.setText(codeData.getName());

        for (int i = 0; i < codeData.getChild().size(); i++) {
            // No id is set here; RadioGroup assigns one when the button is added, and
            // getCheckedRadioButtonId depends on that.
            RadioButton radioButton=new RadioButton(context);
            RadioGroup.LayoutParams lp=new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(UIUtils.dip2px(context,2),0,0,0);
            radioButton.setLayoutParams(lp);
            radioButton.setBackgroundResource(R.drawable.view_client_evaluation_tag_selector);
            radioButton.setButtonDrawable(null);
            radioButton.setText(codeData.getChild().get(i).getName());
            radioButton.setTextColor(context.getResources().getColorStateList(R.color.radio_button_text_selector));
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setPadding(UIUtils.dip2px(context,8),0,UIUtils.dip2px(context,8),0);
            radioButtonList.add(radioButton);
            radioGroup.addView(radioButton);
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Reports true on every check change, including changes made through
                // setCurrentSelected.
                selectChangedCallback.isSelected(true);
            }
        });
    }



    public void setEnable(boolean b) {
        for (int i = 0; i < radioButtonList.size(); i++) {
            radioButtonList.get(i).setEnabled(b);
        }
    }

    /**
     * Matches on the displayed text. With no match nothing changes; if several buttons share the
     * text, the group keeps only the last one it checks.
     */
    public void setCurrentSelected(String contentText) {
        for (int i = 0; i < radioButtonList.size(); i++) {
            if(radioButtonList.get(i).getText().equals(contentText)){
                radioButtonList.get(i).setChecked(true);
            }
        }
    }

    /**
     * Returns "" when the group reports no checked button (-1). Otherwise it returns the CodeData
     * id, a dash and the button text, so id 7 with the button "Quick" gives "7-Quick".
     */
    public String getCommitString() {
        int id = radioGroup.getCheckedRadioButtonId();
        String s="";
        if(id!=-1){
            RadioButton rb= (RadioButton) radioGroup.findViewById(id);
            s=codeData.getId()+"-"+rb.getText();
        }
        return s;
    }

    public String getCommentContentId() {
        return String.valueOf(codeData.getId());
    }

}
