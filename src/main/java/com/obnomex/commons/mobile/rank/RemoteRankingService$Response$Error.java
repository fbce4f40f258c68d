package com.obnomex.commons.mobile.rank;

// Error is declared as a nested class of RemoteRankingService.Response.
