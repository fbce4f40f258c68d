package com.obnomex.commons.mobile.rank;

// PeriodicRankingResponse is declared as a nested class of RemoteRankingService.
