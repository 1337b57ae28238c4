/*
 * Serves fragments and their titles from two lists paired by index; the page count follows the
 * fragment list.
 */
package com.quanoto.bbzf.ui.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentStatePagerAdapter

/** Pages of fragments with their tab titles (customers by grade, claimed/published houses). */
class AgentMyCustomerPagerAdapter(activity: FragmentActivity, private val fragments: List<Fragment>,
                                  private val titles: List<String>) : FragmentStatePagerAdapter(activity.supportFragmentManager) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    /**
     * titles must be at least as long as fragments, or this throws for the extra pages.
     */
    override fun getPageTitle(position: Int): CharSequence? = titles[position]
}
