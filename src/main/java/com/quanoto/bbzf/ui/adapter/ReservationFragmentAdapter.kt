/*
 * Builds a pager adapter that hands out one ReservationFragment per tab title. Which arguments
 * each fragment gets depends on the role string passed in and on the page position. The tabs list
 * is the single source for the page count, the page titles and the custom tab views from
 * inflateTabView, so it must match the role's cases in getItem position for position.
 */
package com.quanoto.bbzf.ui.adapter

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.quanoto.bbzf.R
import com.quanoto.bbzf.ui.fragment.ReservationFragment

class ReservationFragmentAdapter(mContext: Context, fm: FragmentManager?, private var tabs: ArrayList<String>?, mRolder: String) : FragmentStatePagerAdapter(fm) {

    private var context = mContext
    private var fragmentManager = fm
    private var reservationType = "0"

    init {
        // The default "0" is always replaced here by the constructor's role argument before
        // getItem can run, so only the passed-in role picks the tab set.
        reservationType = mRolder
    }

    override fun getCount(): Int {
        // A null tab list gives an empty pager; otherwise the page count is the list size,
        // whatever the role.
        return if (tabs == null) 0 else tabs!!.size
    }

    // Each tab position maps to a ReservationFragment with its own filter arguments;
    // role "0" has eight tabs, any other role has six.
    override fun getItem(position: Int): Fragment {
        var fragment: Fragment? = null
        if (reservationType == "0") {
            when (position) {
                0 ->
                    fragment = ReservationFragment.createInstance(0, 0, 0, 0)
                1 ->
                    fragment = ReservationFragment.createInstance(1, 0, 0, 0)
                2 ->
                    fragment = ReservationFragment.createInstance(2, 0, 0, 0)
                3 ->
                    fragment = ReservationFragment.createInstance(3, 0, 1, 0)
                4 ->
                    fragment = ReservationFragment.createInstance(3, 1, 2, 0)
                5 ->
                    fragment = ReservationFragment.createInstance(3, 2, 2, 0)
                6 ->
                    fragment = ReservationFragment.createInstance(4, 0, 0, 0)
                7 ->
                    fragment = ReservationFragment.createInstance(6, 0, 0, 0)
            }
        } else {
            when (position) {
                0 ->
                    fragment = ReservationFragment.createInstance(0, 0, 0, 0)
                1 ->
                    fragment = ReservationFragment.createInstance(2, 0, 0, 0)
                // Positions 2 and 3 share first argument 3 and differ only in the fourth, 1 versus
                // 2.
                2 ->
                    fragment = ReservationFragment.createInstance(3, 0, 0, 1)
                3 ->
                    fragment = ReservationFragment.createInstance(3, 0, 0, 2)
                4 ->
                    fragment = ReservationFragment.createInstance(4, 0, 0, 0)
                5 ->
                    fragment = ReservationFragment.createInstance(6, 0, 0, 0)
            }
        }
        return fragment!!
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // A null tab list yields an empty title rather than null.
        return tabs?.get(position) ?: ""
    }

    fun inflateTabView(position: Int): View {
        // Each call inflates a fresh view with no parent and labels its tv_title with the tab
        // string at that position.
        val view = LayoutInflater.from(context).inflate(R.layout.item_tablayout, null)
        view.findViewById<TextView>(R.id.tv_title).text = tabs?.get(position)
        return view
    }
}
