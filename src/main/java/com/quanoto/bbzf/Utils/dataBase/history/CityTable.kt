package com.quanoto.bbzf.utils.dataBase.history

import com.quanoto.bbzf.utils.dataBase.dao.CityListDao

/** The city screen's name for the city list DAO that BBDataBase.cityListDao() returns. */
typealias CityTable = CityListDao
