package com.quanoto.bbzf.ui.activity

/** Asks the "my houses" tabs to reload the claimed houses. */
class RefreshClaimed
