/*
 * Wraps the XRequest singleton so callers send an HTTP request by choosing an integer command and
 * get the outcome through OnRequestResult. Each requst overload builds a listener per call. That
 * listener only logs lifecycle and progress events, sends the final body to onRequestSuccess and
 * sends a failure to onRequestFailed. The overload then picks the XRequest method that matches
 * rqCmd. The two overloads differ only in passing a caller's header map or null. Two private
 * helpers put a URL together with a result or an ErrData into a RspData and post it to a Handler.
 */
package com.welmeza.any.anyordergoods.req;

import android.os.Handler;
import android.os.Message;

import com.xdroid.request.XRequest;
import com.xdroid.request.base.Request;
import com.xdroid.request.config.DataType;
import com.xdroid.request.ex.RequestParams;
import com.xdroid.request.interfaces.OnRequestListener;
import com.xdroid.request.network.HttpException;
import com.xdroid.request.response.NetworkResponse;
import com.xdroid.request.utils.CLog;

import java.io.File;
import java.util.Map;

/**
 * 联网请求封装。
 *
 */
public class RequestWrap {

	/**
	 * 请求错误
	 */
	public static final int RQST_PROG_ERR = 1;
	/**
	 * 请求网络不可用
	 */
	public static final int RQST_NET_NO_AVAI = 2;
	/**
	 * 请求网络错误
	 */
	public static final int RQST_NET_ERR = 3;
	/**
	 * 正常请求
	 */
	public static final int RQST_NOR = 4;
	/**
	 * 请求超时
	 */
	public static final int RQST_TIME_OUT = 7;

	/**
	 * http post协议
	 */
	public static final int RQPOST = 0;
	/**
	 * http get协议
	 */
	public static final int RQGET = 1;
	/**
	 * http put协议
	 */
	public static final int RQPUT = 2;
	/**
	 * http delete协议
	 */
	public static final int RQDELETE = 3;
	/**
	 * http get nocacheq协议
	 */
	public static final int RQGET_NOCACHE = 4;
	/**
	 * 上传
	 */
	public static final int UPLOAD = 5;
	/**
	 * 联网请求
	 * @param mRequestTag	请求tag
	 * @param reqUrl		请求url
	 * @param rqCmd			请求命令
	 * @param rqParams		请求参数
	 * @param cookie				请求cookie
	 * @param onRequestResult   请求结果回调
	 */
	public void requst(Object mRequestTag,final String reqUrl, int rqCmd,
					   RequestParams rqParams,String cookie,final OnRequestResult onRequestResult) {
		// A new listener per call captures this call's reqUrl, rqParams and onRequestResult, so
		// each request reports only to its own callback.
		OnRequestListener<String> mHttpRequestListener = new OnRequestListener<String>() {
			@Override
			public void onRequestPrepare(Request<?> request) {
				CLog.d("GET请求准备");
			}

			@Override
			public void onRequestFinish(Request<?> request, Map<String, String> headers, String result) {
				CLog.d("RequstGET请求结果获取成功");
			}

			@Override
			public void onRequestFailed(Request<?> request, HttpException httpException) {
				// Appends rqParams.buildParameters() after '?' so the log shows the failing query.
				CLog.e("请求结果失败==========="+reqUrl+"?"+rqParams.buildParameters());
				// The error code comes from the HttpException and the message is its toString()
				// text; with a null callback a failure is only logged.
				if(onRequestResult!=null) onRequestResult.onRequestFailed(httpException.getHttpErrorCode(),httpException.toString());
			}

			@Override
			public void onRequestRetry(Request<?> request, int currentRetryCount, HttpException previousError) {
				// Retries are only logged; the callback hears nothing until onDone or
				// onRequestFailed.
				CLog.e("GET请求结果失败，正在重试,当前重试次数："+currentRetryCount);
			}

			@Override
			public void onRequestDownloadProgress(Request<?> request, long transferredBytesSize, long totalSize) {
				// Progress is logged only when totalSize is above zero.
				if(totalSize>0)
				CLog.d("onRequestDownloadProgress current：%d , total : %d",transferredBytesSize,totalSize);
			}

			@Override
			public void onRequestUploadProgress(Request<?> request, long transferredBytesSize, long totalSize, int currentFileIndex, File currentFile) {
				if(totalSize>0)
				CLog.d("onRequestUploadProgress current：%d , total : %d",transferredBytesSize,totalSize);
			}

			@Override
			public void onCacheDataLoadFinish(Request<?> request, Map<String, String> headers, String result) {
				CLog.d("RequstGET请求缓存加载成功");
			}

			@Override
			public boolean onParseNetworkResponse(Request<?> request, NetworkResponse networkResponse, String result) {
				CLog.d("GET请求网络数据解析完成");
				// Returns true in every case; this listener does no parsing of its own.
				return true;
			}

			@Override
			public void onDone(Request<?> request, Map<String, String> headers, String result, DataType dataType) {
				CLog.d("请求完成");
				// The only path by which success reaches the caller, carrying reqUrl and the raw
				// result; onRequestFinish and cache loads just log.
				if(onRequestResult!=null) onRequestResult.onRequestSuccess(reqUrl,result);
			}
		};

		// rqCmd picks the XRequest call; a value outside RQPOST (0) to UPLOAD (5) reaches default,
		// so nothing is sent and neither callback fires.
		switch(rqCmd){
			case RQGET:
				// Joins the URL, the text "get", the cookie and rqParams.toString(); e.g. reqUrl
				// "/list" with cookie "abc" gives "/listgetabc_" followed by the params text, and
				// a null cookie becomes the text "null".
				String cachedGetUrl = reqUrl + "get"+cookie+"_"+rqParams.toString();
				XRequest.getInstance().sendGet(
						mRequestTag,reqUrl,cachedGetUrl,rqParams,mHttpRequestListener,cookie,null);
				break;
			case RQPOST:
				// Unlike GET, this string is only the URL plus a fixed suffix, so cookie and
				// params do not change it: "/list" becomes "/listpost".
				String postUrl = reqUrl + "post";
				XRequest.getInstance().sendPost(
						mRequestTag,reqUrl,postUrl,rqParams,mHttpRequestListener,cookie,null);
				break;
			case RQDELETE:
				String deleteUrl = reqUrl + "delete";
				XRequest.getInstance().sendDelete(
						mRequestTag,reqUrl,deleteUrl,rqParams,mHttpRequestListener,cookie,null);
				break;
			case RQPUT:
				String putUrl = reqUrl + "put";
				XRequest.getInstance().sendPut(
						mRequestTag,reqUrl,putUrl,rqParams,mHttpRequestListener,cookie,null);
				break;
			case RQGET_NOCACHE:
				String getUrl = reqUrl + "get_nocache";
				XRequest.getInstance().sendGetNo(
						mRequestTag,reqUrl,getUrl,rqParams,mHttpRequestListener,cookie,null);
				break;
			case UPLOAD:
				// Upload gets no derived string, only the URL, params, listener and cookie.
				XRequest.getInstance().upload(mRequestTag,reqUrl,rqParams,mHttpRequestListener,cookie,null);
				break;
				default:
					break;
		}
	}

	/**
	 * 发送回调
	 * @param reqUrl
	 * @param rspUiPro
	 * @param what
	 * @param msgObj
	 */
	private void msgToUi(String reqUrl,Handler rspUiPro,int what,Object msgObj){
		// A null Handler makes this a no-op.
		if(rspUiPro==null){
			return;
		}
		RspData rspData = new RspData();
		rspData.setReqUrl(reqUrl);
		// msgObj must be a String or null; any other type throws ClassCastException.
		rspData.setRspResult((String) msgObj);
		Message message = new Message();
		// The caller's what code lets the Handler tell message kinds apart.
		message.what = what;
		message.obj =rspData;
		// The message is delivered through the Handler's Looper, so handleMessage runs on that
		// Looper's thread.
		rspUiPro.sendMessage(message);
	}
	
	/**
	 * 发生错误
	 * @param reqUrl
	 * @param rspUiPro
	 * @param errType
	 * @param errReason
	 */
	private void netError(String reqUrl,Handler rspUiPro,int errType,String errReason){
		// rspResult is never set here, so the ErrData is the only payload.
		RspData rspData = new RspData();
		rspData.setReqUrl(reqUrl);
		// NetError
		ErrData errData = new ErrData();
		errData.setErrType(errType);
		errData.setErrReason(errReason);
		rspData.setErrData(errData);
		
		Message message = new Message();
		// what equals errType, so a Handler can switch on the same code stored in the ErrData.
		message.what = errType;
		message.obj = rspData;
		// Unlike msgToUi, rspUiPro is used without a null check, so a null Handler throws
		// NullPointerException here.
		rspUiPro.sendMessage(message);
	}

	/**
	 * Same flow as the first overload, except the caller's headers map is passed to every XRequest
	 * call instead of null.
	 */
	public void requst(Object mRequstTag,final String reqUrl, int rqCmd,
					   RequestParams rqParams,String cookie,final OnRequestResult onRequestResult, Map<String, String> headers) {
		// Inside onRequestFinish, onCacheDataLoadFinish and onDone, the name headers means the
		// listener's own argument, which hides the method parameter.
		OnRequestListener<String> mHttpRequestListener = new OnRequestListener<String>() {
			@Override
			public void onRequestPrepare(Request<?> request) {
				CLog.d("GET请求准备");
			}

			@Override
			public void onRequestFinish(Request<?> request, Map<String, String> headers, String result) {
				CLog.d("RequstGET请求结果获取成功");
			}

			@Override
			public void onRequestFailed(Request<?> request, HttpException httpException) {
				CLog.e("请求结果失败==========="+reqUrl+"?"+rqParams.buildParameters());
				if(onRequestResult!=null) onRequestResult.onRequestFailed(httpException.getHttpErrorCode(),httpException.toString());
			}

			@Override
			public void onRequestRetry(Request<?> request, int currentRetryCount, HttpException previousError) {
				CLog.e("GET请求结果失败，正在重试,当前重试次数："+currentRetryCount);
			}

			@Override
			public void onRequestDownloadProgress(Request<?> request, long transferredBytesSize, long totalSize) {
				if(totalSize>0)
					CLog.d("onRequestDownloadProgress current：%d , total : %d",transferredBytesSize,totalSize);
			}

			@Override
			public void onRequestUploadProgress(Request<?> request, long transferredBytesSize, long totalSize, int currentFileIndex, File currentFile) {
				if(totalSize>0)
					CLog.d("onRequestUploadProgress current：%d , total : %d",transferredBytesSize,totalSize);
			}

			@Override
			public void onCacheDataLoadFinish(Request<?> request, Map<String, String> headers, String result) {
				CLog.d("RequstGET请求缓存加载成功");
			}

			@Override
			public boolean onParseNetworkResponse(Request<?> request, NetworkResponse networkResponse, String result) {
				CLog.d("GET请求网络数据解析完成");
				return true;
			}

			@Override
			public void onDone(Request<?> request, Map<String, String> headers, String result, DataType dataType) {
				CLog.d("请求完成");
				if(onRequestResult!=null) onRequestResult.onRequestSuccess(reqUrl,result);
			}
		};

		// There is no default branch, but an unmatched rqCmd still sends nothing and fires no
		// callback.
		switch(rqCmd){
			case RQGET:
				// The headers map plays no part in this string.
				String cachedGetUrl = reqUrl + "get"+cookie+"_"+rqParams.toString();
				XRequest.getInstance().sendGet(
						mRequstTag,reqUrl,cachedGetUrl,rqParams,mHttpRequestListener,cookie,headers);
				break;
			case RQPOST:
				String postUrl = reqUrl + "post";
				XRequest.getInstance().sendPost(
						mRequstTag,reqUrl,postUrl,rqParams,mHttpRequestListener,cookie,headers);
				break;
			case RQDELETE:
				String deleteUrl = reqUrl + "delete";
				XRequest.getInstance().sendDelete(
						mRequstTag,reqUrl,deleteUrl,rqParams,mHttpRequestListener,cookie,headers);
				break;
			case RQPUT:
				String putUrl = reqUrl + "put";
				XRequest.getInstance().sendPut(
						mRequstTag,reqUrl,putUrl,rqParams,mHttpRequestListener,cookie,headers);
				break;
			case RQGET_NOCACHE:
				String getUrl = reqUrl + "get_nocache";
				XRequest.getInstance().sendGetNo(
						mRequstTag,reqUrl,getUrl,rqParams,mHttpRequestListener,cookie,headers);
				break;
			case UPLOAD:
				XRequest.getInstance().upload(mRequstTag,reqUrl,rqParams,mHttpRequestListener,cookie,headers);
				break;
		}
	}

}
