// Stand-in for the Baidu ApiStore SDK (not served by any registry): see ApiStoreSDK.
package com.baidu.apistore.sdk;

/**
 * What ApiStoreSDK.execute calls back on the main thread: onSuccess or onError, then onComplete.
 */
public abstract class ApiCallBack {
	public void onSuccess(int status, String responseString) {
	}

	public void onComplete() {
	}

	public void onError(int status, String responseString, Exception e) {
	}
}
