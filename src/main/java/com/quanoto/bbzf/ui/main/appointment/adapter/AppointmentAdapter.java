/*
 * Shows a list of Bespaek viewing appointments as rows with the visit time, broker, house photo,
 * size, layout, area and monthly price, plus up to three action buttons chosen from the
 * appointment's state. getView reuses recycled rows through a ViewHolder kept as the row's tag,
 * and ViewHolder.initView rewrites the row for the current item. Button clicks go to the
 * ResultCallback fields with the row position. The isAll and isComment flags change whether the
 * state tag image shows and which action leads for visited appointments.
 */
package com.quanoto.bbzf.ui.main.appointment.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.callback.ResultCallback;
import com.common.http.GlideClient;
import com.common.utils.ResourceUtil;
import com.common.utils.StringUtil;
import com.common.utils.TimeUtil;
import com.common.widget.imageview.RoundImageView;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.ui.base.adapter.ABaseAdapter;
import com.quanoto.bbzf.ui.main.appointment.bean.Bespaek;

import java.util.List;

public class AppointmentAdapter extends ABaseAdapter<Bespaek> {

    /**
     * When true, every row shows the state tag image, except rows whose state or flags match none
     * of the handled cases.
     */
    private boolean isAll = false;
    /**
     * When true, a visited appointment whose record flag is '1' skips the add-record layout. It
     * falls to the add-comment layout if its comment flag is '1'. Otherwise its action bar is
     * hidden.
     */
    private boolean isComment = false;

    /**
     * Each callback receives the adapter position of the clicked row, not the item, so the
     * receiver looks the item up itself. Any of them may stay null, and then the matching button's
     * click does nothing.
     */
    private ResultCallback<Integer>
            updateCallBack,//修改预约
            cancelCallBack,//取消预约
            lookCommentCallBack,//查看评论
            addCommentCallBack,//添加评论
            addRecordCallBack,//添加记录
            lookRecordCallBack,//查看记录
            reCallBack,//再次预约
            allAgentCallBack;//全部经纪人

    /**
     * The list goes to ABaseAdapter, which supplies the getItem and getInflater used by getView.
     */
    public AppointmentAdapter(Context context, List<Bespaek> data) {
        super(context, data);
    }

    /**
     * Inflates and binds a new row layout only when no recycled view is passed in; otherwise it
     * reuses the holder stored on that view.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.adapter_appointment, null);
            // Keeping the holder as the tag lets a recycled row skip the view lookups the next
            // time it is shown.
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        Bespaek Bespaek = getItem(position);
        // initView must reset everything it can change. A recycled row still carries the text,
        // visibility and listeners of the item it showed before.
        viewHolder.initView(Bespaek, position);
        return convertView;
    }

    /**
     * A non-static inner class, so initView and its click listeners read the adapter's flags and
     * callbacks directly.
     */
    class ViewHolder {
        @BindView(R.id.appointmentTime)
        TextView appointmentTime;
        @BindView(R.id.appointmentId)
        TextView appointmentId;
        @BindView(R.id.appointmentImg)
        RoundImageView appointmentImg;
        @BindView(R.id.appointmentTitle)
        TextView appointmentTitle;
        @BindView(R.id.appointmentSquare)
        TextView appointmentSquare;
        @BindView(R.id.appointmentHouseType)
        TextView appointmentHouseType;
        @BindView(R.id.appointmentArea)
        TextView appointmentArea;
        @BindView(R.id.appointmentMoney)
        TextView appointmentMoney;
        @BindView(R.id.appointmentBtn3)
        TextView appointmentBtn3;
        @BindView(R.id.appointmentBtn2)
        TextView appointmentBtn2;
        @BindView(R.id.appointmentBtn1)
        TextView appointmentBtn1;
        @BindView(R.id.appointmentWaitLine)
        View appointmentWaitLine;
        @BindView(R.id.appointmentWaitLin)
        LinearLayout appointmentWaitLin;
        @BindView(R.id.appointmentStateImg)
        ImageView appointmentStateImg;

        /**
         * Fills the annotated fields through the generated binding class; this throws if the
         * inflated layout lacks any of the ids.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Writes the item's data into the row, then picks the buttons, colours, listeners and tag
         * image from the state string. States '4' and '6' offer re-booking; '1' offers modify and
         * cancel; '2' offers cancel; '3' depends on the record and comment flags. Any other state
         * hides the action bar.
         */
        public void initView(Bespaek rent, final int position) {
            String mm = TimeUtil.getFormatTime(rent.getBeginDatetime(), "MM月dd日");
            String begin = TimeUtil.getFormatTime(rent.getBeginDatetime(), "HH:mm");
            String end = TimeUtil.getFormatTime(rent.getEndDatetime(), "HH:mm");
            // The date and start time are joined with no separator, giving the prefix followed by
            // MM月dd日HH:mm-HH:mm. Only the begin datetime supplies the date.
            appointmentTime.setText("预约看房时间:" + mm + begin + "-" + end);
            appointmentId.setText(rent.getBrokerName());
            GlideClient.load(rent.getHouseImage(), appointmentImg);
            appointmentTitle.setText(rent.getHouseTitle());
            appointmentSquare.setText(StringUtil.getSquare(rent.getAcreage()));
            appointmentHouseType.setText(rent.getHouseTypeName());
            appointmentArea.setText(rent.getVillageName());
            // The price string is parsed as HTML so that the unit suffix renders small. For
            // example, a price of 2500 shows as 2500 followed by a smaller 元/月.
            appointmentMoney.setText(Html.fromHtml(rent.getHousePrice() + "<font><small>元/月</small></font>"));

            // Sets the default tag visibility for this row. The fallback branches below force it
            // to GONE whatever isAll says.
            if (isAll) appointmentStateImg.setVisibility(View.VISIBLE);
            else appointmentStateImg.setVisibility(View.GONE);

            // Reset to visible because a recycled row may have had its action bar hidden by a
            // fallback branch.
            appointmentWaitLine.setVisibility(View.VISIBLE);
            appointmentWaitLin.setVisibility(View.VISIBLE);

            if ("4".equals(rent.getState())) {//已取消
                // Only the buttons a branch shows get new listeners. Hidden buttons keep their old
                // ones, but a GONE view cannot be clicked.
                appointmentBtn3.setVisibility(View.GONE);
                appointmentBtn2.setVisibility(View.GONE);
                appointmentBtn1.setVisibility(View.VISIBLE);
                appointmentBtn1.setText("重新预约");
                appointmentBtn1.setTextColor(ResourceUtil.getColor(R.color.common_orange));
                appointmentBtn1.setBackgroundResource(R.drawable.selector_circle_defualt_stroke_orange);

                appointmentStateImg.setImageResource(R.drawable.icon_appointment_tag_yqx);

                appointmentBtn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (reCallBack != null) reCallBack.onResult(position);
                    }
                });
            } else if ("6".equals(rent.getState())) {//已失效
                // Same single orange re-book button as the cancelled state; only the tag image
                // differs.
                appointmentBtn3.setVisibility(View.GONE);
                appointmentBtn2.setVisibility(View.GONE);
                appointmentBtn1.setVisibility(View.VISIBLE);
                appointmentBtn1.setText("重新预约");
                appointmentBtn1.setTextColor(ResourceUtil.getColor(R.color.common_orange));
                appointmentBtn1.setBackgroundResource(R.drawable.selector_circle_defualt_stroke_orange);

                appointmentStateImg.setImageResource(R.drawable.icon_appointment_tag_ysx);

                appointmentBtn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (reCallBack != null) reCallBack.onResult(position);
                    }
                });
            } else if ("1".equals(rent.getState())) {
                // Two grey buttons: the first modifies the booking, the second cancels it.
                appointmentBtn3.setVisibility(View.GONE);
                appointmentBtn2.setVisibility(View.VISIBLE);
                appointmentBtn1.setVisibility(View.VISIBLE);
                appointmentBtn1.setText("修改预约");
                appointmentBtn2.setText("取消预约");
                appointmentBtn1.setTextColor(ResourceUtil.getColor(R.color.color_black_999));
                appointmentBtn2.setTextColor(ResourceUtil.getColor(R.color.color_black_999));
                appointmentBtn1.setBackgroundResource(R.drawable.selector_circle_line);
                appointmentBtn2.setBackgroundResource(R.drawable.selector_circle_line);

                appointmentStateImg.setImageResource(R.drawable.icon_appointment_tag_djd);

                appointmentBtn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (updateCallBack != null) updateCallBack.onResult(position);
                    }
                });

                appointmentBtn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cancelCallBack != null) cancelCallBack.onResult(position);
                    }
                });

            } else if ("2".equals(rent.getState())) {//待看房
                // A single grey button that cancels, using the same cancelCallBack as the second
                // button of state '1'.
                appointmentBtn3.setVisibility(View.GONE);
                appointmentBtn2.setVisibility(View.GONE);
                appointmentBtn1.setVisibility(View.VISIBLE);
                appointmentBtn1.setText("取消预约");
                appointmentBtn1.setTextColor(ResourceUtil.getColor(R.color.color_black_999));
                appointmentBtn1.setBackgroundResource(R.drawable.selector_circle_line);

                appointmentStateImg.setImageResource(R.drawable.icon_appointment_tag_dkf);

                appointmentBtn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cancelCallBack != null) cancelCallBack.onResult(position);
                    }
                });
            } else if ("3".equals(rent.getState())) {//已看房
                // All three buttons show, and the third always opens the full agent list. By their
                // labels, a record or comment flag of '1' means it is still to add, and '2' means
                // it exists and can be viewed.
                appointmentBtn3.setVisibility(View.VISIBLE);
                appointmentBtn2.setVisibility(View.VISIBLE);
                appointmentBtn1.setVisibility(View.VISIBLE);

                // Both record and comment exist: view comment, view notebook and all agents, all
                // grey. This check runs first, so a fully completed visit never reaches the add
                // layouts.
                if ("2".equals(rent.getIsRecord()) && "2".equals(rent.getIsComment())) {
                    appointmentBtn1.setText("查看评论");
                    appointmentBtn2.setText("查看笔记本");
                    appointmentBtn3.setText("全部经纪人");

                    appointmentBtn1.setTextColor(ResourceUtil.getColor(R.color.color_black_999));
                    appointmentBtn1.setBackgroundResource(R.drawable.selector_circle_line);
                    appointmentBtn2.setTextColor(ResourceUtil.getColor(R.color.color_black_999));
                    appointmentBtn2.setBackgroundResource(R.drawable.selector_circle_line);
                    appointmentBtn3.setTextColor(ResourceUtil.getColor(R.color.color_black_999));
                    appointmentBtn3.setBackgroundResource(R.drawable.selector_circle_line);

                    appointmentStateImg.setImageResource(R.drawable.icon_appointment_tag_ykf);

                    appointmentBtn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (lookCommentCallBack != null) lookCommentCallBack.onResult(position);
                        }
                    });

                    appointmentBtn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (lookRecordCallBack != null) lookRecordCallBack.onResult(position);
                        }
                    });

                    appointmentBtn3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (allAgentCallBack != null) allAgentCallBack.onResult(position);
                        }
                    });
                } else if ("1".equals(rent.getIsRecord()) && !isComment) {
                    // Record still to add and isComment off: the orange first button adds a
                    // record, and the second adds or views the comment. For example, with isRecord
                    // '1' and isComment '1', this shows add record, then add comment. With
                    // isComment on, the same item goes to the next branch and shows add comment,
                    // then add record.
                    if ("1".equals(rent.getIsComment())) {
                        appointmentBtn2.setText("添加评论");
                        appointmentBtn2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (addCommentCallBack != null)
                                    addCommentCallBack.onResult(position);
                            }
                        });
                    } else if ("2".equals(rent.getIsComment())) {
                        appointmentBtn2.setText("查看评论");
                        appointmentBtn2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (lookCommentCallBack != null)
                                    lookCommentCallBack.onResult(position);
                            }
                        });
                    }
                    appointmentBtn1.setText("添加记录");
                    appointmentBtn3.setText("全部经纪人");
                    appointmentBtn1.setTextColor(ResourceUtil.getColor(R.color.common_orange));
                    appointmentBtn1.setBackgroundResource(R.drawable.selector_circle_defualt_stroke_orange);
                    appointmentBtn2.setTextColor(ResourceUtil.getColor(R.color.color_black_999));
                    appointmentBtn2.setBackgroundResource(R.drawable.selector_circle_line);
                    appointmentBtn3.setTextColor(ResourceUtil.getColor(R.color.color_black_999));
                    appointmentBtn3.setBackgroundResource(R.drawable.selector_circle_line);

                    appointmentStateImg.setImageResource(R.drawable.icon_appointment_tag_djl);

                    appointmentBtn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (addRecordCallBack != null) addRecordCallBack.onResult(position);
                        }
                    });

                    appointmentBtn3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (allAgentCallBack != null) allAgentCallBack.onResult(position);
                        }
                    });
                } else if ("1".equals(rent.getIsComment())) {
                    // Reached when the comment is still to add and the record exists, or when
                    // isComment is on and both are still to add. The orange first button adds the
                    // comment, and the second adds a record or views the notebook.
                    if ("1".equals(rent.getIsRecord())) {
                        appointmentBtn2.setText("添加记录");
                        appointmentBtn2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (addRecordCallBack != null)
                                    addRecordCallBack.onResult(position);
                            }
                        });
                    } else if ("2".equals(rent.getIsRecord())) {
                        appointmentBtn2.setText("查看笔记本");
                        appointmentBtn2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (lookRecordCallBack != null)
                                    lookRecordCallBack.onResult(position);
                            }
                        });
                    }
                    appointmentBtn1.setText("添加评论");
                    appointmentBtn3.setText("全部经纪人");
                    appointmentBtn1.setTextColor(ResourceUtil.getColor(R.color.common_orange));
                    appointmentBtn1.setBackgroundResource(R.drawable.selector_circle_defualt_stroke_orange);
                    appointmentBtn2.setTextColor(ResourceUtil.getColor(R.color.color_black_999));
                    appointmentBtn2.setBackgroundResource(R.drawable.selector_circle_line);
                    appointmentBtn3.setTextColor(ResourceUtil.getColor(R.color.color_black_999));
                    appointmentBtn3.setBackgroundResource(R.drawable.selector_circle_line);

                    appointmentStateImg.setImageResource(R.drawable.icon_appointment_tag_dpl);

                    appointmentBtn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (addCommentCallBack != null) addCommentCallBack.onResult(position);
                        }
                    });

                    appointmentBtn3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (allAgentCallBack != null) allAgentCallBack.onResult(position);
                        }
                    });
                } else {
                    // A visited row that matches no branch loses its action bar, divider and tag
                    // image. One such row has isRecord '1' and isComment '2' while the isComment
                    // flag is on.
                    appointmentWaitLin.setVisibility(View.GONE);
                    appointmentStateImg.setVisibility(View.GONE);
                    appointmentWaitLine.setVisibility(View.GONE);
                }
            } else {
                // An unrecognised or null state is hidden the same way, so isAll never shows a tag
                // on such rows; equals on the literal keeps a null state from throwing.
                appointmentWaitLin.setVisibility(View.GONE);
                appointmentStateImg.setVisibility(View.GONE);
                appointmentWaitLine.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only rows bound after this call use the new value. Rows already on screen keep their buttons
     * until the list asks for them again.
     */
    public void setComment(boolean comment) {
        isComment = comment;
    }

    /**
     * Like setComment, this changes the tag visibility only for rows bound after the call.
     */
    public void setAll(boolean all) {
        isAll = all;
    }

    /**
     * The listeners read these callback fields at click time, not at bind time. A callback set
     * after rows are drawn therefore still receives clicks from them.
     */
    public void setUpdateCallBack(ResultCallback<Integer> updateCallBack) {
        this.updateCallBack = updateCallBack;
    }

    public void setReCallBack(ResultCallback<Integer> reCallBack) {
        this.reCallBack = reCallBack;
    }

    public void setCancelCallBack(ResultCallback<Integer> cancelCallBack) {
        this.cancelCallBack = cancelCallBack;
    }

    public void setLookCommentCallBack(ResultCallback<Integer> lookCommentCallBack) {
        this.lookCommentCallBack = lookCommentCallBack;
    }

    public void setAddCommentCallBack(ResultCallback<Integer> addCommentCallBack) {
        this.addCommentCallBack = addCommentCallBack;
    }

    public void setAddRecordCallBack(ResultCallback<Integer> addRecordCallBack) {
        this.addRecordCallBack = addRecordCallBack;
    }

    public void setLookRecordCallBack(ResultCallback<Integer> lookRecordCallBack) {
        this.lookRecordCallBack = lookRecordCallBack;
    }

    public void setAllAgentCallBack(ResultCallback<Integer> allAgentCallBack) {
        this.allAgentCallBack = allAgentCallBack;
    }
}
