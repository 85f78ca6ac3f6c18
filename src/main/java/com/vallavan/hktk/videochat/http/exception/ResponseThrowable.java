/*
 * Checked exception that wraps a cause and adds a numeric code; its message starts null until
 * setMessage assigns it.
 */
package com.vallavan.hktk.videochat.http.exception;

public class ResponseThrowable extends Exception {
    public String message;
    public int code;


    @Override
    public String toString() {
        return "ResponseThrowable{" +
                "code=" + code +
                ", message='" + getMessage() + '\'' +
                '}';
    }

    public ResponseThrowable(Throwable throwable, int code) {
        super(throwable);
        this.code = code;

    }

    /**
     * Returns only the field, not the cause's text, so toString prints null until setMessage runs.
     */
    @Override
    public String getMessage() {
        return message;
    }

    public final int getCode() {
        return this.code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
