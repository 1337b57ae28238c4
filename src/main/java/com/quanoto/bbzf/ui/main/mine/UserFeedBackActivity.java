package com.quanoto.bbzf.ui.main.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.basic.BaseActivity;
import com.common.utils.DeviceUtil;
import com.common.utils.GsonUtil;
import com.common.utils.LogUtil;
import com.common.utils.ToastUtil;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.api.MySubscriber;
import com.quanoto.bbzf.api.ServiceManager;
import com.quanoto.bbzf.api.basemodel.BaseEntity;
import com.quanoto.bbzf.ui.main.common.CommonHelper;
import com.quanoto.bbzf.ui.main.common.UMengEvent;
import com.quanoto.bbzf.ui.main.mine.net.MineManager;
import com.umeng.analytics.MobclickAgent;

/**
 * 用户反馈
 */
public class UserFeedBackActivity extends BaseActivity {
    @BindView(R.id.et_feedback_con)
    EditText etFeedbackCon;
    @BindView(R.id.tv_feedback_con_num)
    TextView tvFeedbackConNum;
    @BindView(R.id.btn_feedback_submit)
    TextView btnFeedbackSubmit;
    String feedback;
    String title;

    @Override
    protected void initData() {
        initToolbar();
        setTitle("用户反馈");
        // Starts disabled so nothing can be sent before typing. afterTextChanged enables it on any
        // change, even one that empties the box, so submitFeekback checks for empty text again.
        btnFeedbackSubmit.setEnabled(false);
        etFeedbackCon.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                feedback = etFeedbackCon.getText().toString().trim();
                // Counts the trimmed text, so "  hi  " shows 2/200. This code only displays the
                // count against 200 and does not enforce that limit.
                tvFeedbackConNum.setText(feedback.length()+"/200");
            }

            @Override
            public void afterTextChanged(Editable s) {
                btnFeedbackSubmit.setEnabled(true);
            }
        });

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_feed_back);
    }

    @OnClick(R.id.btn_feedback_submit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_feedback_submit:
                submitFeekback();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void submitFeekback() {
        // Reads the field again at submit time and trims it, so input that is only whitespace
        // becomes "" and is rejected.
        feedback = etFeedbackCon.getText().toString().trim();
        if (feedback.equals("")) {
            Toast.makeText(this, "请输入您要反馈的内容！", Toast.LENGTH_SHORT).show();
        } else if (!CommonHelper.isConnected(this)) {
            ToastUtil.show("网络连接异常");
        } else {
            // Hides the soft keyboard before the request so the result toast is not covered.
            DeviceUtil.hideIme(getContext());
            ServiceManager.getHttpTool(MineManager.class).
                    userConsultInfo( feedback)
                    .subscribe(new MySubscriber<BaseEntity>() {
                        @Override
                        public void onNext(BaseEntity baseEntity) {
                            LogUtil.e(TAG, GsonUtil.objectToString(baseEntity));
                            // A null response is ignored without feedback. A nonzero error_code
                            // shows the server's message and keeps the screen open, so the user
                            // can edit and submit again.
                            if (baseEntity != null) {
                                if (baseEntity.getError_code() == 0) {
                                    MobclickAgent.onEvent(getContext(), UMengEvent.yhfk_yhfk);
                                    Toast.makeText(UserFeedBackActivity.this, "已成功提交用户反馈", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    Toast.makeText(getApplicationContext(), baseEntity.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
        }
    }
}
