/*
 * Lists the bookings returned for one phone number and opens the rent detail of a tapped entry.
 * initData attaches an adapter created with no data, then requests the list for the "phone" extra
 * and refreshes the adapter with the result. A null or empty list shows a no-data toast instead,
 * and a nonzero error code leaves the list unchanged without any message.
 */
package com.quanoto.bbzf.ui.main.showroom;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.quanoto.bbzf.R;
import com.quanoto.bbzf.api.MySubscriber;
import com.quanoto.bbzf.api.ServiceManager;
import com.quanoto.bbzf.api.basemodel.BaseListResp;
import com.common.basic.BaseActivity;
import com.quanoto.bbzf.ui.main.appointment.bean.Bespaek;
import com.quanoto.bbzf.ui.main.rent.RentDetailActivity;
import com.quanoto.bbzf.ui.main.showroom.adapter.OrderListAdapter;
import com.quanoto.bbzf.ui.main.showroom.net.ShowRoomManager;
import com.quanoto.bbzf.ui.widget.TitleBarView;

/**
 * 描述:接单列表页面
 */
public class OrderListActivity extends BaseActivity {

    @BindView(R.id.comm_title_bar)
    TitleBarView titleBarView;

    @BindView(R.id.order_list_lv)
    ListView listView;

    /**
     * Created with null data, so the list is empty until the request below refreshes it.
     */
    private OrderListAdapter orderListAdapter;

    private String phone;
    @Override
    protected void initData() {
        titleBarView.setTitle("接单记录");
        // Null if the screen was started without startOrderListActivity; it is passed to the
        // request as is.
        phone = getIntent().getStringExtra("phone");

        orderListAdapter = new OrderListAdapter(this, null);
        listView.setAdapter(orderListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Each item is a Bespaek supplied by the adapter; a null item opens nothing.
                Bespaek bespaek = (Bespaek) adapterView.getItemAtPosition(i);
                if (bespaek != null) {
                    startActivity(RentDetailActivity.getRentDetailIntent(OrderListActivity.this, bespaek.getHouseId()));
                }

            }
        });

        // The request starts only after the adapter is attached, so its onNext can refresh the
        // list directly.
        ServiceManager.getHttpTool(ShowRoomManager.class).getHouseByUserBroker(phone).subscribe(new MySubscriber<BaseListResp<Bespaek>>() {
            @Override
            public void onNext(BaseListResp<Bespaek> entity) {
                if (entity.getError_code() == 0) {
                    if (entity.getData()!=null&&entity.getData().size() > 0) {
                        orderListAdapter.refresh(entity.getData());
                    }else {
                        Toast.makeText(OrderListActivity.this,"暂无数据",Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Puts the phone number that initData reads as the "phone" extra and starts the screen.
     */
    public static void startOrderListActivity(Context context, String phone) {
        Intent intent = new Intent();
        intent.putExtra("phone",phone);
        intent.setClass(context, OrderListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_showroom_order_list);
    }


}
