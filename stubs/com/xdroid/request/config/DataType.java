// Stand-in for the XDroidRequest library, written for this app: where a result came from.
package com.xdroid.request.config;

public enum DataType {
	CACHE_DATA, NETWORK_DATA
}
