/*
 * Shows a paged, refreshable list of rentals recommended for one trade id taken from the starting
 * intent, and opens a rental's detail page on tap. getRentRecommendIntent stores the id, and
 * initData reads it back and either leaves the screen or continues the base setup. The base class
 * asks for data through onLoadData, which calls getHouseList. The response then goes back to the
 * base class's displayData with the same refresh flag.
 */
package com.quanoto.bbzf.ui.main.rent;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.common.basic.BaseRefreshListActivity;
import com.common.utils.CheckUtil;
import com.common.utils.ToastUtil;
import com.quanoto.bbzf.api.MySubscriber;
import com.quanoto.bbzf.api.ServiceManager;
import com.quanoto.bbzf.api.basemodel.BaseListResp;
import com.quanoto.bbzf.ui.base.adapter.ABaseAdapter;
import com.quanoto.bbzf.ui.main.rent.adapter.RentListAdapter;
import com.quanoto.bbzf.ui.main.rent.bean.Rent;
import com.quanoto.bbzf.ui.main.rent.net.RentManager;

import java.util.HashMap;

/**
 * @Description: 推荐房源
 */

public class RentRecommendActivity extends BaseRefreshListActivity<Rent> implements AdapterView.OnItemClickListener {
  /**
   * Shared across requests, and each call overwrites tradeId, pageNum and pageSize.
   */
  private HashMap<String, Object> requestMap = new HashMap<String, Object>(); //请求参数容器
  private String tradeId;

  /**
   * The extra key "tradeId" must match the key read in initData.
   */
  public static Intent getRentRecommendIntent(Context context, String tradeId) {
    Intent intent = new Intent(context, RentRecommendActivity.class);
    intent.putExtra("tradeId", tradeId);
    return intent;
  }

  @Override
  protected void initData() {
    initToolbar();
    setTitle("推荐房源");
    tradeId = getIntent().getStringExtra("tradeId");
    // An empty or missing id shows a toast and goes back without calling super.initData, so no
    // list load starts.
    if (CheckUtil.isEmpty(tradeId)) {
      ToastUtil.show("错误");
      onBackPressed();
    } else {
      super.initData();
    }

  }


  /**
   * isFlag true asks for page 1. Otherwise it asks for the page after listNumber: for example,
   * listNumber 2 gives pageNum 3. Every page holds 10 items.
   */
  private void getHouseList(final boolean isFlag) {
    requestMap.put("tradeId", tradeId);
    if (isFlag) {
      requestMap.put("pageNum", 1);
    } else {
      requestMap.put("pageNum", listNumber + 1);
    }
    requestMap.put("pageSize", 10);
    ServiceManager.getHttpTool(RentManager.class)
            .getHouseListByTradeVillage(requestMap)
            .subscribe(new MySubscriber<BaseListResp<Rent>>() {
              @Override
              public void onNext(BaseListResp<Rent> rentBaseListResp) {
                displayData(rentBaseListResp, isFlag);
              }
            });
  }

  @Override
  protected ABaseAdapter<Rent> createAdapter() {
    return new RentListAdapter(getContext(), null);
  }

  @Override
  protected void onLoadData(boolean isRefresh) {
    getHouseList(isRefresh);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The item is null-checked before its id is converted to the string that the detail intent
    // expects.
    Rent batch = (Rent) parent.getItemAtPosition(position);
    if (batch != null) {
      startActivity(RentDetailActivity.getRentDetailIntent(getContext(), batch.getId().toString()));
    }
  }
}
