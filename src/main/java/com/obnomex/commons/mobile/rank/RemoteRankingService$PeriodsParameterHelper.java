package com.obnomex.commons.mobile.rank;

// PeriodsParameterHelper is declared as a nested class of RemoteRankingService.
