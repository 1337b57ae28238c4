/*
 * Feeds a RecyclerView city picker: the first row shows the location status, the second a grid of
 * hot cities, and the remaining rows an alphabetized city list with letter headers. setList must
 * run before anything else. It inserts two placeholder entries at positions 0 and 1 of the
 * supplied list, so that list positions line up with the special rows. It also builds the
 * letter-to-position map that getLetterPosition serves for index jumps. getItemViewType maps
 * positions to three holder kinds, onBindViewHolder fills each kind, and clicks from all of them
 * go to onCityClickListener.
 */
package com.quanoto.bbzf.ui.adapter

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.quanoto.bbzf.R
import com.quanoto.bbzf.mvp.model.bean.CityData
import com.quanoto.bbzf.ui.listerner.RVAdapterItemOnClick
import com.quanoto.bbzf.utils.pinyin.PinyinUtil

class SelecteCityAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var context: Context
    /**
     * When a list is passed to setList, this field is that same object, so it also carries the two
     * placeholders. While it is null, getItemCount reports zero rows.
     */
    private var lists: ArrayList<CityData>? = ArrayList()
    private var mHotCitys: ArrayList<CityData>? = null
    private val VIEW_TYPE_COUNT = 3
    /**
     * Maps a first letter to the position where its run of rows begins. It stays null until
     * setList runs.
     */
    private var letterIndexes: HashMap<String, Int>? = null
    /**
     * Holds the letter only at positions where a new letter run starts; every other slot stays
     * null.
     */
    private var sections: Array<String?>? = null
    // 111: locating, 666: locating failed, 888: located
    private var locateState = 111
    private var locatedCity: String? = null
    var onCityClickListener: com.quanoto.bbzf.ui.listerner.RVAdapterItemOnClick? = null

    init {
        this.context = context
    }

    fun setonCityClickListener(onCityClickListener: com.quanoto.bbzf.ui.listerner.RVAdapterItemOnClick) {
        this.onCityClickListener = onCityClickListener
    }


    /**
     * Only the status code and city text are stored here. The location row reads them when it is
     * next bound.
     */
    fun updateLocateState(state: Int, city: String) {
        this.locateState = state
        this.locatedCity = city
        notifyDataSetChanged()
        notifyItemChanged(0)
    }

    fun setList(mCities: ArrayList<CityData>?, mHotCitys: ArrayList<CityData>) {
        this.lists = mCities
        this.mHotCitys = mHotCitys
        // A non-null argument is the same list as lists, so the two inserts below shift real
        // cities to start at position 2. A null argument leaves lists null and the adapter empty,
        // and the placeholders go into a throwaway list.
        var mCities = mCities ?: ArrayList()
        var locationdata = CityData("定位", "0")
        mCities.add(0, locationdata)

        var hotdata: CityData = CityData("热门", "1")
        mCities.add(1, hotdata)

        var section = mCities.size
        letterIndexes = HashMap()
        sections = arrayOfNulls(section)
        // A position is recorded only where its letter differs from the one before it. For
        // example, letters B, B, C at positions 2, 3, 4 give B to 2 and C to 4.
        for (index in 0..section - 1) {
            // 当前汉语拼音首字母
            var currentLetter = PinyinUtil.getFirstLetter(mCities[index].sortLetters)
            // 上一个汉语拼音首字母，如果不存在为""
            var previewStr = if (index >= 1)
                PinyinUtil.getFirstLetter(mCities[index - 1].sortLetters)
            else
                ""
            if (!TextUtils.equals(currentLetter, previewStr)) {
                // If a letter shows up again after a different one, put overwrites the entry, so
                // the later run's position wins.
                letterIndexes!!.put(currentLetter, index)
                sections!![index] = currentLetter
            }
        }

    }

    fun getLetterPosition(letter: String): Int {
        // Returns -1 when no run starts with that letter. It throws if setList has not run yet.
        return letterIndexes!![letter] ?: -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view: View? = null
        when (viewType) {
            0 -> {
                view = LayoutInflater.from(context).inflate(R.layout.view_locate_city, parent, false)
                return SelecteCityAdapter.ViewHolder0(view)
            }
            1 -> {
                view = LayoutInflater.from(context).inflate(R.layout.view_hot_city, parent, false)
                return SelecteCityAdapter.ViewHolder1(view)
            }
            2 -> {
                view = LayoutInflater.from(context).inflate(R.layout.item_city_listview, parent, false)
                return SelecteCityAdapter.ViewHolder2(view)
            }
            else -> return null!!
        }


    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder0) {
            when (locateState) {
                111 -> {
                    (holder.viewLayout.findViewById(R.id.locationCity) as TextView)
                            .text = "正在定位…"
                }
                666 -> {
                    (holder.viewLayout.findViewById(R.id.locationCity) as TextView)
                            .text = "定位失败"
                }
                888 -> {
                    if (locatedCity != null) {
                        (holder.viewLayout.findViewById(R.id.locationCity) as TextView)
                                .text = "当前位置:" + locatedCity
                    } else {
                        (holder.viewLayout.findViewById(R.id.locationCity) as TextView)
                                .text = "还未刷新"
                    }

                }

            }
            (holder.viewLayout.findViewById(R.id.locationCity) as TextView)
                    .setOnClickListener({
                        // Only the failed state reacts to a tap. It passes an empty string instead
                        // of a CityData, so listeners must handle both kinds of argument.
                        if (locateState == 666) {
                            if (onCityClickListener != null) {
                                onCityClickListener!!.onItemClicked("")
                            }
                        }
                    })

        } else if (holder is ViewHolder1) {
            // A new nested four-column grid adapter is built on every bind. It needs the hot-city
            // list from setList to be non-null.
            var gallery = holder.viewLayout.findViewById(R.id.gridview_hot_city) as RecyclerView

            var adapter: HotCityListAdapter = HotCityListAdapter(context)
            adapter.setList(mHotCitys!!)
            gallery.layoutManager = GridLayoutManager(context, 4)
            gallery.adapter = adapter
            adapter.setonCityClickListener(object : com.quanoto.bbzf.ui.listerner.RVAdapterItemOnClick {
                override fun onItemClicked(data: Any) {
                    if (onCityClickListener != null) {
                        onCityClickListener!!.onItemClicked(data)
                    }
                }
            })


        } else if (holder is ViewHolder2) {
            // The position indexes lists directly. This is correct because the placeholders fill
            // positions 0 and 1.
            var data = lists!!.get(position)
            if (data.isOpened) {
                (holder.viewLayout.findViewById(R.id.tv_item_city_listview_name) as TextView)
                        .setText(data.cityName)
            } else {
                // Cities that are not opened get a small grey suffix marking them as closed when
                // isGuanBed is true, or as still opening otherwise.
                if (data.isGuanBed) {
                    (holder.viewLayout.findViewById(R.id.tv_item_city_listview_name) as TextView)
                            .setText(Html.fromHtml(data.cityName
                                    + "<font color='#999999'><small>" + " (" + "城市已关闭" + ")" + "</small></font>"))
                } else {
                    (holder.viewLayout.findViewById(R.id.tv_item_city_listview_name) as TextView)
                            .setText(Html.fromHtml(data.cityName
                                    + "<font color='#999999'><small>" + " (" + "正在开通中" + ")" + "</small></font>"))
                }

            }
            var currentStr = PinyinUtil.getFirstLetter(lists?.get(position)?.sortLetters)
            var previewStr = if (position >= 1)
                PinyinUtil.getFirstLetter(lists?.get(position - 1)?.sortLetters)
            else
                ""
            // The letter header appears only on the first row of each letter run, the same rule
            // setList uses for letterIndexes.
            if (!TextUtils.equals(currentStr, previewStr)) {
                (holder.viewLayout.findViewById(R.id.tv_item_city_listview_letter) as TextView)
                        .visibility = View.VISIBLE
                (holder.viewLayout.findViewById(R.id.tv_item_city_listview_letter) as TextView)
                        .setText(currentStr)
            } else {
                (holder.viewLayout.findViewById(R.id.tv_item_city_listview_letter) as TextView)
                        .visibility = View.GONE
            }
            (holder.viewLayout.findViewById(R.id.tv_item_city_listview_name) as TextView).setOnClickListener(View.OnClickListener {
                if (onCityClickListener != null) {
                    // The city is looked up at click time using the position captured when the row
                    // was bound.
                    var data = lists!!.get(position)
                    onCityClickListener!!.onItemClicked(data)
                }
            })
        }
    }


    override fun getItemViewType(position: Int): Int {
        // With VIEW_TYPE_COUNT of 3, position 0 gives type 0 and position 1 gives type 1. Any
        // position from 2 up, for example 5, gives type 2.
        return if (position >= VIEW_TYPE_COUNT - 1)
            VIEW_TYPE_COUNT - 1
        else
            position
    }

    override fun getItemCount(): Int {
        // The count includes the two placeholder rows that setList adds.
        return lists?.size ?: 0
    }

    class ViewHolder0(val viewLayout: View) : RecyclerView.ViewHolder(viewLayout)

    class ViewHolder1(val viewLayout: View) : RecyclerView.ViewHolder(viewLayout)

    class ViewHolder2(val viewLayout: View) : RecyclerView.ViewHolder(viewLayout)
}
