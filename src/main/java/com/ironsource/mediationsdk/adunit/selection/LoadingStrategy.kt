package com.ironsource.mediationsdk.adunit.selection

internal enum class LoadingStrategy { BIDDER_SENSITIVE, DEFAULT }
