package com.quanoto.bbzf.mvp.model.bean

import com.quanoto.bbzf.ui.main.common.bean.CodeData

/** A reason of a dictionary (getCodeDataByPid), as the input screen names it. */
typealias QueryCondition = CodeData
