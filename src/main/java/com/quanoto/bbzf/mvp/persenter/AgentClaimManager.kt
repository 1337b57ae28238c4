package com.quanoto.bbzf.mvp.persenter

import com.quanoto.bbzf.mvp.model.bean.RentBean

/**
 * The houses the logged-in agent has claimed, as last read from or saved to the server; the
 * screens compare their count with the claim limit before a claim.
 */
class AgentClaimManager private constructor() {

    /**
     * Writable directly, so it can differ from the list's size until setClaimList runs.
     */
    var claimedCount: Int = 0

    private var claimList: ArrayList<RentBean>? = null

    fun getClaimList(): ArrayList<RentBean>? = claimList

    fun setClaimList(list: ArrayList<RentBean>?) {
        claimList = list
        // The count follows the list; a null list counts 0.
        claimedCount = list?.size ?: 0
    }

    fun getClaimCount(): Int = claimedCount

    companion object {
        @JvmField
        val instance = AgentClaimManager()

        fun getInstance() = instance
    }
}
