package com.microsoft.appcenter.http;

import java.io.IOException;

/**
 * Stand-in for AppCenter's HTTP error (a remote service's SDK, not served): the IOException of a
 * request answered with a failed status.
 */
public class HttpException extends IOException {
    public HttpException(int statusCode) {
        super("HTTP " + statusCode);
    }
}
