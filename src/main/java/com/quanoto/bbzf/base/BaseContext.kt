package com.quanoto.bbzf.base

/** The K screens' context: the one Application class, which also holds the state both versions share. */
typealias BaseContext = com.quanoto.bbzf.BibiApp
