package com.solvemex.rxretrofit.tracking;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Forwards OkHttp call events to TrackRecorder, opening and closing named timing segments for the
 * call, DNS, TCP connect, TLS, request and response phases, and recording proxy, address,
 * protocol, status and errors. Start events push a segment and end events pop it, so each call's
 * segment stack follows OkHttp's event nesting. connectingCalls links connectStart with the later
 * connectionAcquired to tell a newly opened connection from a reused one.
 */
public class TrackingEventListener extends EventListener {

	/**
	 * Weak keys let a collected call drop out even if connectionAcquired never removed it. The set
	 * is synchronized because many calls report events at once.
	 */
	private static final Set<Call> connectingCalls = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<Call, Boolean>()));

	@Override
	public void callStart(Call call) {
		// "app.total" sits at the bottom of the stack. It closes in callEnd only if every inner segment
		// was closed first; otherwise totalTime stays 0.
		TrackRecorder.startTrack(call);
		TrackRecorder.beginSegment(call, "app.total");
	}

	@Override
	public void callEnd(Call call) {
		TrackRecorder.endSegment(call, "app.total");
		// The record is reported even when app.total could not be closed.
		TrackRecorder.endTrack(call);
	}

	@Override
	public void callFailed(Call call, IOException ioe) {
		// Code 30 marks a failed call and 31 a failed connect attempt. Segments still open stay
		// unrecorded in the reported TrackInfo.
		TrackRecorder.setError(call, ioe, 30);
		TrackRecorder.endTrack(call);
	}

	/**
	 * 域名解析
	 */
	@Override
	public void dnsStart(Call call, String domainName) {
		TrackRecorder.beginSegment(call, "dns");
	}

	@Override
	public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
		TrackRecorder.endSegment(call, "dns");
	}

	/**
	 * TCP 建立连接
	 */
	@Override
	public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
		TrackRecorder.recordProxy(call, proxy);
		TrackRecorder.recordAddress(call, inetSocketAddress);
		// Added before the segment opens, and removed in connectionAcquired.
		connectingCalls.add(call);
		TrackRecorder.beginSegment(call, "tcp.connect");
	}

	@Override
	public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
		TrackRecorder.endSegment(call, "tcp.connect");
		// The protocol is recorded only when a new connection completes.
		TrackRecorder.recordProtocol(call, protocol);
	}

	@Override
	public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
		// The tcp.connect segment opened in connectStart is not closed here, and tracking
		// continues.
		TrackRecorder.setError(call, ioe, 31);
	}

	/**
	 * 使用现有连接
	 */
	@Override
	public void connectionAcquired(Call call, Connection connection) {
		// Any non-null connection overwrites host and ip with its route's address. Reused is set to 1
		// only when this call did not open a new connection.
		boolean connected = connectingCalls.remove(call);
		if (connection != null) {
			// Overwrites host and ip recorded in connectStart with the chosen route's address.
			TrackRecorder.recordAddress(call, connection.route().socketAddress());
			if (!connected) {
				TrackRecorder.markReused(call);
			}
		}
	}

	/**
	 * 释放现有连接
	 */
	@Override
	public void connectionReleased(Call call, Connection connection) {
	}

	/**
	 * TLS 握手
	 */
	@Override
	public void secureConnectStart(Call call) {
		TrackRecorder.beginSegment(call, "http.tls");
	}

	@Override
	public void secureConnectEnd(Call call, Handshake handshake) {
		TrackRecorder.endSegment(call, "http.tls");
	}

	/**
	 * 发送请求 HTTP header
	 */
	@Override
	public void requestHeadersStart(Call call) {
		TrackRecorder.beginSegment(call, "http.req.header");
	}

	@Override
	public void requestHeadersEnd(Call call, Request request) {
		TrackRecorder.endSegment(call, "http.req.header");
	}

	/**
	 * 发送请求 HTTP body
	 */
	@Override
	public void requestBodyStart(Call call) {
		TrackRecorder.beginSegment(call, "http.req.body");
	}

	@Override
	public void requestBodyEnd(Call call, long byteCount) {
		TrackRecorder.endSegment(call, "http.req.body");
	}

	/**
	 * 接收响应 HTTP header
	 */
	@Override
	public void responseHeadersStart(Call call) {
		// http.resp is opened below http.resp.header and closed in responseBodyEnd after
		// http.resp.body, so responseTime spans both headers and body.
		TrackRecorder.beginSegment(call, "http.resp");
		TrackRecorder.beginSegment(call, "http.resp.header");
	}

	@Override
	public void responseHeadersEnd(Call call, Response response) {
		TrackRecorder.endSegment(call, "http.resp.header");
		// Stores the status code from the header stage, before the body is read.
		TrackRecorder.recordResponse(call, response);
	}

	/**
	 * 接收响应 HTTP body
	 */
	@Override
	public void responseBodyStart(Call call) {
		TrackRecorder.beginSegment(call, "http.resp.body");
	}

	@Override
	public void responseBodyEnd(Call call, long byteCount) {
		TrackRecorder.endSegment(call, "http.resp.body");
		// The body segment is closed first because it sits on top of http.resp.
		TrackRecorder.endSegment(call, "http.resp");
	}
}
