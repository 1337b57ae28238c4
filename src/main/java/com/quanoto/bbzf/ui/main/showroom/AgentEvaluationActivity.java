/*
 * Lets a broker rate a customer from a booking as an A, B or C intent level and submit it, or
 * shows an already stored rating read-only when opened with from equal to FROM_AGENT_LOOK. The
 * launchers put bespeakId, userId and optionally from into the intent. initData reads them and
 * builds the three choices through displayData. In read-only mode, displayData also fetches the
 * booking detail to check the stored level and disable every choice. commit sends the leading
 * letter of the checked label with the booking id to brokerPingjiUser and closes the screen on
 * error_code 0.
 */
package com.quanoto.bbzf.ui.main.showroom;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanoto.bbzf.R;
import com.quanoto.bbzf.api.MySubscriber;
import com.quanoto.bbzf.api.ServiceManager;
import com.quanoto.bbzf.api.basemodel.BaseEntity;
import com.quanoto.bbzf.api.basemodel.BaseResp;
import com.common.basic.BaseActivity;
import com.quanoto.bbzf.ui.main.appointment.bean.Bespaek;
import com.quanoto.bbzf.ui.main.common.bean.CodeData;
import com.quanoto.bbzf.ui.main.showroom.net.ShowRoomManager;
import com.quanoto.bbzf.ui.widget.TitleBarView;
import com.quanoto.bbzf.util.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AgentEvaluationActivity extends BaseActivity {
    @BindView(R.id.comm_title_bar)
    TitleBarView titleBarView;
    @BindView(R.id.report_container_ll)
    RadioGroup radioGroup;
    @BindView(R.id.showroom_report_commit_b)
    Button commitB;
    List<CodeData> codeDataList;
    private String bespeakId;
    private String userId;
    /**
     * Null when the screen is started through startAgentEvaluationActivity, because that launcher
     * adds no "from" extra; the screen is then always in editable mode.
     */
    private String from;

    public static final String FROM_AGENT_LOOK = "FROM_AGENT_LOOK";

    /**
     * Holds the buttons in creation order, so index 0, 1 and 2 are the A, B and C labels; the
     * read-only path selects by these indexes.
     */
    private List<RadioButton> radioButtonList = new ArrayList<>();

    /**
     * Starts the screen directly in editable mode; getAgentEvaluationIntent is the only launcher
     * that can request the read-only mode.
     */
    public static void startAgentEvaluationActivity(Context context, String bespeakId, String userId) {
        Intent intent = new Intent();
        intent.putExtra("bespeakId", bespeakId);
        intent.putExtra("userId", userId);
        intent.setClass(context, AgentEvaluationActivity.class);
        context.startActivity(intent);
    }

    public static Intent getAgentEvaluationIntent(Context context, String bespeakId, String userId, String from) {
        Intent intent = new Intent();
        intent.putExtra("bespeakId", bespeakId);
        intent.putExtra("userId", userId);
        intent.putExtra("from", from);
        intent.setClass(context, AgentEvaluationActivity.class);
        return intent;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_showroom_agent_eva);
    }

    @Override
    protected void initData() {
        titleBarView.setTitle("客户意向度");
        bespeakId = getIntent().getStringExtra("bespeakId");
        userId = getIntent().getStringExtra("userId");
        from = getIntent().getStringExtra("from");

        // The title-bar action opens ReportActivity for the same booking and user, passing the
        // fixed argument "2".
        titleBarView.setRightText("举报", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReportActivity.startReportActivity(AgentEvaluationActivity.this, bespeakId, userId, "2");
            }
        });

        // Any checked choice enables the submit button; in read-only mode the listener also fires
        // on the programmatic setChecked, but the button is hidden there.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                commitB.setEnabled(true);
            }
        });

        // The first character of each label is the value commit submits, so "A类用户 (意向度较高)" is sent
        // as "A"; relabelling must keep that leading letter.
        List<CodeData> data = new ArrayList<>();
        CodeData c1 = new CodeData();
        c1.setName("A类用户 (意向度较高)");
        data.add(c1);

        CodeData c2 = new CodeData();
        c2.setName("B类用户 (意向度一般)");
        data.add(c2);

        CodeData c3 = new CodeData();
        c3.setName("C类用户 (意向度较低)");
        data.add(c3);

        displayData(data);
        // Read-only mode has nothing to submit, so the button is removed from the layout.
        if (FROM_AGENT_LOOK.equals(from)) {
            commitB.setVisibility(View.GONE);
        }
    }

    /**
     * Creates one styled RadioButton per entry and adds it to the group; RadioGroup gives each
     * added button a generated id, which commit relies on through getCheckedRadioButtonId.
     */
    private void displayData(List<CodeData> data) {
        for (int i = 0; i < data.size(); i++) {
            RadioButton radioButton = new RadioButton(this);
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            // A 30dp bottom margin spaces the choices, and the 15dp left padding separates the
            // text from the selector drawable.
            lp.setMargins(0, 0, 0, UIUtils.dip2px(this, 30));
            radioButton.setLayoutParams(lp);
            radioButton.setButtonDrawable(getResources().getDrawable(R.drawable.report_check_box_selector));
            radioButton.setTextColor(getResources().getColor(R.color.f333333));
            radioButton.setText(data.get(i).getName());
            radioButton.setPadding(UIUtils.dip2px(this, 15), 0, 0, 0);
            radioButtonList.add(radioButton);
            radioGroup.addView(radioButton);
        }
        // Read-only mode reloads the booking so that the stored rating can be shown instead of
        // asking for a new one.
        if (FROM_AGENT_LOOK.equals(from)) {
            ServiceManager.getHttpTool(ShowRoomManager.class)
                    .getBookingDetail(this.bespeakId)
                    .subscribe(new MySubscriber<BaseResp<Bespaek>>() {
                        @Override
                        public void onNext(BaseResp<Bespaek> baseEntity) {
                            // Maps the stored userType "A", "B" or "C" to button 0, 1 or 2; any
                            // other value leaves nothing checked. In every case with error_code 0,
                            // all buttons are then disabled so the rating cannot be changed.
                            if (baseEntity.getError_code() == 0) {
                                if ("A".equals(baseEntity.getData().getUserType())) {
                                    radioButtonList.get(0).setChecked(true);
                                } else if ("B".equals(baseEntity.getData().getUserType())) {
                                    radioButtonList.get(1).setChecked(true);
                                } else if ("C".equals(baseEntity.getData().getUserType())) {
                                    radioButtonList.get(2).setChecked(true);
                                }
                                for (int i = 0; i < radioButtonList.size(); i++) {
                                    radioButtonList.get(i).setEnabled(false);
                                }
                            }
                        }
                    });
        }
    }


    @OnClick({R.id.showroom_report_commit_b})
    public void commit() {
        // -1 is RadioGroup's value for no checked button, so submitting without a choice only
        // shows a prompt.
        if (radioGroup.getCheckedRadioButtonId() == -1) {
            Toast.makeText(this, "请选择客户意向度", Toast.LENGTH_SHORT).show();
        } else {
            String userType = "";
            if (radioGroup.getCheckedRadioButtonId() != -1) {
                RadioButton rb = (RadioButton) radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                // Takes the label's first character, for example "B类用户 (意向度一般)" gives "B", which
                // is sent as userType.
                userType = rb.getText().toString().substring(0, 1);
            }

            HashMap<String, Object> map = new HashMap<>();
            map.put("bespeakId", bespeakId);
            map.put("userType", userType);

            ServiceManager.getHttpTool(ShowRoomManager.class)
                    .brokerPingjiUser(map)
                    .subscribe(new MySubscriber<BaseEntity>() {
                        @Override
                        public void onNext(BaseEntity entity) {
                            // On success the screen closes; otherwise the server message is shown
                            // and the screen stays open so the broker can retry.
                            if (entity.getError_code() == 0) {
                                Toast.makeText(AgentEvaluationActivity.this, "已成功对此用户评级", Toast.LENGTH_LONG).show();
                                finish();
                            } else {
                                Toast.makeText(AgentEvaluationActivity.this, entity.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    });

        }

    }

}
