// Stand-in for the AWS Android SDK core (not served by the registry): only the members this app calls.
package com.amazonaws;

/** Client settings; kept as values, no network client reads them here. */
public class ClientConfiguration {
    private int connectionTimeout;
    private int socketTimeout;
    private int maxErrorRetry;
    private boolean enableGzip;
    private boolean curlLogging;
    private Protocol protocol = Protocol.HTTPS;

    /** Sets the connect timeout in milliseconds. */
    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    /** Sets the socket read timeout in milliseconds. */
    public void setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }

    /** Sets how often a failed request is retried. */
    public void setMaxErrorRetry(int maxErrorRetry) {
        this.maxErrorRetry = maxErrorRetry;
    }

    /** Turns gzip on or off. */
    public void setEnableGzip(boolean enableGzip) {
        this.enableGzip = enableGzip;
    }

    /** Turns request logging as curl commands on or off. */
    public void setCurlLogging(boolean curlLogging) {
        this.curlLogging = curlLogging;
    }

    /** Sets the transport protocol. */
    public void setProtocol(Protocol protocol) {
        this.protocol = protocol;
    }
}
