package com.quanoto.bbzf.ui.activity

/** Posted when the claimed houses were (re)loaded into AgentClaimManager; the claim list then re-marks them. */
class NotifyClaimListEvent
