// Stand-in for the XDroidRequest library, written for this app: a raw HTTP response.
package com.xdroid.request.response;

public class NetworkResponse {
}
