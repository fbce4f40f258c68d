package com.obnomex.commons.mobile.rank;

// XRanking is declared as a nested class of RemoteRankingService.
