package com.quanoto.bbzf.mvp.model.bean

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

/**
 * A search suggestion (a community, trade area, metro line or station, or typed text), also kept
 * as a search history record. number is the history key: 0 lets the next insert give it a new,
 * highest one.
 */
@Entity
class SearchResultBean {
    var name: String = ""
    @PrimaryKey(autoGenerate = true)
    var number: Long = 0
    var id: String = ""
    var type: String? = null
    var houseNum: String? = null

    companion object {
        /**
         * The type of a suggestion that is plain typed text.
         */
        const val text = ""
        const val village = "village"
        const val trade = "trade"
        const val metro = "metro"
        const val station = "station"
    }
}
