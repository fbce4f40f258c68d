package com.obnomex.commons.mobile.rank;

// UserRank is declared as a nested class of RemoteRankingService.XRanking.
