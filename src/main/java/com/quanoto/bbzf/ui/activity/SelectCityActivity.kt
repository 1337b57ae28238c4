/*
 * Lets the user pick a city, either for browsing or, in registration mode, to bind to the account
 * once. City data arrives through SysConfigManager's loadCityData callback, and setData turns it
 * into a pinyin-sorted list plus a hot-city list for SelecteCityAdapter. Typing in the search box
 * runs a database query whose results fill a second list. Event-bus messages reload the cities or
 * update the located-city row. Every tapped city goes through onClickCityData, which either
 * confirms and saves it on the server or stores it locally and closes.
 */
package com.quanoto.bbzf.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View

import com.quanoto.android.common.utils.DisplayUtils
import com.quanoto.app.bbzf.view.CommonTitleView
import com.quanoto.bbzf.MainActivity
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseActivity
import com.quanoto.bbzf.base.BaseContext
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.base.Constants
import com.quanoto.bbzf.base.EventBusCenter
import com.quanoto.bbzf.base.IBaseView
import com.quanoto.bbzf.extension.toast
import com.quanoto.bbzf.mvp.model.bean.CityData
import com.quanoto.bbzf.mvp.model.bean.SortModel
import com.quanoto.bbzf.ui.main.community.CommunityClaimActivity
import com.quanoto.bbzf.ui.main.mine.bean.UserInfo
import com.quanoto.bbzf.ui.adapter.SelecteCityAdapter
import com.quanoto.bbzf.ui.adapter.SelecteCitySearchResultAdapter
import com.quanoto.bbzf.ui.listerner.RVAdapterItemOnClick
import com.quanoto.bbzf.ui.listerner.ResultCallback
import com.quanoto.bbzf.utils.ApiManager
import com.quanoto.bbzf.utils.DialogHelper
import com.quanoto.bbzf.utils.FormatUtils
import com.quanoto.bbzf.ui.main.common.CommonHelper
import com.quanoto.bbzf.utils.PostLoadHelper
import com.quanoto.bbzf.utils.SysConfigManager
import com.quanoto.bbzf.utils.sort.PinyinComparator
import com.quanoto.bbzf.utils.dataBase.DataBaseHelper
import com.quanoto.bbzf.utils.dataBase.history.CityDataCallback
import com.quanoto.bbzf.utils.dataBase.history.CityTable
import com.quanoto.bbzf.view.SideLetterBar
import kotlinx.android.synthetic.main.activty_select_city.*
import java.util.Collections

class SelectCityActivity : BaseActivity<IBaseView, BasePresenter<IBaseView>>() {


    override fun getPresenter(): BasePresenter<IBaseView> {
        return BasePresenter<IBaseView>()
    }

    override fun getRootView(): IBaseView {
        return this
    }

    override fun isNeedLec(): View? {
        return null
    }

    /**
     * Read from the "isRegiter" extra in initViewsAndEvents. True switches on registration mode,
     * which hides the title back button, swallows the back key in onKeyDown and routes city taps
     * to the confirm dialog.
     */
    private var isRegister: Boolean = false

    private var mCityAdapter: SelecteCityAdapter? = null
    private var searchAdapter: SelecteCitySearchResultAdapter? = null


    /**
     * Holds the cities from the last successful loadCityData and is replaced whole on each
     * success. setData builds the all-city adapter from it, so it stays empty until a callback
     * fires.
     */
    private var lists: List<CityData> = listOf()


    override fun initViewsAndEvents() {

        statusBarDark()
        var titleView = findViewById<CommonTitleView>(R.id.titleView)
        paddingStatusBar(titleView)

        // The key must match the one written in newInstance, spelling included. A missing extra
        // gives false, which is ordinary browsing mode.
        isRegister = intent.getBooleanExtra("isRegiter", false)
        if (!isRegister) {
            findViewById<CommonTitleView>(R.id.titleView).isBackVisiable = true
        } else {
            findViewById<CommonTitleView>(R.id.titleView).isBackVisiable = false
        }

        // On error this retries through SysConfigManager instead of showing a toast. setData only
        // runs once a list arrives, and the success callback expects a non-null list.
        SysConfigManager.getInstance()?.loadCityData(object : CityDataCallback<CityData> {
            override fun onError() {
                SysConfigManager.getInstance()?.retry()
            }

            override fun onSuccess(list: MutableList<CityData>?) {
                lists = list!!.toList()
                setData()
            }

        });
        // The search adapter is set up here, before any city data exists, so searching does not
        // wait for the city list load.
        searchAdapter = SelecteCitySearchResultAdapter(this)
        findViewById<RecyclerView>(R.id.listview_search_result).layoutManager = LinearLayoutManager(this);
        findViewById<RecyclerView>(R.id.listview_search_result).adapter = searchAdapter
        et_search.addTextChangedListener(object : TextWatcher {

            // Empty text clears the results and hides the clear icon and empty view, but keeps the
            // result list visible, so the cancel button stays. Any other text starts a new query
            // on every change.
            override fun afterTextChanged(s: Editable) {
                val s = s.toString()
                if (TextUtils.isEmpty(s)) {
                    iv_search_clear.visibility = View.GONE
                    empty_view.visibility = View.GONE
                    listview_search_result.visibility = View.VISIBLE

                    searchAdapter?.clearList();
                } else {
                    iv_search_clear.visibility = View.VISIBLE
                    listview_search_result.visibility = View.VISIBLE
                    searchList(s)
                }
                setCancleView()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
        // Setting empty text also fires afterTextChanged, which clears the search adapter. The
        // visibility lines that follow end in the same state.
        iv_search_clear.setOnClickListener {

            et_search.setText("")
            iv_search_clear.visibility = View.GONE
            empty_view.visibility = View.GONE
            listview_search_result.visibility = View.VISIBLE
            setCancleView()
        }
        // setText("") first makes the result list visible through afterTextChanged. The GONE after
        // it must therefore come later, so that setCancleView then hides the cancel button and the
        // all-city view returns.
        search_cancel.setOnClickListener {
            DisplayUtils.hideKeyboard(this, false)
            et_search.setText("")
            iv_search_clear.visibility = View.GONE
            empty_view.visibility = View.GONE
            listview_search_result.visibility = View.GONE
            setCancleView()

        }
        searchAdapter?.setListerner(object : RVAdapterItemOnClick {
            override fun onItemClicked(data: Any) {
                val city = data as CityData
                onClickCityData(city)
            }
        })

    }

    /**
     * Wraps the key in % on both sides, so "an" becomes "%an%", and queries CityTable with it.
     * Rows go to handleSearchResult, and the failure branch only shows a toast.
     */
    fun searchList(key: String) {
        val node = "%" + key + "%"

        DataBaseHelper.query(this, CityTable::class.java, node, {
            handleSearchResult(it)
        }, { toast("空") })

    }

    /**
     * An empty result shows the empty view but does not touch the adapter, which keeps the rows of
     * the previous query. setList receives the result cast to ArrayList.
     */
    private fun handleSearchResult(result: List<CityData>) {
        if (result.size == 0) {
            empty_view.visibility = View.VISIBLE
        } else {
            empty_view.visibility = View.GONE
            searchAdapter?.setList(result as ArrayList<CityData>)
        }

    }

    /**
     * The cancel button follows the result list's visibility, so this must be called after every
     * change to listview_search_result.
     */
    private fun setCancleView() {
        if (listview_search_result.visibility == View.VISIBLE) {
            search_cancel.visibility = View.VISIBLE
        } else {
            search_cancel.visibility = View.GONE
        }
    }


    /**
     * Runs on every successful load and builds a new adapter each time, so the locate row starts
     * over. It ends by calling PostLoadHelper.load again.
     */
    private fun setData() {
        var hots: ArrayList<CityData>;
        hots = getHotList(lists)
        mCityAdapter = SelecteCityAdapter(this)

        // areaToCity also fills side_letter_bar with the initials, which the letter listener below
        // depends on.
        val pinyin = areaToCity(lists)
        mCityAdapter!!.setList(pinyin, hots)
        mCityAdapter!!.setonCityClickListener(object : RVAdapterItemOnClick {
            override fun onItemClicked(data: Any) {
                // the located-city row after a failed locating: locate again
                if (data !is CityData) {
                    // Hands 111 and an empty name to the adapter's locate row before loading
                    // again.
                    mCityAdapter?.updateLocateState(111, "")
                    PostLoadHelper.getInstance()?.load()
                    return
                }
                onClickCityData(data)
            }
        })
        findViewById<RecyclerView>(R.id.listview_all_city).layoutManager = LinearLayoutManager(this);
        findViewById<RecyclerView>(R.id.listview_all_city).adapter = mCityAdapter

        side_letter_bar.setOverlay(tv_letter_overlay)
        // Each touched letter is turned into the adapter's position for that letter, and the
        // all-city list scrolls there.
        side_letter_bar.setOnLetterChangedListener { letter ->
            val position = mCityAdapter!!.getLetterPosition(letter!!)
            FormatUtils.scrollTo(findViewById<RecyclerView>(R.id.listview_all_city), position)
        }
        PostLoadHelper.getInstance()?.load()
    }


    override fun isRegistEventBus(): Boolean {
        return true;
    }


    /**
     * Only three codes are handled here. GET_CITYLIST_SUCCESS repeats the first load, but shows a
     * toast on error instead of retrying.
     */
    override fun onMessageEvent(eventBusCenter: EventBusCenter<Any>) {
        super.onMessageEvent(eventBusCenter)


        when (eventBusCenter.evenCode) {
            // reload the city list
            Constants.Tag.GET_CITYLIST_SUCCESS -> {
                SysConfigManager.getInstance()?.loadCityData(object : CityDataCallback<CityData> {
                    override fun onError() {
                        toast("获取城市数据异常");
                    }

                    override fun onSuccess(list: MutableList<CityData>?) {
                        lists = list!!.toList()
                        setData()
                    }

                });
            }

            // show the located city
            Constants.Tag.LOCATION_SUCCESS -> {
                // If the location arrives before setData, mCityAdapter is null and the ?. call
                // skips the update. The location city and its name must be non-null at this point.
                mCityAdapter?.updateLocateState(888, BaseContext.getInstance()?.getLocationCity()!!.cityName!!)
            }
            Constants.Tag.LOCATION_FAILING -> {
                mCityAdapter?.updateLocateState(666, "")
            }
        }
    }


    /**
     * In registration mode a city that is not open is still accepted. Its isOpened flag is passed
     * on and decides the next screen in updateUserInfo. Outside registration, cities that are not
     * open are turned away with a toast.
     */
    private fun onClickCityData(city: CityData) {
        if (isRegister!!) {
            DialogHelper.getInstance()?.showConfirm(
                    this@SelectCityActivity,
                    "确定城市",
                    "您选择的城市是【" + city.cityName + "】,确定后无法修改城市是否确定?")
                    ?.setCancleText("重新选择")
                    ?.setConfirmText("确定")?.setConfirmClick(View.OnClickListener {
                updateUserInfo(city, city.isOpened)
            })?.setIsCanceledOnTouchOutside(false)?.show();
        } else {
            if (!city.isOpened) {
                toast("当前城市未开通");
                return;
            }
            setSelectCitiy(city)
        }
    }

    /**
     * Stores the choice in SysConfigManager and closes this screen.
     */
    private fun setSelectCitiy(city: CityData) {
        SysConfigManager.getInstance()?.setSelectedCity(city);
        finish()
    }


    /**
     * Keeps the input order. For example, cities [A hot, B, C hot] give [A, C].
     */
    private fun getHotList(list: List<CityData>): ArrayList<CityData> {
        var list1: ArrayList<CityData> = arrayListOf<CityData>()

        list.forEachIndexed { index, item ->
            if (list[index].isHoted) list1.add(list[index])
        }

        return list1
    }


    /**
     * A null list gives an empty list and leaves the letter bar as it was.
     */
    private fun areaToCity(list: List<CityData>?): ArrayList<CityData> {
        return if (list != null) toReturnListPinyin(list) else ArrayList();
    }

    // Sorts the cities by pinyin and fills the side letter bar with their initials
    private fun toReturnListPinyin(list: List<CityData>): ArrayList<CityData> {
        val pinyinComparator = PinyinComparator();

        // Each city is copied into a SortModel so PinyinComparator can order it. sortLetters takes
        // the full pinyin.
        val tempList = ArrayList<SortModel>()
        for (data in list) {

            // Each city's id must be non-null here.
            val sortModel = SortModel(id = data!!.id!!);
            sortModel.cityJp = data.cityJp
            sortModel.cityName = data.cityName
            sortModel.cityId = data.cityId
            sortModel.cityPinyin = data.cityPinyin
            sortModel.image = data.image
            sortModel.isHot = data.isHot
            sortModel.isOpen = data.isOpen
            sortModel.sortLetters = data.cityPinyin;
            tempList.add(sortModel);
        }

        Collections.sort(tempList, pinyinComparator)

        var cslist = ArrayList<CityData>()
        // This local list shadows the parameter and collects each initial once.
        var list = ArrayList<String>()

        tempList.forEachIndexed { index, item ->
            val entity = CityData();
            entity.cityName = tempList[index].cityName
            entity.cityJp = tempList[index].cityJp
            entity.cityId = tempList[index].cityId
            entity.isOpen = tempList[index].isOpen
            entity.isHot = tempList[index].isHot
            entity.cityPinyin = tempList[index].cityPinyin
            entity.sortLetters = tempList[index].sortLetters
            entity.image = tempList[index].image
            entity.id = tempList[index].id

            cslist.add(entity);
            val firstLetter: String
            // Takes the first character of the upper-cased pinyin, so "beijing" gives "B". The
            // pinyin must be non-null and non-empty.
            firstLetter = entity!!.cityPinyin!!.toUpperCase().subSequence(0, 1).toString()
            // Initials are appended in the order the sorted cities first present them. For
            // example, Beijing, Baotou and Chengdu give [B, C].
            if (!list.contains(firstLetter))
                list.add(firstLetter);

        }
        side_letter_bar.setData(list)
        return cslist;
    }


    /**
     * In registration mode a back-key press is swallowed, so the user cannot leave without
     * choosing. All other keys go to the default handling, and so does back in browsing mode.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        //屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            return if (isRegister!!) true else super.onKeyDown(keyCode, event)
        }
        return super.onKeyDown(keyCode, event)
    }


    /**
     * Sends only the city id to the server. On success, an open city leads to
     * CommunityClaimActivity with isRegister set and leaves this screen open. A city that is not
     * open leads to MainActivity and finishes this screen.
     */
    private fun updateUserInfo(data: CityData?, boolean: Boolean) {
        showLoading()

        ApiManager.updateUser(null, null, null, null, null, null, data?.cityId, object : ResultCallback<UserInfo>() {
            override fun onResult(result: UserInfo) {
                dismissLoading()
                // the agent's districts and trade areas of the service city just chosen
                CommonHelper.initAgentArea()
                if (boolean) {
                    var mBundle = Bundle()
                    mBundle.putBoolean("isRegister", true)
                    val intent = Intent(this@SelectCityActivity, CommunityClaimActivity::class.java)
                    intent.putExtras(mBundle)
                    this@SelectCityActivity.startActivity(intent)
                } else {
                    var mBundle = Bundle()
                    val intent = Intent(this@SelectCityActivity, MainActivity::class.java)
                    intent.putExtras(mBundle)
                    this@SelectCityActivity.startActivity(intent)
                    this@SelectCityActivity.finish()
                }
            }
        })
    }

    override fun getLayoutId(): Int = R.layout.activty_select_city

    companion object {

        /**
         * authed is written under the "isRegiter" key that initViewsAndEvents reads. True starts
         * registration mode.
         */
        fun newInstance(context: Context, authed: Boolean = false) {
            val intent = Intent(context, SelectCityActivity::class.java)
            intent.putExtra("isRegiter", authed);
            context.startActivity(intent)
        }
    }

}
