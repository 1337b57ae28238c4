/*
 * Bottom dialog where the user picks a viewing day and a time slot on two wheels. The constructor
 * runs initData, which reads two system configurations. One gives the number of days after today
 * to offer. The other is a comma-separated list of slots. initData also builds the day labels,
 * with their map back to plain "MM月dd日" dates. setUiBeforShow fills the wheels and, while today is
 * selected, hides slots that start within the next hour, using getTwoHourTime. Submit turns the
 * chosen label into a yyyy-MM-dd date and passes it, the plain day and the slot to ResultCallback.
 */
package com.quanoto.bbzf.ui.main.rent.common;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.common.dialog.widget.base.BottomBaseDialog;
import com.common.utils.LogUtil;
import com.common.utils.NumberUtil;
import com.common.utils.TimeUtil;
import com.common.widget.wheelview.WheelView;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.ui.main.common.CommonHelper;
import com.quanoto.bbzf.ui.main.common.bean.SysConfigure;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class RentAppointmentDialog extends BottomBaseDialog<RentAppointmentDialog> {

    private WheelView day, time;

    private TextView cancel, submit;

    private Context mContext;

    /**
     * Configured day count plus one, so today is always offered together with that many following
     * days.
     */
    private int dayNumber;

    private ResultCallback callback;

    /**
     * Each slot must begin with an "H:mm" start time before its first "-", because the filtering
     * splits on "-" and then on ":".
     */
    private String[] timeArray;

    /**
     * Maps each wheel label, such as "MM月dd日(今天)", back to its plain "MM月dd日" date; labels and
     * keys are the same strings.
     */
    private HashMap<String, String> dayMap = new HashMap<>();

    private ArrayList<String> dayList = new ArrayList<String>();


    public RentAppointmentDialog(Context context, String provinceCode, String communityCode, String localCode, ResultCallback callback) {
        super(context);
        mContext = context;
        this.callback = callback;
        // initData runs before onCreateView, so the day and slot lists are ready when
        // setUiBeforShow fills the wheels.
        initData();
    }

    public RentAppointmentDialog(Context context, ResultCallback callback) {
        this(context, "", "", "", callback);
    }

    public void initData() {
        SysConfigure SysConfigureByAppointmentDay = CommonHelper.getSysConfigureByAppointmentDay();
        SysConfigure SysConfigureByAppointmentTime = CommonHelper.getSysConfigureByAppointmentTime();
        
        // Both configurations and their values must be present, since getConfigValue and split are
        // called on them directly.
        timeArray = SysConfigureByAppointmentTime.getConfigValue().split(",");

        dayNumber = NumberUtil.parse(SysConfigureByAppointmentDay.getConfigValue(),0)+1;
        String day;
        String dayStr;
        for (int i = 0; i < dayNumber; i++) {
            dayStr = getOldDate(i);
            day = "";
            // Only offsets 0, 1 and 2 get a suffix; later days are shown as the bare date.
            if (i == 0) {
                day += "(今天)";
            }
            if (1 == i) {
                day += "(明天)";
            }
            if (2 == i) {
                day += "(后天)";
            }
            dayList.add(dayStr + day);
            dayMap.put(dayStr + day, dayStr);
        }
    }

    @Override
    public View onCreateView() {
        View contentView = getLayoutInflater().inflate(R.layout.dialog_rent_appointment, null);
        day = (WheelView) contentView.findViewById(R.id.dialogAppointmentDay);
        time = (WheelView) contentView.findViewById(R.id.dialogAppointmentTime);
        cancel = (TextView) contentView.findViewById(R.id.dialogAppointmentCancel);
        submit = (TextView) contentView.findViewById(R.id.dialogAppointmentSubmit);
        return contentView;
    }

    /**
     * Calendar is lenient by default, so going past the month's end rolls over: day 30 plus 3 in a
     * 31-day month gives day 2 of the next month.
     */
    public String getOldDate(int distanceDay) {
        SimpleDateFormat dft = new SimpleDateFormat("MM月dd日");
        Date beginDate = new Date();
        Calendar date = Calendar.getInstance();
        date.setTime(beginDate);
        date.set(Calendar.DATE, date.get(Calendar.DATE) + distanceDay);
        return dft.format(date.getTime());
    }

    /**
     * Same offset as getOldDate, but formatted yyyy-MM-dd. The format-parse-format round trip
     * returns that same string for the day.
     */
    public String getNoteDate(int distanceDay) {
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        Date beginDate = new Date();
        Calendar date = Calendar.getInstance();
        date.setTime(beginDate);
        date.set(Calendar.DATE, date.get(Calendar.DATE) + distanceDay);
        Date endDate = null;
        try {
            endDate = dft.parse(dft.format(date.getTime()));
        } catch (ParseException e) {
            LogUtil.e(e.getMessage());
        }
        return dft.format(endDate);
    }

    @Override
    public void setUiBeforShow() {
        // Recomputes the slot wheel on every day selection with the same filter that the initial
        // setup below applies.
        day.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String item) {
                String dayStr = getOldDate(0)+ "(今天)";
                if(item.equals(dayStr)){
                    List<String> xsTime = new ArrayList<String>();

                    for (int i = 0; i < timeArray.length; i++) {
                        String str = timeArray[i];
                        String[] times = str.split("-");
                        // getTwoHourTime reads the hour and minute of this value from its first
                        // two ':'-separated parts.
                        String mDate = TimeUtil.getLastModifiedFomatData(new Date().getTime()+"");
                        String time1 = times[0];

                        double flg =getTwoHourTime(mDate,time1);
                        // A slot is kept only while getTwoHourTime returns 0. At 09:30,
                        // "11:00-12:00" gives 9 < 10, so 0 and kept. "10:00-11:00" gives 9.5 - 9.0
                        // = 0.5, so it is dropped.
                        if(!(flg>0)){
                            xsTime.add(str);
                        }

                    }

                    int index3 = xsTime.indexOf(time.getSelectedItem());
                    if(xsTime.size()==0){
                        // When no slot is left for today, the today label is removed from the day
                        // wheel and every slot is shown.
                        day.getItems().remove(0);
                        time.setItems(Arrays.asList(timeArray),0);
                    }else{
                        time.setItems(xsTime,0);
                    }
                }else{
                    // For any other day, the full slot list is applied later, from the view's
                    // message queue, after this callback returns.
                    time.post(new Runnable() {
                        @Override
                        public void run() {
                            time.setItems(Arrays.asList(timeArray),0);
                        }
                    });
                }
            }
        });
        // Index 0 is today's label, so the block below applies today's filtering to the initial
        // selection.
        day.setItems(dayList,0);

        String dayStr = getOldDate(0)+ "(今天)";

        if(day.getSelectedItem().equals(dayStr)){
            List<String> xsTime = new ArrayList<String>();

            for (int i = 0; i < timeArray.length; i++) {
                String str = timeArray[i];
                String[] times = str.split("-");
                String mDate = TimeUtil.getLastModifiedFomatData(new Date().getTime()+"");
                String time1 = times[0];

                double flg =getTwoHourTime(mDate,time1);
                if(!(flg>0)){
                    xsTime.add(str);
                }

            }

            if(xsTime.size()==0){
                day.getItems().remove(0);
                time.setItems(Arrays.asList(timeArray),0);
            }else{
                time.setItems(xsTime,0);
            }
        }else{
            time.setItems(Arrays.asList(timeArray),0);
        }


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is mapped to its plain date. The loop then finds the offset whose
                // getOldDate matches and converts it to yyyy-MM-dd. If no offset matches,
                // resultStr stays "".
                String str = day.getSelectedItem();
                str = dayMap.get(str);
                String resultStr = "";
                if (callback != null) {
                    for (int i = 0; i < dayNumber; i++) {
                        String dayStr = getOldDate(i);
                        if (str.equals(dayStr)) {
                            resultStr = getNoteDate(i);
                        }
                    }
                    // With a null callback nothing is reported, but the dialog is still dismissed.
                    callback.onResult(resultStr, str, time.getSelectedItem());
                }
                dismiss();
            }
        });
    }

    /**
     * 当前时间距离时段开始前一小时已过去的小时数，未到则为0
     */
    public static double getTwoHourTime(String st1, String st2) {
        String[] kk = null;
        String[] jj = null;
        kk = st1.split(":");
        jj = st2.split(":");
        // Early exit when the current hour is below the start hour minus one: at 08:59 against
        // 10:00, 8 < 9 gives 0.0.
        if (Integer.parseInt(kk[0]) < Integer.parseInt(jj[0])-1) {
            return 0.0;
        } else {
           double y = Double.parseDouble(kk[0])+(Double.parseDouble(kk[1])/60);
           double u= (Double.parseDouble(jj[0])-1)+(Double.parseDouble(jj[1])/60);
           double t = y - u;
           if (t > 0) {
               return t;
            }
            else {
                return 0;
            }
        }
    }


    /**
     * date is yyyy-MM-dd or empty, day is the plain "MM月dd日" date, and time is the selected slot
     * string.
     */
    public interface ResultCallback {
        void onResult(String date, String day, String time);
    }


}
