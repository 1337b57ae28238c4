/*
 * Lets the user cancel an appointment by picking a reason from a radio list, adding an optional
 * note, and then posting status "4" for that appointment. The appointment arrives as a
 * serializable intent extra. initData reads it, wires a live character counter and fills the radio
 * group from CommonHelper.getCancelReason(). Tapping the submit view joins the chosen reason and
 * the note into one string and sends it. On success the activity returns RESULT_OK and closes;
 * otherwise it shows a failure toast and stays open.
 */
package com.quanoto.bbzf.ui.main.appointment;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.List;

public class AppointmentCancelActivity extends BaseActivity {

    @BindView(R.id.appointmentCancelRg)
    RadioGroup appointmentCancelRg;
    @BindView(R.id.appointmentCancelEdit)
    EditText appointmentCancelEdit;
    @BindView(R.id.appointmentCancelEditNumber)
    TextView appointmentCancelEditNumber;
    @BindView(R.id.appointmentCancelGo)
    TextView appointmentCancelGo;

    /**
     * Text of the reason checked at the last submit, empty when none was checked.
     */
    private String radioText;
    /**
     * Reason list backing the radio buttons, in the same order as the buttons are added.
     */
    private List<CodeData> codeData;
    private Bespaek mBespaek;
    /**
     * The "bespaek" extra key must match the one read in initData.
     */
    public static Intent getAppointmentCancelIntent(Context context, Bespaek bespaek) {
        Intent intent = new Intent(context, AppointmentCancelActivity.class);
        intent.putExtra("bespaek", bespaek);
        return intent;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_appointment_cancel);
    }

    @Override
    protected void initData() {
        initToolbar();
        setTitle("取消预约");
        mBespaek = (Bespaek) getIntent().getSerializableExtra("bespaek");
        // The counter counts the trimmed text, so leading and trailing spaces are ignored: typing
        // "  ab " shows 2/200.
        appointmentCancelEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                appointmentCancelEditNumber.setText(appointmentCancelEdit.getText().toString().trim().length()+"/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //添加取消原因单选项
        initRadioGroup();
    }

    private void initRadioGroup() {
        codeData = CommonHelper.getCancelReason();

        int padding = ResourceUtil.getDimensionPixelOffset(R.dimen.default_spacing_min);

        // Buttons are added without ids. RadioGroup gives a generated id to each child that has
        // none when it is added, which is what lets getCheckedRadioButtonId identify the choice
        // later.
        for (int i=0; i < codeData.size(); i++) {
            RadioButton radioButton = new RadioButton(getContext());
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            radioButton.setLayoutParams(layoutParams);
            radioButton.setButtonDrawable(R.drawable.report_check_box_selector);
            radioButton.setText(codeData.get(i).getName());
            radioButton.setGravity(Gravity.CENTER_VERTICAL);
            // The pixel value of the dimension is passed to setTextSize as raw pixels.
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.getDimensionPixelOffset(R.dimen.text_size_14));
            radioButton.setPadding(padding, padding, padding, padding);
            appointmentCancelRg.addView(radioButton);
        }
    }


    @OnClick({R.id.appointmentCancelGo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.appointmentCancelGo:
                userBespeakEdit();
                break;
        }
    }

    /**
     * Returns the label of the checked button, or an empty string when getCheckedRadioButtonId
     * reports -1, meaning nothing is checked.
     */
    public String getCommitString() {
        String value = "";
        if (appointmentCancelRg.getCheckedRadioButtonId() != -1) {
            RadioButton rb = (RadioButton) appointmentCancelRg.findViewById(appointmentCancelRg.getCheckedRadioButtonId());
            value = rb.getText().toString();
        }
        return value;
    }

    /**
     * The reason and the note are joined with no separator: reason "X" plus note "abc" gives
     * "Xabc". With neither, an empty string is sent.
     */
    private void userBespeakEdit() {
        String content = "";
        radioText = getCommitString();
        if (!CheckUtil.isEmpty(radioText)) {
            content += radioText;
        }
        content += appointmentCancelEdit.getText().toString();
        //状态4为取消
        ServiceManager.getHttpTool(AppointmentManager.class).userBespeakStatus(mBespaek.getId(), "4", null, content).subscribe(new MySubscriber<RespString>(){
            @Override
            public void onNext(RespString respString) {
                LogUtil.e(TAG, GsonUtil.objectToString(respString));
                if (respString.isSuccess()) {
                    ToastUtil.show("取消成功");
                    // The result is set before closing so that a caller which started this screen
                    // for a result sees RESULT_OK.
                    setResult(RESULT_OK);
                    onBack();
                } else {
                    ToastUtil.show("取消失败");
                }
            }
        });
    }
}
