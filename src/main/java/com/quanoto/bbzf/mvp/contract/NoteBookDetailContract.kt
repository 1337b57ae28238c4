package com.quanoto.bbzf.mvp.contract

import com.quanoto.bbzf.base.BaseBean
import com.quanoto.bbzf.base.IBaseView
import com.quanoto.bbzf.mvp.model.bean.BespaekBean
import com.quanoto.bbzf.mvp.model.bean.NoteBookBean

/**
 * The house notebook of a viewing: read, save, then the booking to see whether a comment is due.
 */
interface NoteBookDetailContract {

    interface View : IBaseView {
        fun loadSuccess(data: NoteBookBean)

        fun updateSuccess(data: BaseBean<NoteBookBean>)

        /**
         * The booking read after a save, to see whether a comment is due.
         */
        fun getBrokerIdSuccess(bespaekBean: BespaekBean)

        fun toast_msg(msg: String)
    }
}
