package com.obnomex.commons.mobile.rank;

// XRankings is declared as a nested class of RemoteRankingService.PeriodicRankingResponse.
