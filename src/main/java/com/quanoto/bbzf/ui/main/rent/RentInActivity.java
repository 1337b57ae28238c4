/*
 * Lists rental houses in one village, a page at a time. getRentInIntent puts the village id in the
 * intent, and initData reads it back: an empty id makes the screen leave, otherwise control passes
 * to the base class. The base class's load callback reaches getHouseList, which sends the response
 * and the refresh flag to displayData. Tapping an item opens RentDetailActivity for that rent's
 * id.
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
 * 在租房源Activity
 */
public class RentInActivity extends BaseRefreshListActivity<Rent> implements AdapterView.OnItemClickListener {

  /**
   * Reused for every request; each call overwrites the same three keys instead of building a new
   * map.
   */
  private HashMap<String, Object> requestMap = new HashMap<>();
  private String villageId;

  public static Intent getRentInIntent(Context context, String villageId) {
    Intent intent = new Intent(context, RentInActivity.class);
    intent.putExtra("villageId", villageId);
    return intent;
  }

  @Override
  protected void initData() {
    initToolbar();
    setTitle("在租房源");
    villageId = getIntent().getStringExtra("villageId");
    // A missing or empty id shows a toast and goes back, and super.initData is not called in that
    // case.
    if (CheckUtil.isEmpty(villageId)) {
      ToastUtil.show("错误");
      onBackPressed();
    } else {
      super.initData();
    }
  }

  private void getHouseList(final boolean isFlag) {
    requestMap.put("villageId", villageId);
    // A refresh asks for page 1. Otherwise the page is the inherited listNumber plus one:
    // listNumber 2 requests page 3, with 10 items per page.
    if (isFlag) {
      requestMap.put("pageNum", 1);
    } else {
      requestMap.put("pageNum", listNumber + 1);
    }
    requestMap.put("pageSize", 10);
    ServiceManager.getHttpTool(RentManager.class).getHouseListByTradeVillage(requestMap).subscribe(new MySubscriber<BaseListResp<Rent>>() {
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
    Rent rent = (Rent) parent.getItemAtPosition(position);
    // Positions whose item is null are ignored.
    if (rent != null) {
      startActivity(RentDetailActivity.getRentDetailIntent(getContext(), rent.getId().toString()));
    }
  }
}
