package com.obnomex.commons.mobile.rank;

// HistoricRankingResponse is declared as a nested class of RemoteRankingService.
