/*
 * Shows a form for rating a booking, built from option entries fetched from the server, and sends
 * the chosen answers back as one comma-joined string. initData reads the booking id, title and
 * source from the intent, sets up the report action and starts the fetch. displayData then adds
 * one score view or tag view per entry into the container and keeps each view in one of two lists.
 * commit reads those same lists, so it can only send anything after displayData has run. When the
 * source is FROM_APPOINTMENT_LOOK, the commit button is hidden and the saved evaluation is loaded
 * into disabled views.
 */
package com.quanoto.bbzf.ui.main.showroom;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanoto.bbzf.R;
import com.quanoto.bbzf.api.MySubscriber;
import com.quanoto.bbzf.api.ServiceManager;
import com.quanoto.bbzf.api.basemodel.BaseEntity;
import com.quanoto.bbzf.api.basemodel.BaseListResp;
import com.common.basic.BaseActivity;
import com.quanoto.bbzf.ui.main.common.bean.CodeData;
import com.quanoto.bbzf.ui.main.showroom.bean.Evaluate;
import com.quanoto.bbzf.ui.main.showroom.net.ShowRoomManager;
import com.quanoto.bbzf.ui.widget.ClientEvaluationTagView;
import com.quanoto.bbzf.ui.widget.ClientEvaluationView;
import com.quanoto.bbzf.ui.widget.ScoreView;
import com.quanoto.bbzf.ui.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户评价界面
 */

public class ClientEvaluationActivity extends BaseActivity implements ScoreView.SelectChangedCallback {
    public static final String FROM_APPOINTMENT = "appointment";
    /**
     * Passed as the "from" extra, and it is the only source value this class checks.
     */
    public static final String FROM_APPOINTMENT_LOOK = "FROM_APPOINTMENT_LOOK";
    @BindView(R.id.notebook_container_ll)
    LinearLayout containerLl;
    @BindView(R.id.comm_title_bar)
    TitleBarView titleBarView;
    @BindView(R.id.showroom_evaluation_commit)
    Button commitB;

    /**
     * 数据评级指标
     */
    private List<ClientEvaluationView> eViewList = new ArrayList<>();
    /**
     * 标标签评级指标
     */
    private List<ClientEvaluationTagView> tagViewList = new ArrayList<>();
    /**
     * 指标的bespeakId 从intent中获得
     */
    private String bespeakId;
    /**
     * 评价来源
     */
    private String from;

    /**
     * Bound to the commit button through the binding class, which also debounces repeat taps.
     */
    @OnClick(R.id.showroom_evaluation_commit)
    public void commit() {
        // Nothing is sent unless every view has an answer, and the toast asks the user to score
        // every item.
        if (!checkInput()) {
            Toast.makeText(this, "请对每项指标都进行打分", Toast.LENGTH_LONG).show();
        } else {
            // Each non-empty commit string is followed by a comma, score views first and then tag
            // views. For answers "a" and "b" the buffer holds "a,b,", and the trailing comma is
            // cut below to give "a,b".
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < eViewList.size(); i++) {
                if (!"".equals(eViewList.get(i).getCommitString())) {
                    sb.append(eViewList.get(i).getCommitString());
                    sb.append(",");
                }
            }
            for (int i = 0; i < tagViewList.size(); i++) {
                if (!"".equals(tagViewList.get(i).getCommitString())) {
                    sb.append(tagViewList.get(i).getCommitString());
                    sb.append(",");
                }
            }
            // With no views at all, checkInput passes but the buffer stays empty, so no request is
            // made and no message is shown.
            if (sb.length() > 0) {
                String temp = sb.substring(0, sb.length() - 1);
                ServiceManager.getHttpTool(ShowRoomManager.class).userCommentBespeak(bespeakId, temp).subscribe(new MySubscriber<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity entity) {
                        // An error code of 0 counts as success and closes the screen, while any
                        // other code leaves the form open and shows the server's message.
                        if (entity.getError_code() == 0) {
                            Toast.makeText(ClientEvaluationActivity.this, "评价成功", Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            Toast.makeText(ClientEvaluationActivity.this, entity.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        }
    }

    /**
     * 校验是否都有填写
     *
     * @return
     */
    private boolean checkInput() {
        // Returns false at the first view whose commit string is empty, and returns true when both
        // lists are empty.
        for (int i = 0; i < eViewList.size(); i++) {
            if ("".equals(eViewList.get(i).getCommitString())) {
                return false;
            }
        }
        for (int i = 0; i < tagViewList.size(); i++) {
            if ("".equals(tagViewList.get(i).getCommitString())) {
                return false;
            }
        }
        return true;
    }

    /**
     * 启动用户评价界面
     *
     * @param context
     * @param bespeakId
     * @param title
     */
    public static void startClientEvaluation(Context context, String bespeakId, String title) {
        // No "from" extra is set, so the screen opens in its editable mode.
        Intent intent = new Intent();
        intent.putExtra("bespeakId", bespeakId);
        intent.putExtra("title", title);
        intent.setClass(context, ClientEvaluationActivity.class);
        context.startActivity(intent);
    }

    /**
     * The form argument is stored under the "from" key that initData reads.
     */
    public static Intent getClientEvaluationIntent(Context context, String bespeakId, String title, String form) {
        Intent intent = new Intent(context, ClientEvaluationActivity.class);
        intent.putExtra("bespeakId", bespeakId);
        intent.putExtra("from", form);
        intent.putExtra("title", title);
        return intent;
    }

    @Override
    protected void initData() {
        bespeakId = getIntent().getStringExtra("bespeakId");
        from = getIntent().getStringExtra("from");
        titleBarView.setTitle(getIntent().getStringExtra("title"));
        // The report action passes this booking id along with the fixed arguments shown.
        titleBarView.setRightText("举报", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportActivity.startReportActivity(ClientEvaluationActivity.this, bespeakId, "", "2");
            }
        });
        // Views are built only when this response arrives, so both lists stay empty until then.
        ServiceManager.getHttpTool(ShowRoomManager.class).getCodeDataByPid("10000").subscribe(new MySubscriber<BaseListResp<CodeData>>() {
            @Override
            public void onNext(BaseListResp<CodeData> entity) {
                displayData(entity.getData());
            }
        });
        // The button is hidden right away, without waiting for the fetched data.
        if (FROM_APPOINTMENT_LOOK.equals(from)){
            commitB.setVisibility(View.GONE);
        }
    }

    /**
     * 处理并显示数据
     *
     * @param data
     */
    private void displayData(List<CodeData> data) {
        for (int i = 0; i < data.size(); i++) {
            // The remark picks the kind of view: "1" makes a score view, "2" makes a tag view, and
            // entries with any other remark are skipped. Both kinds get this activity as their
            // selection callback.
            if ("1".equals(data.get(i).getRemark())) {
                ClientEvaluationView view = new ClientEvaluationView(this, data.get(i), this);
                eViewList.add(view);
                containerLl.addView(view);
            } else if ("2".equals(data.get(i).getRemark())) {
                ClientEvaluationTagView tagView = new ClientEvaluationTagView(this, data.get(i), this);
                tagViewList.add(tagView);
                containerLl.addView(tagView);
            }
        }
        // The saved answers are requested only after the views exist, so they have somewhere to
        // go.
        if (FROM_APPOINTMENT_LOOK.equals(from)){
            ServiceManager.getHttpTool(ShowRoomManager.class).getEvaluate(bespeakId).subscribe(new MySubscriber<BaseListResp<Evaluate>>() {
                @Override
                public void onNext(BaseListResp<Evaluate> entity) {
                    // Every view is disabled even if no saved entry matches it. Each view is
                    // compared with every entry by comment content id, so if several entries
                    // match, the last one's text is what stays set.
                    for (int i=0;i<eViewList.size();i++){
                        eViewList.get(i).setEnable(false);
                        for (int j=0;j<entity.getData().size();j++){
                            if (entity.getData().get(j).getCommentContentId().equals(eViewList.get(i).getCommentContentId())){
                                eViewList.get(i).setCurrentScore(entity.getData().get(j).getCommentContentText());
                            }
                        }
                    }
                    for (int i=0;i<tagViewList.size();i++){
                        tagViewList.get(i).setEnable(false);
                        for (int j=0;j<entity.getData().size();j++){
                            if (entity.getData().get(j).getCommentContentId().equals(tagViewList.get(i).getCommentContentId())){
                                tagViewList.get(i).setCurrentSelected(entity.getData().get(j).getCommentContentText());
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_showroom_evaluation);
    }

    @Override
    public void isSelected(boolean b) {
        // The views call this through SelectChangedCallback. It only toggles whether the button
        // can be pressed, and commit still runs its own check.
        if (b) {
            commitB.setEnabled(true);
        } else {
            commitB.setEnabled(false);
        }
    }
}
