/*
 * Gives each tracked action of these screens a fixed event id string: the bottom-tab ids are
 * fields and the rest are functions that return a constant. Several functions share one id, so
 * analytics counts those actions together.
 */
package com.quanoto.bbzf.utils

import com.quanoto.bbzf.ui.main.common.UMengEvent

/** Analytics event ids of the K screens; where the J version names the same event (UMengEvent), its id is used. */
object AnalyticsEvents {
    @JvmField val JXQ_INDEX: String = UMengEvent.cd_sy
    @JvmField val JXQ_MAI: String = UMengEvent.cd_kf
    @JvmField val JXQ_MESSAGE: String = UMengEvent.cd_xx
    @JvmField val JXQ_MINE: String = UMengEvent.cd_w
    @JvmField val claimTradeEvent = "sqxq_rlsq"
    @JvmField val saveTradeEvent = "sqxq_bcsq"
    @JvmField val offlineLookHouseEvent = "w_xxkf"

    fun bannerClick() = UMengEvent.sy_zt
    fun searchClick() = UMengEvent.xqlb_ss
    fun filterClick() = UMengEvent.xqlb_sx_qy
    fun communityItemClick() = UMengEvent.xqlb_xq
    fun appointmentEventId() = UMengEvent.zfzy_cgfqyy
    fun viewComment() = "yyxq_ckpj"
    fun viewNoteBook() = "yyxq_ckjsb"
    fun allAgents() = "yyxq_qbjjr"
    fun allAgentCallEvent() = "qbjjr_lx"
    fun addComment() = "yyxq_tjpj"
    fun addRecord() = "yyxq_tjjsb"
    fun viewRating() = "yyxq_ckpf"
    /**
     * Same id as agentEvaluateEventId; the two browse functions and the two collect functions
     * below also share one id each.
     */
    fun addRating() = UMengEvent.tjpj_bc
    fun agentEvaluateEventId() = UMengEvent.tjpj_bc
    fun browseCommunityItemClick() = UMengEvent.w_lljl
    fun getBrowseHistoryRentDetailClick() = UMengEvent.w_lljl
    fun collectCommunityItemClick() = UMengEvent.w_wdsc
    fun collectRentClickEvent() = UMengEvent.w_wdsc
    fun getAgentCustomer() = UMengEvent.w_wdkh
    fun getAgentIncome() = UMengEvent.w_wdsy
    fun withdrawSuccessEvent() = "wdsy_txcg"
    fun getCommunityClaim() = UMengEvent.w_sqxq
    fun getRentClaim() = UMengEvent.w_wdfy
    fun getClaimVillageEvent() = "sqxq_rlxq"
    fun getSaveClaimEvent() = "sqxq_bcxq"
    fun claimSelectEvent() = "wdfy_xzfy"
    fun claimSubmitEvent() = "wdfy_bcfy"
    fun getCancelClaimRentEvent() = "wdfy_qxrl"
}
