/*
 * Lets an agent or customer cancel an appointment by picking a reason and typing a note. The
 * appointment arrives as a serializable extra, the reason buttons are built at runtime from
 * CommonHelper's lists, and tapping the submit view joins the picked reason with the typed text
 * and posts it through AppointmentManager. A successful response sets RESULT_OK and leaves the
 * screen; a failed one only shows a toast.
 */
package com.quanoto.bbzf.ui.main.appointment;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.basic.BaseActivity;
import com.common.utils.CheckUtil;
import com.common.utils.GsonUtil;
import com.common.utils.LogUtil;
import com.common.utils.ResourceUtil;
import com.common.utils.ToastUtil;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.api.MySubscriber;
import com.quanoto.bbzf.api.ServiceManager;
import com.quanoto.bbzf.api.basemodel.RespString;
import com.quanoto.bbzf.ui.main.appointment.bean.Bespaek;
import com.quanoto.bbzf.ui.main.appointment.net.AppointmentManager;
import com.quanoto.bbzf.ui.main.common.CommonHelper;
import com.quanoto.bbzf.ui.main.common.bean.CodeData;
import com.quanoto.bbzf.ui.main.common.cache.UserCache;

import java.util.List;

/**
 * Description：取消预约 - A
 */
public class AppointmentAgentCancelActivity extends BaseActivity {

    @BindView(R.id.appointmentAgentRg)
    RadioGroup appointmentAgentRg;
    @BindView(R.id.appointmentAgentEdit)
    EditText appointmentAgentEdit;
    @BindView(R.id.appointmentAgentEditNumber)
    TextView appointmentAgentEditNumber;
    @BindView(R.id.appointmentAgentGo)
    TextView appointmentAgentGo;

    /**
     * Appointment being cancelled; only its id goes into the request.
     */
    private Bespaek mBespaek;
    private List<CodeData> codeData;
    /**
     * Text of the reason picked at submit time, or empty when none is checked.
     */
    private String radioText;

    public static Intent getAppointmentAgentCancelIntent(Context context, Bespaek bespaek) {
        Intent intent = new Intent(context, AppointmentAgentCancelActivity.class);
        intent.putExtra("bespaek", bespaek);
        return intent;
    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_appointment_agent_cancel);
    }

    @Override
    protected void initData() {
        initToolbar();
        setTitle("取消预约");
        // Callers should build the intent with getAppointmentAgentCancelIntent so this extra is
        // present when the request later reads its id.
        mBespaek = (Bespaek) getIntent().getSerializableExtra("bespaek");
        appointmentAgentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the trimmed length against 200, e.g. "  hi " reads 2/200.
                appointmentAgentEditNumber.setText(appointmentAgentEdit.getText().toString().trim().length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        initRadioGroup();
    }

    private void initRadioGroup() {
        // Agents get the agent reason list and everyone else the general one; a cached user must
        // exist here.
        if (UserCache.getUser().isAgent()) {
            codeData = CommonHelper.getCancelAgentReason();
        } else {
            codeData = CommonHelper.getCancelReason();
        }
        int spacing = ResourceUtil.getDimensionPixelOffset(R.dimen.default_spacing_min);
        // Buttons get no explicit id; RadioGroup assigns one as each is added, and that is the id
        // getCheckedRadioButtonId returns later.
        for (int i = 0; i < codeData.size(); i++) {
            RadioButton radioButton = new RadioButton(getContext());
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            radioButton.setLayoutParams(lp);
            radioButton.setButtonDrawable(R.drawable.report_check_box_selector);
            radioButton.setGravity(Gravity.CLIP_VERTICAL);
            radioButton.setText(codeData.get(i).getName());
            radioButton.setTextSize(14f);
            radioButton.setPadding(spacing, spacing, spacing, spacing);
            appointmentAgentRg.addView(radioButton);
        }
    }

    @OnClick(R.id.appointmentAgentGo)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.appointmentAgentGo:
                userBespeakEdit();
                break;
        }
    }

    public String getCommitString() {
        String s = "";
        // -1 means no button is checked, leaving the result empty.
        if (appointmentAgentRg.getCheckedRadioButtonId() != -1) {// 有选中的
            int id = appointmentAgentRg.getCheckedRadioButtonId();
            RadioButton rb = (RadioButton) appointmentAgentRg.findViewById(id);
            s = rb.getText().toString();
        }
        return s;
    }

    /**
     * 预约修改(B - 取消预约)
     */
    private void userBespeakEdit() {
        String contentStr = "";
        radioText = getCommitString();
        if (!CheckUtil.isEmpty(radioText)) {
            // Reason and note are joined with no separator, so reason "A" and note "B" send "AB";
            // with neither, an empty string is sent.
            contentStr += radioText;
        }
        contentStr += appointmentAgentEdit.getText().toString();
        // Sends the appointment id with status value "4" and the joined text, passing null as the
        // third argument.
        ServiceManager.getHttpTool(AppointmentManager.class).userBespeakStatus(mBespaek.getId(), "4", null, contentStr)
                .subscribe(new MySubscriber<RespString>() {
                    @Override
                    public void onNext(RespString respString) {
                        LogUtil.e(TAG, GsonUtil.objectToString(respString));
                        if (respString.isSuccess()) {
                            ToastUtil.show("取消成功");
                            // RESULT_OK tells the caller the appointment changed before this
                            // screen closes.
                            setResult(RESULT_OK);
                            onBack();
                        } else {
                            ToastUtil.show("取消失败");
                        }
                    }
                });
    }
}
