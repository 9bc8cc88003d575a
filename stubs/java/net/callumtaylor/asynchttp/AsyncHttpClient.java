// Stand-in for AsyncHttpClient: its user agent setting.
package net.callumtaylor.asynchttp;

public class AsyncHttpClient {

    public static String userAgent;
}
