// Stand-in for xUtils 2 (com.lidroid.xutils): ResponseInfo, the result of a finished download: the file, the HTTP
// status, the response's Content-Length and its headers.
package com.lidroid.xutils.http;

import org.apache.http.Header;

public final class ResponseInfo<T> {
    public final T result;
    public final int statusCode;
    public final long contentLength;
    private final Header[] headers;

    public ResponseInfo(T result, int statusCode, long contentLength, Header[] headers) {
        this.result = result;
        this.statusCode = statusCode;
        this.contentLength = contentLength;
        this.headers = headers;
    }

    public Header[] getAllHeaders() {
        return headers;
    }
}
