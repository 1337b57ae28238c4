/*
 * Binds a list of BespaekBean reservations into rows of one shared layout, choosing between two
 * rendering paths by a role decided once at construction from the current user info: agents get
 * initViewAgent and everyone else gets initViewUser. Each path fills the same text and image
 * views, then reads the item's state string (and, for state "3", further string flags) to decide
 * which of up to three buttons show, what they say, how they are coloured, which tag image appears
 * and which registered callback each button forwards the item to. Callers register callbacks
 * through the setters, set the isAll and isComment display flags, and then feed data through
 * addList or clearList, both of which redraw the whole list. Because rows are recycled, each
 * branch sets visibility, text and listeners for the views it touches instead of relying on the
 * freshly inflated state.
 */
package com.quanoto.bbzf.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseContext
import com.quanoto.bbzf.extension.loadCircleImage
import com.quanoto.bbzf.mvp.model.bean.BespaekBean
import com.quanoto.bbzf.ui.listerner.RVAdapterItemOnClick
import com.quanoto.bbzf.utils.FormatUtils

/**
 * mContext is used for inflating rows, resolving button colours and loading the house image, so
 * the same context serves every row.
 */
class ReservationListAdapter(var mContext: Context) :RecyclerView.Adapter<ReservationListAdapter.ViewHolder>(){
    /**
     * Backing list; it is only appended to or cleared in place and never reassigned, so
     * getItemCount and the click lambdas always read the same instance.
     */
    private var lists: ArrayList<BespaekBean>? = ArrayList()
    /**
     * Role flag: "1" renders the user layout and any other value the agent layout; it starts at
     * "1" and only init changes it, to "0" for agents.
     */
    private var mRoler = "1"
    /**
     * Button callbacks, each null until its setter runs; a click with a null callback does nothing
     * because every call goes through ?.; cancelCallBack is shared by both roles, addCallBack and
     * lookCallBack serve only the agent path, and the rest only the user path.
     */
    private var cancelCallBack: RVAdapterItemOnClick? = null
    private var addCallBack: RVAdapterItemOnClick? = null
    private var lookCallBack: RVAdapterItemOnClick? = null
    private var reCallBack: RVAdapterItemOnClick? = null
    private var updateCallBack: RVAdapterItemOnClick? = null
    private var lookCommentCallBack: RVAdapterItemOnClick? = null
    private var lookRecordCallBack: RVAdapterItemOnClick? = null
    private var allAgentCallBack: RVAdapterItemOnClick? = null
    private var addCommentCallBack: RVAdapterItemOnClick? = null
    private var addRecordCallBack: RVAdapterItemOnClick? = null
    /**
     * Whole-row click, wired for every row in onBindViewHolder regardless of role.
     */
    private var itemOnclicked: RVAdapterItemOnClick? = null
    /**
     * When false, the state tag image is hidden on every row; when true it is shown unless the
     * chosen branch hides it again.
     */
    private var isAll: Boolean = false
    /**
     * Read only in the user path's state "3" logic, where it decides whether an item with isRecord
     * "1" and isComment "1" offers adding a record or adding a comment as its main button.
     */
    private var isComment: Boolean = false

    /**
     * Reads the role once; with no user info the adapter keeps the user layout, and changes to the
     * user info after construction are not picked up by this instance.
     */
    init {
        if (BaseContext.getInstance().userInfo != null) {
            val userInfo = BaseContext.getInstance().userInfo
            mRoler = if (userInfo!!.isAgent) "0" else "1"
        }
    }

    /**
     * Dispatches on mRoler, then sets the row click; the listener looks the item up again by the
     * position captured at bind time, so it reports whatever item sits at that index when the
     * click happens.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (mRoler == "1") {
            initViewUser(lists!![position], position, holder)
        } else {
            initViewAgent(lists!![position], position, holder)
        }
        holder.itemView.setOnClickListener {
            itemOnclicked?.onItemClicked(lists!![position])
        }
    }

    /**
     * Inflates with attachToRoot false so the RecyclerView attaches the row itself; every row uses
     * the same layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_adapter_reservation, parent, false)
        return ViewHolder(view)
    }

    /**
     * Neither flag setter calls notifyDataSetChanged, so set them before addList, or rows already
     * bound keep their old look until they are rebound.
     */
    fun setIsAll(all: Boolean) {
        isAll = all
    }

    fun setIsComment(comment: Boolean) {
        isComment = comment
    }

    /**
     * Appends rather than replaces, so call clearList first to show a fresh page; an empty
     * argument still triggers a full redraw.
     */
    fun addList(all: ArrayList<BespaekBean>) {
        lists?.addAll(all)
        notifyDataSetChanged()
    }

    /**
     * Empties the list in place and redraws, leaving getItemCount at 0.
     */
    fun clearList() {
        lists?.clear()
        notifyDataSetChanged()
    }

    /**
     * Holds only the row root; the bind methods look up every child view with findViewById on each
     * bind.
     */
    class ViewHolder(val viewLayout: View) : RecyclerView.ViewHolder(viewLayout) {

    }

    /**
     * Falls back to 0 if the list is null.
     */
    override fun getItemCount(): Int {
        return if (lists != null) lists!!.size else 0
    }

    /**
     * Agent rendering: shows the customer name and the common house details, then maps rent.state,
     * where "4" and "6" hide all buttons and the wait line and differ only in the tag image, "2"
     * offers cancelling, "3" depends on isPingji, and anything else hides the wait line and the
     * tag image.
     */
    fun initViewAgent(rent: BespaekBean, position: Int, holder: ViewHolder) {
        // Date and both times come from the same formatter with different patterns, and the agent
        // line joins date and begin time with no space; if the patterns give 03月05日, 14:00 and
        // 15:00, the text reads 预约看房时间:03月05日14:00-15:00.
        val dateDay = FormatUtils.Formatter.format(rent.beginDatetime, "MM月dd日")
        val appointmentBeginTime = FormatUtils.Formatter.format(rent.beginDatetime, "HH:mm")
        val appointmentEndTime = FormatUtils.Formatter.format(rent.endDatetime, "HH:mm")
        holder.viewLayout.findViewById<TextView>(R.id.appointmentTime).text = "预约看房时间:$dateDay$appointmentBeginTime-$appointmentEndTime"
        holder.viewLayout.findViewById<TextView>(R.id.appointmentId).text = "客户:" + rent.userName
        holder.viewLayout.findViewById<ImageView>(R.id.appointmentImg).loadCircleImage(mContext,
                                rent.houseImage, 3, 200, 150)
        holder.viewLayout.findViewById<TextView>(R.id.appointmentTitle).text = rent.rentalModel + "·" + rent.houseTitle
        // acreage is force-unwrapped, so an item without it throws a NullPointerException during
        // binding.
        holder.viewLayout.findViewById<TextView>(R.id.appointmentSquare).text = FormatUtils.Formatter.formatArea(rent.acreage!!)
        holder.viewLayout.findViewById<TextView>(R.id.appointmentHouseType).text = rent.houseTypeName
        holder.viewLayout.findViewById<TextView>(R.id.appointmentArea).text = rent.villageName
        // Price and unit are combined into one HTML string so the unit renders in a smaller font
        // after the number.
        holder.viewLayout.findViewById<TextView>(R.id.appointmentMoney).text = Html.fromHtml(rent.housePrice + "<font ><small>元/月</small></font>")
        // Reset on every bind because later branches may hide the image; a recycled row would
        // otherwise keep the previous item's visibility.
        if (isAll) {
            holder.viewLayout.findViewById<ImageView>(R.id.appointmentStateImg).visibility = View.VISIBLE
        } else {
            holder.viewLayout.findViewById<ImageView>(R.id.appointmentStateImg).visibility = View.GONE
        }
        // States are compared as strings with the literal on the left, so a null state matches no
        // branch and falls into the final else.
        if ("4" == rent.state) {
            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn3).visibility = View.GONE
            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn2).visibility = View.GONE
            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).visibility = View.GONE
            holder.viewLayout.findViewById<View>(R.id.appointmentWaitLine).visibility = View.GONE
            // Removes any listener left on this button by an earlier bind of the recycled row.
            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).setOnClickListener(null)
            holder.viewLayout.findViewById<ImageView>(R.id.appointmentStateImg).setImageResource(R.mipmap.icon_appointment_tag_yqx)
        } else if ("6" == rent.state) {
            // 看房已失效;
            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn3).visibility = View.GONE
            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn2).visibility = View.GONE
            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).visibility = View.GONE
            holder.viewLayout.findViewById<View>(R.id.appointmentWaitLine).visibility = View.GONE
            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).setOnClickListener(null)
            holder.viewLayout.findViewById<ImageView>(R.id.appointmentStateImg).setImageResource(R.mipmap.icon_appointment_tag_ysx)
        } else if ("2" == rent.state) {
            // 待看房
            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn3).visibility = View.GONE
            // The wait line is shown again here because the "4", "6" and fallback branches hide it
            // on recycled rows.
            holder.viewLayout.findViewById<View>(R.id.appointmentWaitLine).visibility = View.VISIBLE
            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn2).visibility = View.GONE
            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).visibility = View.VISIBLE
            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).text = "取消预约"
            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).setTextColor(
                    mContext.resources.getColor(R.color.color_black_999))
            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).setBackgroundResource(R.drawable.selector_circle_line)
            holder.viewLayout.findViewById<ImageView>(R.id.appointmentStateImg).setImageResource(R.mipmap.icon_appointment_tag_dkf)
            // Both roles route the cancel label to cancelCallBack.
            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).setOnClickListener { cancelCallBack?.onItemClicked(lists!![position]) }
        } else if ("3" == rent.state) {
            // 已看房：
            holder.viewLayout.findViewById<View>(R.id.appointmentWaitLine).visibility = View.VISIBLE
            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn3).visibility = View.GONE
            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn2).visibility = View.GONE
            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).visibility = View.VISIBLE
            // Only the isPingji values "1" and "2" set the button's text, colour, image and
            // listener; any other value hides the button, the wait line and the tag image.
            if ("1" == rent.isPingji) {
                // 代评级
                holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).text = "添加评级"
                holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).setTextColor(
                        mContext.resources.getColor(R.color.color_fa641e))
                holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).setBackgroundResource(
                        R.drawable.selector_circle_defualt_stroke_orange)
                holder.viewLayout.findViewById<ImageView>(R.id.appointmentStateImg).setImageResource(R.mipmap.icon_appointment_tag_dpj)
                // addCallBack is used only here, in the agent path.
                holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).setOnClickListener {
                    addCallBack?.onItemClicked(lists!![position])
                }
            } else if ("2" == rent.isPingji) {
                // 已评级,去查看评级
                holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).text = "查看评级"
                holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).setTextColor(
                        mContext.resources.getColor(R.color.common_orange))
                holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).setBackgroundResource(
                        R.drawable.selector_circle_defualt_stroke_orange)
                holder.viewLayout.findViewById<ImageView>(R.id.appointmentStateImg).setImageResource(R.mipmap.icon_appointment_tag_ykf)
                // lookCallBack is used only here, in the agent path.
                holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).setOnClickListener {
                    lookCallBack?.onItemClicked(lists!![position])
                }
            } else {
                holder.viewLayout.findViewById<View>(R.id.appointmentWaitLine).visibility = View.GONE
                holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).visibility = View.GONE
                holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).setOnClickListener(null)
                // This hides the tag image even when isAll is true; the reset near the top of the
                // method restores it on the next bind.
                holder.viewLayout.findViewById<ImageView>(R.id.appointmentStateImg).visibility = View.GONE
            }
        } else {
            // 其他 隐藏布局
            holder.viewLayout.findViewById<View>(R.id.appointmentWaitLine).visibility = View.GONE
            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).setOnClickListener(null)
            holder.viewLayout.findViewById<ImageView>(R.id.appointmentStateImg).visibility = View.GONE
        }
    }

    /**
     * User rendering: shows the broker name and the same house details, then maps rent.state,
     * where "4" and "6" both offer rebooking, "1" offers changing or cancelling, "2" offers
     * cancelling, "3" offers up to three actions chosen from isRecord, isComment and the isComment
     * flag, and anything else hides the wait row and the tag image.
     */
    fun initViewUser(rent: BespaekBean, position: Int, holder: ViewHolder) {
        val dateDay = FormatUtils.Formatter.format(rent.beginDatetime, "MM月dd日")
        val appointmentBeginTime = FormatUtils.Formatter.format(rent.beginDatetime, "HH:mm")
        val appointmentEndTime = FormatUtils.Formatter.format(rent.endDatetime, "HH:mm")
        // Unlike the agent line, a space separates date and begin time, giving 预约看房时间:03月05日
        // 14:00-15:00 for the same formatted values.
        holder.viewLayout.findViewById<TextView>(R.id.appointmentTime).text = "预约看房时间:$dateDay $appointmentBeginTime-$appointmentEndTime"
        holder.viewLayout.findViewById<TextView>(R.id.appointmentId).text=rent.brokerName
        holder.viewLayout.findViewById<ImageView>(R.id.appointmentImg).loadCircleImage(mContext,rent.houseImage,3,200,150)
        holder.viewLayout.findViewById<TextView>(R.id.appointmentTitle).text = rent.rentalModel + "·" + rent.houseTitle
        holder.viewLayout.findViewById<TextView>(R.id.appointmentSquare).text = FormatUtils.Formatter.formatArea(rent.acreage!!)
        holder.viewLayout.findViewById<TextView>(R.id.appointmentHouseType).text = rent.houseTypeName
        holder.viewLayout.findViewById<TextView>(R.id.appointmentArea).text = rent.villageName
        holder.viewLayout.findViewById<TextView>(R.id.appointmentMoney).text = Html.fromHtml(rent.housePrice
                + "<font><small>元/月</small></font>")
        if (isAll) {
            holder.viewLayout.findViewById<ImageView>(R.id.appointmentStateImg).visibility = View.VISIBLE
        } else {
            holder.viewLayout.findViewById<ImageView>(R.id.appointmentStateImg).visibility = View.GONE
        }
        // Both wait views are forced visible first because the final else hides them; without
        // this, a recycled row that last showed an unmatched state would stay collapsed.
        holder.viewLayout.findViewById<View>(R.id.appointmentWaitLine).visibility = View.VISIBLE
        holder.viewLayout.findViewById<LinearLayout>(R.id.appointmentWaitLin).visibility = View.VISIBLE

        if ("4" == rent.state) {
            // "预约取消"
            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn3).visibility = View.GONE
            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn2).visibility = View.GONE
            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).visibility = View.VISIBLE
            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).text = "重新预约"
            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).setTextColor(
                    mContext.resources.getColor(R.color.common_orange))
            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).setBackgroundResource(
                    R.drawable.selector_circle_defualt_stroke_orange)
            holder.viewLayout.findViewById<ImageView>(R.id.appointmentStateImg).setImageResource(R.mipmap.icon_appointment_tag_yqx)
            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).setOnClickListener {
                reCallBack?.onItemClicked(lists!![position])
            }
        } else if ("6" == rent.state) {
            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn3).visibility = View.GONE
            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn2).visibility = View.GONE
            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).visibility = View.VISIBLE
            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).text = "重新预约"
            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).setTextColor(
                    mContext.resources.getColor(R.color.common_orange))
            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).setBackgroundResource(
                    R.drawable.selector_circle_defualt_stroke_orange)
            holder.viewLayout.findViewById<ImageView>(R.id.appointmentStateImg).setImageResource(R.mipmap.icon_appointment_tag_ysx)
            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).setOnClickListener {
                reCallBack?.onItemClicked(lists!![position])
            }
        } else if ("1" == rent.state) {
            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn3).visibility = View.GONE
            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn2).visibility = View.VISIBLE
            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).visibility = View.VISIBLE
            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).text = "修改预约"
            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn2).text = "取消预约"
            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).setTextColor(
                    mContext.resources.getColor(R.color.color_black_999))
            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn2).setTextColor(
                    mContext.resources.getColor(R.color.color_black_999))
            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).setBackgroundResource(
                    R.drawable.selector_circle_line)
            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn2).setBackgroundResource(
                    R.drawable.selector_circle_line)
            holder.viewLayout.findViewById<ImageView>(R.id.appointmentStateImg).setImageResource(R.mipmap.icon_appointment_tag_djd)

            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).setOnClickListener {
                updateCallBack?.onItemClicked(lists!![position])
            }
            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn2).setOnClickListener {
                cancelCallBack?.onItemClicked(lists!![position])
            }
        } else if ("2" == rent.state) {// 待看房
            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn3).visibility = View.GONE
            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn2).visibility = View.GONE
            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).visibility = View.VISIBLE
            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).text = "取消预约"

            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).setTextColor(
                    mContext.resources.getColor(R.color.color_black_999))
            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).setBackgroundResource(R.drawable.selector_circle_line)
            holder.viewLayout.findViewById<ImageView>(R.id.appointmentStateImg).setImageResource(
                    R.mipmap.icon_appointment_tag_dkf)

            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).setOnClickListener {
                cancelCallBack?.onItemClicked(lists!![position])
            }
        } else if ("3" == rent.state) {
            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn3).visibility = View.VISIBLE
            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn2).visibility = View.VISIBLE
            holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).visibility = View.VISIBLE
            // 如果已经提交记录和评论
            if ("2" == rent.isRecord && "2"==rent.isComment) {
                holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).text = "查看评论"
                holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn2).text = "查看笔记本"
                holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn3).text = "全部经纪人"
                holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).setTextColor(
                        mContext.resources.getColor(R.color.color_black_999))
                holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).setBackgroundResource(R.drawable.selector_circle_line)
                holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn2).setTextColor(
                        mContext.resources.getColor(R.color.color_black_999))
                holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn2).setBackgroundResource(R.drawable.selector_circle_line)
                holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn3).setTextColor(
                        mContext.resources.getColor(R.color.color_black_999))
                holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn3).setBackgroundResource(R.drawable.selector_circle_line)
                holder.viewLayout.findViewById<ImageView>(R.id.appointmentStateImg).setImageResource(
                        R.mipmap.icon_appointment_tag_ykf)

                holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).setOnClickListener {
                    lookCommentCallBack?.onItemClicked(lists!![position])
                }
                holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn2).setOnClickListener {
                    lookRecordCallBack?.onItemClicked(lists!![position])
                }
                holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn3).setOnClickListener {
                    allAgentCallBack?.onItemClicked(lists!![position])
                }

            } else if ("1" == rent.isRecord && (!isComment || "1" != rent.isComment)) {
                // 添加数据记录
                if("1" == rent.isComment){
                    holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn2).text = "添加评论"
                    holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn2).setOnClickListener {
                        addCommentCallBack?.onItemClicked(lists!![position])
                    }
                }else if("2" == rent.isComment){
                    holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn2).text = "查看评论"
                    holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn2).setOnClickListener {
                        lookCommentCallBack?.onItemClicked(lists!![position])
                    }
                }
                holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).text = "添加记录"
                // The third button leads to allAgentCallBack in this branch, as it does in the
                // other two state "3" branches.
                holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn3).text = "全部经纪人"
                holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).setTextColor(
                        mContext.resources.getColor(R.color.common_orange))
                // The main action gets the orange outline and the others the grey line style,
                // matching the text colours set alongside.
                holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).setBackgroundResource(R.drawable.selector_circle_defualt_stroke_orange)
                holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn2).setTextColor(
                        mContext.resources.getColor(R.color.color_black_999))
                holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn2).setBackgroundResource(R.drawable.selector_circle_line)
                holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn3).setTextColor(
                        mContext.resources.getColor(R.color.color_black_999))
                holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn3).setBackgroundResource(R.drawable.selector_circle_line)
                holder.viewLayout.findViewById<ImageView>(R.id.appointmentStateImg).setImageResource(
                        R.mipmap.icon_appointment_tag_djl)

                holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).setOnClickListener {
                    addRecordCallBack?.onItemClicked(lists!![position])
                }
                holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn3).setOnClickListener {
                    allAgentCallBack?.onItemClicked(lists!![position])
                }
            } else if ("1" == rent.isComment) {
                // 添加评论
                if("1" == rent.isRecord){
                    holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn2).text = "添加记录"
                    holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn2).setOnClickListener {
                        addRecordCallBack?.onItemClicked(lists!![position])
                    }
                }else if("2" == rent.isRecord){
                    holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn2).text = "查看笔记本"
                    holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn2).setOnClickListener {
                        lookRecordCallBack?.onItemClicked(lists!![position])
                    }
                }
                holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).text = "添加评论"
                holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn3).text = "全部经纪人"
                holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).setTextColor(
                        mContext.resources.getColor(R.color.common_orange))
                holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).setBackgroundResource(R.drawable.selector_circle_defualt_stroke_orange)
                holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn2).setTextColor(
                        mContext.resources.getColor(R.color.color_black_999))
                holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn2).setBackgroundResource(R.drawable.selector_circle_line)
                holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn3).setTextColor(
                        mContext.resources.getColor(R.color.color_black_999))
                holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn3).setBackgroundResource(R.drawable.selector_circle_line)
                holder.viewLayout.findViewById<ImageView>(R.id.appointmentStateImg).setImageResource(
                        R.mipmap.icon_appointment_tag_dpl)

                holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).setOnClickListener {
                    addCommentCallBack?.onItemClicked(lists!![position])
                }
                holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn3).setOnClickListener {
                    allAgentCallBack?.onItemClicked(lists!![position])
                }
            }
        } else {
            // 其他 隐藏布局
            holder.viewLayout.findViewById<LinearLayout>(R.id.appointmentWaitLin).visibility = View.GONE
            holder.viewLayout.findViewById<ImageView>(R.id.appointmentStateImg).visibility = View.GONE
            holder.viewLayout.findViewById<View>(R.id.appointmentWaitLine).visibility = View.GONE
        }
    }

    /**
     * Row-level callback used by both roles; a new call replaces the previous one.
     */
    fun setOnItemClicked(itemOnclicked: RVAdapterItemOnClick) {
        this.itemOnclicked = itemOnclicked
    }

    /**
     * Fired by the cancel label in agent state "2", by the second button in user state "1" and by
     * the first button in user state "2".
     */
    fun setCancelCallBack(cancelCallBack: RVAdapterItemOnClick) {
        this.cancelCallBack = cancelCallBack
    }

    /**
     * Used only in the agent path, for state "3" with isPingji "1".
     */
    fun setAddCallBack(addCallBack: RVAdapterItemOnClick) {
        this.addCallBack = addCallBack
    }

    /**
     * Used only in the agent path, for state "3" with isPingji "2".
     */
    fun setLookCallBack(lookCallBack: RVAdapterItemOnClick) {
        this.lookCallBack = lookCallBack
    }

    /**
     * Fired by the rebook button in user states "4" and "6".
     */
    fun setReCallBack(reCallBack: RVAdapterItemOnClick) {
        this.reCallBack = reCallBack
    }

    /**
     * Fired by the first button in user state "1".
     */
    fun setUpdateCallBack(updateCallBack: RVAdapterItemOnClick) {
        this.updateCallBack = updateCallBack
    }

    /**
     * Fired in user state "3" to view an existing comment: by the first button when isRecord and
     * isComment are both "2", or by the second button when isRecord is "1" and isComment is "2".
     */
    fun setLookCommentCallBack(lookCommentCallBack: RVAdapterItemOnClick) {
        this.lookCommentCallBack = lookCommentCallBack
    }

    /**
     * Fired in user state "3" to view the notebook: by the second button when both flags are "2",
     * or by the second button in the add-comment branch when isRecord is "2".
     */
    fun setLookRecordCallBack(lookRecordCallBack: RVAdapterItemOnClick) {
        this.lookRecordCallBack = lookRecordCallBack
    }

    /**
     * Fired by the third button in each of the three user state "3" branches.
     */
    fun setAllAgentCallBack(allAgentCallBack: RVAdapterItemOnClick) {
        this.allAgentCallBack = allAgentCallBack
    }

    /**
     * Fired by whichever button shows 添加评论 in user state "3": the second button in the add-record
     * branch or the first in the add-comment branch.
     */
    fun setAddCommentCallBack(addCommentCallBack: RVAdapterItemOnClick) {
        this.addCommentCallBack = addCommentCallBack
    }

    /**
     * Fired by whichever button shows 添加记录 in user state "3": the first button in the add-record
     * branch or the second in the add-comment branch.
     */
    fun setAddRecordCallBack(addRecordCallBack: RVAdapterItemOnClick) {
        this.addRecordCallBack = addRecordCallBack
    }
}
