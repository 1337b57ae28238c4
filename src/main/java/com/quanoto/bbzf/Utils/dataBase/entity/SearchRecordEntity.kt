/*
 * A stored search text. Room assigns id on insert, because it starts at 0.
 */
package com.quanoto.bbzf.utils.dataBase.entity

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

@Entity
class SearchRecordEntity(var text: String) {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var isss: Int? = null
    var name: String? = null
}
