package com.obnomex.commons.mobile.rank;

// Response is declared as a nested class of RemoteRankingService.
