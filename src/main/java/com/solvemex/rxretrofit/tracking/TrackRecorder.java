/*
 * A global registry keyed by OkHttp Call that builds one TrackInfo per call from network events.
 * startTrack creates and registers the record, the record and segment methods fill it in, and
 * endTrack removes it and hands it to the listener. Every public method is synchronized on the
 * class. Each one except startTrack first checks that the call is registered, so an event before
 * startTrack or after endTrack is counted in missingCount and otherwise ignored.
 */
package com.solvemex.rxretrofit.tracking;

import android.text.TextUtils;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Response;

public class TrackRecorder {

	/**
	 * Entries live from startTrack to endTrack, and a call that never reaches endTrack keeps its
	 * entry.
	 */
	private static HashMap<Call, TrackInfo> tracks = new HashMap<>();
	private static long missingCount = 0;

	private static TrackListener listener;

	public static synchronized void startTrack(Call call) {
		TrackInfo track = new TrackInfo();
		HttpUrl url = call.request().url();
		track.url = url.toString();
		// Calling startTrack again for the same call replaces its record, dropping any timings
		// gathered so far.
		tracks.put(call, track);
		if (listener != null) {
			listener.onTrackStarted();
		}
	}

	public static synchronized void endTrack(Call call) {
		if (isUntracked(call)) return;
		TrackInfo track = tracks.remove(call);
		if (listener != null) {
			listener.onTrackFinished(track);
		}
	}

	/**
	 * 开始记录时序
	 */
	public static synchronized void beginSegment(Call call, String name) {
		if (isUntracked(call)) return;
		tracks.get(call).beginSegment(name);
	}

	public static synchronized void endSegment(Call call, String name) {
		if (isUntracked(call)) return;
		tracks.get(call).endSegment(name);
	}

	/**
	 * 标记是否连接复用
	 *
	 * @param call 请求
	 */
	public static synchronized void markReused(Call call) {
		if (isUntracked(call)) return;
		tracks.get(call).reused = 1;
	}

	/**
	 * 记录错误日志
	 *
	 * @param e         异常
	 * @param errorCode 自定义错误码
	 */
	public static synchronized void setError(Call call, Exception e, int errorCode) {
		if (isUntracked(call)) return;
		tracks.get(call).errorCode = errorCode;
		tracks.get(call).errorMessage = e.getMessage();
	}

	/**
	 * 记录协议
	 */
	public static synchronized void recordProtocol(Call call, Protocol protocol) {
		if (isUntracked(call)) return;
		if (protocol == null) return;
		tracks.get(call).httpVersion = protocol.toString();
	}

	/**
	 * 记录 Response
	 */
	public static synchronized void recordResponse(Call call, Response response) {
		if (isUntracked(call)) return;
		if (call == null || response == null) return;
		tracks.get(call).httpCode = response.code();
	}

	/**
	 * 记录远程地址
	 */
	public static synchronized void recordAddress(Call call, InetSocketAddress address) {
		if (isUntracked(call)) return;
		try {
			// getAddress is null for an unresolved address. The NullPointerException at
			// getHostAddress is then caught below, after host has been stored, so only ip stays
			// unset.
			InetAddress addr = address.getAddress();
			HttpUrl url = call.request().url();
			// 记录 host
			String host = url.host();
			if (isIpAddress(host)) {
				// OkHttp looks up header names without regard to case, so this finds "Host".
				String headerHost = call.request().headers().get("host");// host 为 IP 时优先取 headers 中的 host
				if (!TextUtils.isEmpty(headerHost)) {
					host = headerHost;
				}
			}
			tracks.get(call).host = host;
			// 记录 ip
			tracks.get(call).ip = addr.getHostAddress();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static synchronized void recordProxy(Call call, Proxy proxy) {
		if (isUntracked(call)) return;
		if (proxy == null) return;
		tracks.get(call).proxy = proxy.toString();
	}

	private static boolean isIpAddress(String host) {
		boolean result = false;
		if (!TextUtils.isEmpty(host) && host.length() >= 7 && host.length() <= 15) {
			String pattern = "([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}";
			Pattern ipPattern = Pattern.compile(pattern);
			Matcher ipMatcher = ipPattern.matcher(host);
			if (ipMatcher.matches()) {
				result = true;
			} else {
				result = false;
			}
		}
		return result;
	}

	/**
	 * Every lookup of an unregistered call adds one to missingCount, so one stray event can count
	 * several times.
	 */
	private static synchronized boolean isUntracked(Call call) {
		boolean result = false;
		if (tracks.get(call) == null) {
			missingCount++;
			result = true;
		}
		return result;
	}
}
