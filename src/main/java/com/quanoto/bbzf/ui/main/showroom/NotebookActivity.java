/*
 * Screen where a client rates one house on five aspects and writes a remark for one booking, then
 * saves both to the server. initData reads the extras and calls getHouseInfoData, which fills the
 * house header and builds five ScoreView rows; their order (village, price, area, floor,
 * orientation) fixes which score key each list index maps to in getMyBespeakRecord, checkInput and
 * commit. The score rows switch the commit button on or off through the isSelected callback. When
 * opened from the notebook list, the saved scores and remark are loaded once the rows exist; when
 * opened from the showroom, a successful save fetches the booking detail and may open the client
 * evaluation screen before this one closes.
 */
package com.quanoto.bbzf.ui.main.showroom;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.common.http.GlideClient;
import com.common.widget.imageview.RoundImageView;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.api.MySubscriber;
import com.quanoto.bbzf.api.ServiceManager;
import com.quanoto.bbzf.api.basemodel.BaseEntity;
import com.quanoto.bbzf.api.basemodel.BaseListResp;
import com.quanoto.bbzf.api.basemodel.BaseResp;
import com.common.basic.BaseActivity;
import com.quanoto.bbzf.ui.main.appointment.bean.BespaekNote;
import com.quanoto.bbzf.ui.main.mine.net.MineManager;
import com.quanoto.bbzf.ui.main.rent.bean.RespRent;
import com.quanoto.bbzf.ui.main.rent.net.RentManager;
import com.quanoto.bbzf.ui.main.appointment.bean.Bespaek;
import com.quanoto.bbzf.ui.main.showroom.net.ShowRoomManager;
import com.quanoto.bbzf.ui.widget.LinesEditView;
import com.quanoto.bbzf.ui.widget.ScoreView;
import com.quanoto.bbzf.ui.widget.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述:客户手记页面
 */
public class NotebookActivity extends BaseActivity implements ScoreView.SelectChangedCallback {

    /**
     * Value of the "from" extra that makes a successful save go on to the booking detail check
     * instead of closing straight away.
     */
    public static final String FROM_SHOW_ROOM = "FROM_SHOW_ROOM";

    /**
     * Value of the "from" extra that makes getHouseInfoData load the scores and remark saved
     * earlier for this booking, once the score rows are built.
     */
    public static final String FROM_MY_NOTEBOOK = "FROM_MY_NOTEBOOK";

    @BindView(R.id.notebook_container_ll)
    LinearLayout containerLl;

    @BindView(R.id.comm_title_bar)
    TitleBarView titleBarView;

    @BindView(R.id.view_house_base_info_houseTitle_tv)
    TextView houseTitleTv;

    @BindView(R.id.view_house_base_info_villageName_tv)
    TextView villageNameTv;

    @BindView(R.id.view_house_base_info_acreage_tv)
    TextView acreageTv;

    @BindView(R.id.view_house_base_info_houseType_tv)
    TextView houseTypeTv;

    @BindView(R.id.view_house_base_info_housePrice_tv)
    TextView housePriceTv;

    @BindView(R.id.view_house_base_info_iv)
    RoundImageView roundImageView;


    @BindView(R.id.notebook_lev)
    LinesEditView linesEditView;

    @BindView(R.id.notebook_commit)
    Button commitB;

    private String houseId;

    private String bespeakId;

    private String title;

    //来源页面：展厅或我的手记
    private String from;

    /**
     * Filled only in the getHouseInfoData callback, in the fixed order village, price, area,
     * floor, orientation, so index i always means the same aspect. Until that response arrives the
     * list is empty, so checkInput returns true and commit sends no scores.
     */
    List<ScoreView> scoreViewList = new ArrayList<>();

    @Override
    protected void initData() {
        titleBarView.setTitle("笔记本");
        // Any of these extras may be null; getNotebookIntent puts no "from", so from stays null,
        // matches neither constant, and a save then just closes the screen.
        houseId = getIntent().getStringExtra("houseId");
        bespeakId = getIntent().getStringExtra("bespeakId");
        title = getIntent().getStringExtra("title");
        from = getIntent().getStringExtra("from");

        //初始化房源数据
        getHouseInfoData(houseId);

        commitB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // commit runs only when every score row has a nonzero score; otherwise checkInput
                // has already shown the prompt for the first unscored aspect.
                if (checkInput()) {
                    commit();
                }
            }
        });
    }

    /**
     * from should be FROM_SHOW_ROOM or FROM_MY_NOTEBOOK; any other value behaves like a plain edit
     * that closes after saving.
     */
    public static void startNotebookActivity(Context context, String houseId, String bespeakId, String title, String from) {
        Intent intent = new Intent();
        intent.putExtra("houseId", houseId);
        intent.putExtra("bespeakId", bespeakId);
        intent.putExtra("title", title);
        intent.putExtra("from", from);
        intent.setClass(context, NotebookActivity.class);
        context.startActivity(intent);
    }

    /**
     * Puts no "from" extra, so a screen opened with this intent neither loads a saved record nor
     * checks for client evaluation after saving.
     */
    public static Intent getNotebookIntent(Context context, String houseId, String bespeakId, String title) {
        Intent intent = new Intent();
        intent.putExtra("houseId", houseId);
        intent.putExtra("bespeakId", bespeakId);
        intent.putExtra("title", title);
        intent.setClass(context, NotebookActivity.class);
        return intent;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_showroom_notebook);
    }

    @Override
    public void isSelected(boolean isSelected) {
        if (isSelected) {
            commitB.setEnabled(true);
        } else {
            commitB.setEnabled(false);
        }
    }


    //获取我的预约记录(获取打分及备注信息)
    public void getMyBespeakRecord(String bespeakId) {

        // Only reached from getHouseInfoData, after the five rows have been added, so the size
        // check below normally holds.
        ServiceManager.getHttpTool(MineManager.class).getMyBespeakRecord(bespeakId).subscribe(new MySubscriber<BaseListResp<BespaekNote>>() {
            @Override
            public void onNext(BaseListResp<BespaekNote> communityBaseListResp) {
                // Only the first record in the list is used for both the scores and the remark.
                if (communityBaseListResp != null && communityBaseListResp.getData() != null && !communityBaseListResp.getData().isEmpty()) {
                    //该方法执行的时候，scoreView已经加载到布局中
                    if (scoreViewList.size() == 5) {
                        // Each index picks its own score field, e.g. i = 2 receives getAreaScore
                        // and i = 4 receives getOrientationScore.
                        for (int i = 0; i < scoreViewList.size(); i++) {
                            if (i == 0) {
                                scoreViewList.get(i).setCurrentScore(communityBaseListResp.getData().get(0).getVillageScore());
                            }
                            if (i == 1) {
                                scoreViewList.get(i).setCurrentScore(communityBaseListResp.getData().get(0).getPriceScore());
                            }
                            if (i == 2) {
                                scoreViewList.get(i).setCurrentScore(communityBaseListResp.getData().get(0).getAreaScore());
                            }
                            if (i == 3) {
                                scoreViewList.get(i).setCurrentScore(communityBaseListResp.getData().get(0).getFloorScore());
                            }
                            if (i == 4) {
                                scoreViewList.get(i).setCurrentScore(communityBaseListResp.getData().get(0).getOrientationScore());
                            }
                        }
                    }
                    //回显客户备注信息
                    linesEditView.setContentText(communityBaseListResp.getData().get(0).getRemark());
                }
            }
        });
    }

    /**
     * Stops at the first row with a zero score and shows only its prompt; for scores 3, 4, 0, 0, 5
     * the area prompt is shown and false is returned.
     */
    private boolean checkInput() {
        boolean flag = true;
        for (int i = 0; i < scoreViewList.size(); i++) {
            if (scoreViewList.get(i).getCommitScore() == 0) {
                if (i == 0) {
                    Toast.makeText(this, "请对小区情况打分", Toast.LENGTH_LONG).show();
                }
                if (i == 1) {
                    Toast.makeText(this, "请对价格打分", Toast.LENGTH_LONG).show();
                }
                if (i == 2) {
                    Toast.makeText(this, "请对面积打分", Toast.LENGTH_LONG).show();
                }
                if (i == 3) {
                    Toast.makeText(this, "请对楼层打分", Toast.LENGTH_LONG).show();
                }
                if (i == 4) {
                    Toast.makeText(this, "请对朝向打分", Toast.LENGTH_LONG).show();
                }
                flag = false;
                break;
            }
        }
        return flag;
    }

    //提交笔记
    private void commit() {
        // Disabled so a second tap cannot send a duplicate save while the request is pending;
        // onNext and onError both turn it back on.
        commitB.setEnabled(false);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("bespeakId", bespeakId);
        // A zero score leaves its key out of the map entirely, so the request carries only the
        // aspects that were rated.
        for (int i = 0; i < scoreViewList.size(); i++) {
            //分数不为0再放入参数
            if (scoreViewList.get(i).getCommitScore() != 0) {
                if (i == 0) {
                    paramMap.put("villageScore", scoreViewList.get(i).getCommitScore());
                }
                if (i == 1) {
                    paramMap.put("priceScore", scoreViewList.get(i).getCommitScore());
                }
                if (i == 2) {
                    paramMap.put("areaScore", scoreViewList.get(i).getCommitScore());

                }
                if (i == 3) {
                    paramMap.put("floorScore", scoreViewList.get(i).getCommitScore());
                }
                if (i == 4) {
                    paramMap.put("orientationScore", scoreViewList.get(i).getCommitScore());
                }
            }
        }
        //备注不为空才放入参数
        if (!TextUtils.isEmpty(linesEditView.getContentText())) {
            paramMap.put("remark", linesEditView.getContentText());
        }

        // An error code of 0 counts as saved; any other code shows the server message and keeps
        // the screen open.
        ServiceManager.getHttpTool(ShowRoomManager.class).updateMyBespeakRecord(paramMap).subscribe(new MySubscriber<BaseEntity>() {
            @Override
            public void onNext(BaseEntity baseEntity) {
                commitB.setEnabled(true);
                if (baseEntity.getError_code() == 0) {
                    Toast.makeText(NotebookActivity.this, "保存成功", Toast.LENGTH_LONG).show();
                    if (FROM_SHOW_ROOM.equals(from)) {
                        startClientEvaluation();
                    } else {
                        finish();
                    }
                } else {
                    Toast.makeText(NotebookActivity.this, baseEntity.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base subscriber's error handling runs first, then the button is restored so
                // the user can retry.
                super.onError(e);
                commitB.setEnabled(true);
            }
        });
    }

    private void startClientEvaluation() {
        // Reads the booking to decide on evaluation: only an isComment of "1" opens
        // ClientEvaluationActivity. This screen finishes after any response, but stays open if the
        // request fails.
        ServiceManager.getHttpTool(ShowRoomManager.class).getBookingDetail(bespeakId).subscribe(new MySubscriber<BaseResp<Bespaek>>() {
            @Override
            public void onNext(BaseResp<Bespaek> baseEntity) {
                if (baseEntity.getError_code() == 0) {
                    if ("1".equals(baseEntity.getData().getIsComment())) {
                        ClientEvaluationActivity.startClientEvaluation(NotebookActivity.this, bespeakId, title);
                    }
                }
                finish();
            }
        });
    }

    private void getHouseInfoData(String id) {
        // Each response adds five new rows to the container and to scoreViewList, so the list
        // depends on this request completing once per screen.
        ServiceManager.getHttpTool(RentManager.class).getHouseInfoData(id).subscribe(new MySubscriber<RespRent>() {
            @Override
            public void onNext(RespRent respRent) {
                houseTitleTv.setText(respRent.getData().getTitle());
                villageNameTv.setText(respRent.getData().getVillageName());
                acreageTv.setText(respRent.getData().getAcreage() + "m²");
                houseTypeTv.setText(respRent.getData().getHouseTypeName());
                // Shows the price followed by a small orange per-month unit, rendered as HTML.
                housePriceTv.setText(Html.fromHtml(respRent.getData().getShowPrice() + "<font color='#fa641e'><small>元/月</small></font>"));
                GlideClient.load(respRent.getData().getImage(), roundImageView);

                // Each row gets this activity as its context and as its SelectChangedCallback; its
                // label is the house value for that aspect.
                ScoreView scoreView = new ScoreView(NotebookActivity.this, respRent.getData().getVillageName(), NotebookActivity.this);
                ScoreView scoreView1 = new ScoreView(NotebookActivity.this, respRent.getData().getShowPrice(), NotebookActivity.this);
                ScoreView scoreView2 = new ScoreView(NotebookActivity.this, respRent.getData().getAcreage() + "m²", NotebookActivity.this);
                ScoreView scoreView3 = new ScoreView(NotebookActivity.this, respRent.getData().getFloorName(), NotebookActivity.this);
                ScoreView scoreView4 = new ScoreView(NotebookActivity.this, respRent.getData().getOrientationName(), NotebookActivity.this);

                containerLl.addView(scoreView);
                containerLl.addView(scoreView1);
                containerLl.addView(scoreView2);
                containerLl.addView(scoreView3);
                containerLl.addView(scoreView4);

                // The order of these adds is the index mapping that getMyBespeakRecord, checkInput
                // and commit rely on.
                scoreViewList.add(scoreView);
                scoreViewList.add(scoreView1);
                scoreViewList.add(scoreView2);
                scoreViewList.add(scoreView3);
                scoreViewList.add(scoreView4);

                // Loading the saved record only here guarantees the five rows exist before their
                // scores are set.
                if (FROM_MY_NOTEBOOK.equals(from)) {
                    getMyBespeakRecord(bespeakId);
                }
            }
        });
    }
}
