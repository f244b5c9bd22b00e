/*
 * Holds the timings and details of one HTTP call, and measures named phases with a stack of open
 * segments. beginSegment pushes a name with its start time. endSegment closes the top segment only
 * when the names match, and stores the elapsed milliseconds in the field chosen by that name.
 * Segments must therefore be closed in the reverse of the order they were opened.
 */
package com.solvemex.rxretrofit.tracking;

import java.util.Stack;

public class TrackInfo {

	public float connectTime;
	public float dnsTime;
	public String errorMessage;
	public float requestBodyTime;
	public float requestHeaderTime;
	public float requestTime;
	public float responseBodyTime;
	public float responseHeaderTime;
	public float responseTime;
	public float tlsTime;
	public float totalTime;

	public String host;
	public String ip;
	public String url;
	public String httpVersion;
	public String proxy;

	public int errorCode;
	public int httpCode;
	/**
	 * Set to 1 by TrackRecorder.markReused, and otherwise stays 0.
	 */
	public int reused;

	private static class Segment {
		String name;
		long startNanos;
	}

	private Stack<Segment> segments = new Stack<>();

	public void beginSegment(String name) {
		Segment segment = new Segment();
		segment.name = name;
		segment.startNanos = System.nanoTime();
		segments.push(segment);
	}

	/**
	 * If the name does not match the top of the stack, the call is ignored and the stack is left
	 * as it is. On an empty stack, peek throws EmptyStackException.
	 */
	public void endSegment(String name) {
		if (segments.peek().name.equals(name)) {
			Segment segment = segments.pop();
			// Example: 2,500,000 ns elapsed gives 2.5 ms.
			float ms = (System.nanoTime() - segment.startNanos) / 1e6f;
			switch (name) {
				case "dns":
					dnsTime = ms;
					break;
				case "http.tls":
					tlsTime = ms;
					break;
				case "tcp.connect":
					connectTime = ms;
					break;

				case "http.req.header":
					requestHeaderTime = ms;
					break;
				case "http.req.body":
					requestBodyTime = ms;
					break;
				case "http.req":
					requestTime = ms;
					break;

				case "http.resp.header":
					responseHeaderTime = ms;
					break;
				case "http.resp.body":
					responseBodyTime = ms;
					break;
				case "http.resp":
					responseTime = ms;
					break;

				case "app.total":
					totalTime = ms;
					break;

				// An unknown name is still popped, but its time is stored nowhere.
				default:
					break;
			}
		}
	}

	@Override
	public String toString() {
		return "Track{" +
				"dns_time=" + dnsTime +
				", conn_time=" + connectTime +
				", req_header_time=" + requestHeaderTime +
				", req_body_time=" + requestBodyTime +
				", req_time=" + requestTime +
				", resp_header_time=" + responseHeaderTime +
				", resp_body_time=" + responseBodyTime +
				", resp_time=" + responseTime +
				", url='" + url + '\'' +
				", time=" + totalTime +
				", http_code=" + httpCode +
				", err_code=" + errorCode +
				", err_msg='" + errorMessage + '\'' +
				", tls_time=" + tlsTime +
				", http_ver='" + httpVersion + '\'' +
				", host='" + host + '\'' +
				", ip='" + ip + '\'' +
				", proxy='" + proxy + '\'' +
				", reused=" + reused +
				'}';
	}
}
