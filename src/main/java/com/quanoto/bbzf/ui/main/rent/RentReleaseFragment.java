/*
 * Lists rentals ten per page with optional search, filter and sort fields, passing them to the
 * server's getMyHouseList request. The base fragment calls getListData with a refresh flag, and
 * getMyHouseList builds the request map from whichever fields are set. The response goes to
 * displayData with empty-state text and an icon. initView shows the loading state before the first
 * data arrives.
 */
package com.quanoto.bbzf.ui.main.rent;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.common.basic.BaseRefreshListFrag;
import com.common.utils.CheckUtil;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.api.MySubscriber;
import com.quanoto.bbzf.api.ServiceManager;
import com.quanoto.bbzf.api.basemodel.BaseListResp;
import com.quanoto.bbzf.ui.base.adapter.ABaseAdapter;
import com.quanoto.bbzf.ui.main.rent.adapter.RentListAdapter;
import com.quanoto.bbzf.ui.main.rent.bean.Rent;
import com.quanoto.bbzf.ui.main.rent.net.RentManager;

import java.util.HashMap;

public class RentReleaseFragment extends BaseRefreshListFrag<Rent> {


  /**
   * Kept for the fragment's lifetime, so each request overwrites the keys it puts and leaves the
   * others as they were.
   */
  private HashMap<String, Object> requestMap = new HashMap<String, Object>();

  /**
   * String filters count as set only when CheckUtil.isEmpty is false; otherwise they are left out
   * of the request.
   */
  private String selValue; //关键词搜索
  private String selAcreage; //面积
  private String selPrice; //价格
  private String selHouseYears; //房龄
  private String orderByName; //排序字段
  private String orderByType; //排序类型
  /**
   * Numeric filters use 0 to mean "not chosen" and are sent only when non-zero.
   */
  private int selHouseType; //房屋户型
  private int selRenovation; //装修方式
  private int selOrientation; //朝向
  private int selFloor; //楼层
  private int selRentalModel; //租赁方式
  private int selTrade; //商圈
  private int selMetro; //地铁线
  private int selMetroStation; //地铁站
  private int selVillage; //小区
  private int bedroomCount; //居室
  private int jvli; //距离
  /**
   * Coordinates follow the same rule: a value of 0 is not sent.
   */
  private long lat; //纬度
  private long lng; //经度

  /**
   * Creates the fragment with an empty arguments bundle, since no starting values are passed in.
   */
  public static RentReleaseFragment newInstance() {
    RentReleaseFragment fragment = new RentReleaseFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected ABaseAdapter<Rent> initAdapter() {
    return new RentListAdapter(getContext(), null);
  }


  @Override
  protected void getListData(boolean isFlag) {
    getMyHouseList(isFlag);
  }




  @Override
  protected void initView(View rootView) {
    super.initView(rootView);
    // Shows the loading state right after the base view setup, before any list request returns.
    showLoading();
  }


  @Override
  protected void initData() {

    super.initData();
  }

  private void getMyHouseList(final boolean isFlag) {
    if (!CheckUtil.isEmpty(selValue)) {
      requestMap.put("selValue", selValue);
    }
    if (!CheckUtil.isEmpty(selAcreage)) {
      requestMap.put("selAcreage", selAcreage);
    }
    if (!CheckUtil.isEmpty(selPrice)) {
      requestMap.put("selPrice", selPrice);
    }
    if (!CheckUtil.isEmpty(selHouseYears)) {
      requestMap.put("selHouseYears", selHouseYears);
    }
    if (!CheckUtil.isEmpty(orderByName)) {
      requestMap.put("orderByName", orderByName);
    }
    if (!CheckUtil.isEmpty(orderByType)) {
      requestMap.put("orderByType", orderByType);
    }
    if (selHouseType != 0) {
      requestMap.put("selHouseType", selHouseType);
    }
    if (selRenovation != 0) {
      requestMap.put("selRenovation", selRenovation);
    }
    if (selOrientation != 0) {
      requestMap.put("selOrientation", selOrientation);
    }
    if (selFloor != 0) {
      requestMap.put("selFloor", selFloor);
    }
    if (selRentalModel != 0) {
      requestMap.put("selRentalModel", selRentalModel);
    }
    if (selTrade != 0) {
      requestMap.put("selTrade", selTrade);
    }
    if (selMetro != 0) {
      requestMap.put("selMetro", selMetro);
    }
    if (selMetroStation != 0) {
      requestMap.put("selMetroStation", selMetroStation);
    }
    if (selVillage != 0) {
      requestMap.put("selVillage", selVillage);
    }
    if (bedroomCount != 0) {
      requestMap.put("bedroomCount", bedroomCount);
    }
    if (jvli != 0) {
      requestMap.put("jvli", jvli);
    }
    if (0 != lat) {
      requestMap.put("lat", lat);
    }
    if (0 != lng) {
      requestMap.put("lng", lng);
    }
    // A refresh resets listNumber to 1 and asks for page 1. Otherwise it asks for listNumber + 1:
    // for example, listNumber 3 gives page 4. pageSize is always 10.
    if (isFlag) {
      listNumber = 1;
      requestMap.put("pageNum", 1);
    } else {
      requestMap.put("pageNum", listNumber + 1);
    }
    requestMap.put("pageSize", 10);
    ServiceManager.getHttpTool(RentManager.class)
            .getMyHouseList(requestMap)
            .subscribe(new MySubscriber<BaseListResp<Rent>>() {
              @Override
              public void onNext(BaseListResp<Rent> rentBaseListResp) {
                // Passes the empty-state text "暂无记录" and the empty icon, which displayData uses
                // when the response has no rows.
                displayData(rentBaseListResp, "暂无记录", R.drawable.icon_empty_kong, isFlag);
              }
            });
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

  }
}
