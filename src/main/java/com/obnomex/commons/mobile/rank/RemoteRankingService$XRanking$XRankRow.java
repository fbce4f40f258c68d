package com.obnomex.commons.mobile.rank;

// XRankRow is declared as a nested class of RemoteRankingService.XRanking.
