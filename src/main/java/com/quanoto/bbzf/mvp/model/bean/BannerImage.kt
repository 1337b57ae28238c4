package com.quanoto.bbzf.mvp.model.bean

import java.io.Serializable

class BannerImage(var imageUrl: String?) : Serializable
