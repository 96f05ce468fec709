// Stand-in for xUtils 2 (com.lidroid.xutils): the exception handed to RequestCallBack.onFailure (HTTP status or I/O error).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    public HttpException(String message) {
        super(message);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
