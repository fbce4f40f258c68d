/*
 * Client for a remote ranking server. Each public method builds a parameter map with the client's
 * access token and passes it to executeRequest. executeRequest signs the map, sends it as a GET
 * request, parses the JSON reply with Gson into a Response subclass and throws if success is
 * false. Parsed XRanking data is turned into DefaultRanking objects, and periodic reads wrap the
 * current, historic and previous rankings in a DefaultPeriodicRanking. Calls that return a ranking
 * first require the client to have a vgn id, because that id locates the user's own row when the
 * server omits it.
 */
package com.obnomex.commons.mobile.rank;

import com.badlogic.gdx.Gdx;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DefaultPeriodicRanking;
import unnamed.DefaultRankRow;
import unnamed.DefaultRanking;
import unnamed.GameSettings;
import unnamed.ListUtil;
import unnamed.PeriodicRanking;
import unnamed.Period;
import unnamed.Ranking;
import unnamed.RankingService;
import unnamed.RankRow;
import unnamed.RequestSigner2;
import unnamed.HttpUtil2;
import unnamed.ServiceLocator;

public class RemoteRankingService implements RankingService {
	private static final String TAG = "RemoteRankingService";

	private static final String PERIODIC_GET = "periodic_get";
	private static final String GET = "get";
	private static final String UPDATE = "update";
	private static final String PERIODIC_UPDATE = "periodic_update";
	private static final String UPDATE_GET = "update_get";
	private static final String PERIODIC_UPDATE_GET = "periodic_update_get";

	private final String baseUrl;
	private final String secret;

	public RemoteRankingService(String baseUrl, String secret) {
		this.baseUrl = baseUrl;
		this.secret = secret;
	}

	@Override
	public Ranking fetchRankingForUsers(int gameId, List<Long> vgnIds, int limit) {
		// Checked before any network call, so a client without a vgn id fails with
		// IllegalStateException and no request goes out.
		Long userVgnId = getUserVgnId();

		String url = baseUrl + "/" + GET;

		Map<String, String> params = new HashMap<String, String>();
		params.put("id", gameId + "");
		params.put("friends", ListUtil.formatList(vgnIds));
		params.put("limit", limit + "");
		params.put("vat", ServiceLocator.getInstance().getClient().getAccessToken());

		HistoricRankingResponse response =
				executeRequest("get historic ranking " + gameId, url, params, HistoricRankingResponse.class);
		return toRanking(response.data, userVgnId);
	}

	/**
	 * The caller's map is modified in place: the checksum is added under "checksum" after signing,
	 * so it is not itself among the signed values.
	 */
	private <T extends Response> T executeRequest(String task, String url, Map<String, String> params, Class<T> responseClass) {
		String checksum = RequestSigner2.sign(params, secret);
		params.put("checksum", checksum);
		// Only the start message is gated on debug; the success message below is always logged.
		if (GameSettings.debug) {
			Gdx.app.log(TAG, task + " ...");
		}
		String json = HttpUtil2.getWithParams(url, params);

		T response = (new GsonBuilder().setPrettyPrinting().create()).fromJson(json, responseClass);
		// A failed reply becomes a RuntimeException carrying the server's error code and message,
		// so callers never get a partial result.
		if (!response.success) {
			throw new RuntimeException("Unable to " + task + ". Received Mobile Server response with error: [code="
					+ response.error.code + ", message=" + response.error.message + "]");
		}
		Gdx.app.log(TAG, task + " response received OK.");

		return response;
	}

	@Override
	public PeriodicRanking fetchPeriodicRankingForUsers(int id, List<Long> vgnIds, int limit, Period... periods) {
		Long userVgnId = getUserVgnId();

		String url = baseUrl + "/" + PERIODIC_GET;

		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id + "");
		params.put("friends", ListUtil.formatList(vgnIds));
		params.put("limit", limit + "");
		// Encodes the requested periods as the sum of their codes; see PeriodsParameterHelper.
		params.put("types", PeriodsParameterHelper.getPeriodsParameter(periods));
		params.put("vat", ServiceLocator.getInstance().getClient().getAccessToken());

		PeriodicRankingResponse response =
				executeRequest("get periodic ranking " + id, url, params, PeriodicRankingResponse.class);
		return toPeriodicRanking(id, userVgnId, response);
	}

	@Override
	public void addRankRow(int id, int points) {
		String url = baseUrl + "/" + UPDATE;

		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id + "");
		params.put("value", points + "");
		params.put("vat", ServiceLocator.getInstance().getClient().getAccessToken());

		// The parsed reply is discarded; only the success check in executeRequest matters here.
		executeRequest("update historic stat on ranking " + id, url, params, Response.class);
	}

	@Override
	public void removeRankRow(int id, int points) {
		String url = baseUrl + "/" + PERIODIC_UPDATE;

		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id + "");
		params.put("value", points + "");
		params.put("vat", ServiceLocator.getInstance().getClient().getAccessToken());

		// Sends the points to the periodic_update endpoint and, like addRankRow, keeps nothing
		// from the reply beyond the success check.
		executeRequest("update periodic stat " + id, url, params,PeriodicRankingResponse.class);
	}

	@Override
	public PeriodicRanking fetchPeriodicRanking(int id, int points, List<Long> vgnIds, int limit,
			Period... periods) {
		Long userVgnId = getUserVgnId();

		String url = baseUrl + "/" + PERIODIC_UPDATE_GET;

		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id + "");
		params.put("value", points + "");
		params.put("friends", ListUtil.formatList(vgnIds));
		params.put("limit", limit + "");
		params.put("types", PeriodsParameterHelper.getPeriodsParameter(periods));
		params.put("vat", ServiceLocator.getInstance().getClient().getAccessToken());

		PeriodicRankingResponse response =
				executeRequest("update periodic ranking " + id, url, params, PeriodicRankingResponse.class);
		return toPeriodicRanking(id, userVgnId, response);
	}

	@Override
	public Ranking fetchRanking(int id, int points, List<Long> vgnIds, int limit) {
		Long userVgnId = getUserVgnId();

		String url = baseUrl + "/" + UPDATE_GET;

		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id + "");
		params.put("value", points + "");
		params.put("friends", ListUtil.formatList(vgnIds));
		params.put("limit", limit + "");
		params.put("vat", ServiceLocator.getInstance().getClient().getAccessToken());

		HistoricRankingResponse response =
				executeRequest("update historic ranking " + id, url, params, HistoricRankingResponse.class);
		return toRanking(response.data, userVgnId);
	}

	/**
	 * Reads curr, hist and prev from the reply and converts each one, while the period value is
	 * passed through unchanged.
	 */
	private DefaultPeriodicRanking toPeriodicRanking(int id, Long userVgnId,
			PeriodicRankingResponse response) {
		Ranking ranking = toRanking(response.data.curr, userVgnId);
		Ranking historicalRanking = toRanking(response.data.hist, userVgnId);
		Ranking previousRanking = toRanking(response.data.prev, userVgnId);
		DefaultPeriodicRanking per = new DefaultPeriodicRanking(id,historicalRanking, ranking, previousRanking, response.data.period);
		return per;
	}

	/**
	 * The user's points and position come from the server's user block when it is present;
	 * otherwise they are derived from the rank list.
	 */
	private Ranking toRanking(XRanking data, long vgnId) {
		List<RankRow> rows = new ArrayList<RankRow>();
		for (XRanking.XRankRow row : data.rank) {
			rows.add(new DefaultRankRow(row.u, row.v));
		}

		int points, position;
		if (data.user == null) {
			points = -1;
			position = -1;
			for (RankRow row : rows) {
				if (row.getVgnId() == vgnId) {
					points = row.getValue();
					// Positions are 1-based: if the user's vgn id matches the third row, position
					// becomes 3 and points takes that row's value.
					position = rows.indexOf(row) + 1;
					break;
				}
			}
			// Not finding the user in the list is treated as a malformed reply and throws.
			if (position == -1 || points == -1) {
				throw new RuntimeException("Received invalid Mobile Server response. User data (vgnId=" + vgnId + ") not found in response.");
			}
		} else {
			// In the user block, p holds the points and v holds the position.
			points = data.user.p;
			position = data.user.v;
		}

		return new DefaultRanking(rows, position, points);
	}

	private Long getUserVgnId() {
		Long vgnId = ServiceLocator.getInstance().getClient().getVgnId();
		if (vgnId == null) {
			throw new IllegalStateException(
					"Unable to retrieve Ranking: security context does not have a user vgn id!");
		}
		return vgnId;
	}

	static class Response {
		static class Error {
			String code;
			String message;
		}
		/**
		 * Gson fills success and error from the reply; error is read only when success is false.
		 */
		protected boolean success;
		protected Error error;
	}

	static class HistoricRankingResponse extends Response {
		XRanking data;
	}

	static class XRanking {
		// Field names match the JSON keys read by Gson
		static class UserRank {
			int p;
			int v;
		}

		static class XRankRow {
			long u;
			int v;
		}

		List<XRankRow> rank;
		UserRank user;
	}

	static class PeriodicRankingResponse extends Response {
		static class XRankings {

			XRanking prev;
			XRanking curr;
			XRanking hist;
			int period;
		}

		XRankings data;
	}

	static class PeriodsParameterHelper {
		/**
		 * Codes 1, 2 and 3 stand for current, previous and historic, and getPeriodsParameter sums
		 * them.
		 */
		private static final Map<Period, Short> PERIOD_CODES;
		static {
			PERIOD_CODES = new HashMap<Period, Short>();

			PERIOD_CODES.put(Period.CURRENT, (short) 1);
			PERIOD_CODES.put(Period.PREVIOUS, (short) 2);
			PERIOD_CODES.put(Period.HISTORIC, (short) 3);
		}

		static String getPeriodsParameter(Period... periods) {
			// A null or empty period list is rejected before any request is built.
			if (periods == null || periods.length == 0) {
				throw new IllegalArgumentException(
						"Unable to get periodic ranking: Mandatory periods parameter missing!");
			}
			// Each listed period adds its code, so CURRENT and HISTORIC give 1 + 3 = 4 and all
			// three give 6; a period listed twice adds its code twice.
			short sum = 0;
			for (Period period : periods) {
				sum += PERIOD_CODES.get(period);
			}
			return sum + "";
		}
	}
}
