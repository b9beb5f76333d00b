// Stand-in for the Baidu ApiStore SDK (not served by any registry). It makes the real HTTP
// request, but to the host that the system property apistore.host names (default
// 127.0.0.1:8089, this machine), where stubs/apistore/StubServer.java answers.
package com.baidu.apistore.sdk;

import android.os.Handler;
import android.os.Looper;

import com.baidu.apistore.sdk.network.Parameters;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class ApiStoreSDK {

	/**
	 * Requests url with params off the main thread, then calls back on the main thread:
	 * onSuccess for status 200, onError for another status or an IOException, then onComplete.
	 */
	public static void execute(final String url, final String method, final Parameters params,
			final ApiCallBack callBack) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread() {
			public void run() {
				int status = -1;
				String body = null;
				IOException error = null;
				try {
					StringBuilder query = new StringBuilder();
					for (Map.Entry<String, String> e : params.entrySet()) {
						query.append(query.length() == 0 ? '?' : '&')
								.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
								.append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
					}
					URL target = new URL("http://" + System.getProperty("apistore.host", "127.0.0.1:8089")
							+ new URL(url).getPath() + query);
					HttpURLConnection connection = (HttpURLConnection) target.openConnection();
					connection.setRequestMethod(method);
					status = connection.getResponseCode();
					InputStream in = status == 200 ? connection.getInputStream() : connection.getErrorStream();
					body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
				} catch (IOException e) {
					error = e;
				}
				final int s = status;
				final String b = body;
				final IOException x = error;
				main.post(new Runnable() {
					public void run() {
						if (s == 200) {
							callBack.onSuccess(s, b);
						} else {
							callBack.onError(s, b, x);
						}
						callBack.onComplete();
					}
				});
			}
		}.start();
	}
}
