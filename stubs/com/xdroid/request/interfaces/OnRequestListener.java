// Stand-in for the XDroidRequest library, written for this app: request callbacks, all on the main thread.
package com.xdroid.request.interfaces;

import com.xdroid.request.base.Request;
import com.xdroid.request.config.DataType;
import com.xdroid.request.network.HttpException;
import com.xdroid.request.response.NetworkResponse;

import java.io.File;
import java.util.Map;

public interface OnRequestListener<T> {
	void onRequestPrepare(Request<?> request);

	void onRequestFinish(Request<?> request, Map<String, String> headers, T result);

	void onRequestFailed(Request<?> request, HttpException httpException);

	void onRequestRetry(Request<?> request, int currentRetryCount, HttpException previousError);

	void onRequestDownloadProgress(Request<?> request, long transferredBytesSize, long totalSize);

	void onRequestUploadProgress(Request<?> request, long transferredBytesSize, long totalSize, int currentFileIndex, File currentFile);

	void onCacheDataLoadFinish(Request<?> request, Map<String, String> headers, T result);

	boolean onParseNetworkResponse(Request<?> request, NetworkResponse networkResponse, T result);

	void onDone(Request<?> request, Map<String, String> headers, T result, DataType dataType);
}
