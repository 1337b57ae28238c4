package com.quanoto.bbzf.utils.dataBase.dao

/** The search screen's name for the search history DAO that BBDataBase.searchDao() returns. */
typealias QueryObjectsDao = SearchDao
