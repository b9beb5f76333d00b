// Stand-in for the Baidu ApiStore SDK (not served by any registry): see ApiStoreSDK.
package com.baidu.apistore.sdk.network;

import java.util.LinkedHashMap;

/**
 * A request's query parameters, in the order they were put.
 */
public class Parameters extends LinkedHashMap<String, String> {
}
