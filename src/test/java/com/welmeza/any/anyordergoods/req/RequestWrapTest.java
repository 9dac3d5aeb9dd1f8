/*
 * Checks RequestWrap.requst against a route added to the server for each test. The route copies
 * the method, host, cookie, the any_user_id header and every parameter into seen, and replies with
 * status 2000. The shared OnRequestResult keeps the reply text in success or the error code in
 * failure, and send polls until one of them is set, so a test that sends more than once clears
 * success first. The other tests parse the version reply into RspResult2 and check the error code
 * for a port nothing listens on.
 */
package com.welmeza.any.anyordergoods.req;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.welmeza.any.anyordergoods.TestServer;
import com.welmeza.any.anyordergoods.been.RspResult2;
import com.welmeza.any.anyordergoods.tools.JsonParseTools;
import com.xdroid.request.ex.RequestParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.server.Replies;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RequestWrapTest {
	private StandInServer server;
	/**
	 * Written by the route handler and read by the test; a concurrent map keeps this correct if
	 * the two run on different threads.
	 */
	private final Map<String, String> seen = new ConcurrentHashMap<>();
	private String success;
	/**
	 * 0 means no failure yet; send treats any nonzero code as the end of its wait.
	 */
	private int failure;

	private final OnRequestResult result = new OnRequestResult() {
		@Override
		public void onRequestSuccess(String reqUrl, String result) {
			success = result;
		}

		@Override
		public void onRequestFailed(int errCode, String errMsg) {
			failure = errCode;
		}
	};

	@After
	public void drainBackgroundWork() {
		TestServer.drainBackgroundWork();
	}

	@Before
	public void setUp() throws Exception {
		server = TestServer.start();
		server.route("/any/test/echo", call -> {
			seen.put("method", call.method());
			seen.put("host", call.host());
			seen.put("cookie", call.cookie());
			seen.put("user", call.header("any_user_id"));
			seen.putAll(call.params());
			return Replies.status(2000, "ok");
		});
	}

	private void send(int type) {
		RequestParams params = new RequestParams();
		// A value with a space and non-ASCII text, plus an int page, checks that values arrive
		// decoded and that the int arrives as the string "2".
		params.putParams("name", "化肥 1");
		params.putParams("page", 2);
		new RequestWrap().requst(this, "http://api.example/any/test/echo", type, params, "13800000000:pw",
				result, Collections.singletonMap("any_user_id", "u7"));
		// failure is never reset, so after one failure a later send would stop waiting at once.
		TestServer.waitFor(() -> success != null || failure != 0);
	}

	@Test
	public void getAndPostCarryParamsCookieAndHeader() {
		for (int type : new int[]{RequestWrap.RQGET, RequestWrap.RQPOST}) {
			success = null;
			seen.clear();
			send(type);
			assertEquals(type == RequestWrap.RQGET ? "GET" : "POST", seen.get("method"));
			assertEquals("api.example", seen.get("host"));
			assertEquals("13800000000:pw", seen.get("cookie"));
			assertEquals("u7", seen.get("user"));
			assertEquals("化肥 1", seen.get("name"));
			assertEquals("2", seen.get("page"));
			assertEquals(2000, JsonParseTools.fromJsonObject(success, RspResult2.class).getStatus().getStatus());
		}
	}

	@Test
	public void versionReplyParsesIntoTheBean() {
		// RQGET_NOCACHE with no parameters and an empty cookie; the server's version reply carries
		// version 31.
		new RequestWrap().requst(this, "http://api.example/any/app/getOrderAppVersion", RequestWrap.RQGET_NOCACHE,
				new RequestParams(), "", result, null);
		TestServer.waitFor(() -> success != null);
		RspResult2 rsp = JsonParseTools.fromJsonObject(success, RspResult2.class);
		assertEquals("31", rsp.getData().getVersion());
		// Text that is not JSON parses to null rather than throwing.
		assertNull(JsonParseTools.fromJsonObject("<html>", RspResult2.class));
	}

	@Test
	public void closedPortReportsNoConnection() throws Exception {
		int port;
		// Port 0 gives a free port, and closing it leaves that port with no listener.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		System.setProperty("standin.server", "127.0.0.1:" + port);
		send(RequestWrap.RQPOST);
		assertEquals(HttpState.ERROR_NO_CONNECTION, failure);
	}
}
