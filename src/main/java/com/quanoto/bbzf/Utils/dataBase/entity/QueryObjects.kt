package com.quanoto.bbzf.utils.dataBase.entity

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

/** One stored set of query options per type; objects holds them as text and paramKey what they were loaded for. */
@Entity
class QueryObjects(@PrimaryKey var type: String, var objects: String, var paramKey: String?)
