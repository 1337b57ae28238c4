package com.quanoto.bbzf.utils.dataBase.history

/** Hands over the city list once it is loaded, or tells that it could not be. */
interface CityDataCallback<T> {
    /**
     * The list may be null; callers must check before using it.
     */
    fun onSuccess(list: MutableList<T>?)

    fun onError()
}
