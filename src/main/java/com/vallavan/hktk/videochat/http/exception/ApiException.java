/*
 * Unchecked exception that carries a numeric code and a message. The message is either passed in
 * or picked from a fixed table keyed by the code, and getMessage returns that field rather than
 * the superclass text.
 */
package com.vallavan.hktk.videochat.http.exception;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.core.App;

public class ApiException extends RuntimeException {
    public int code;
    public String message;


    public ApiException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    /**
     * Any code outside the switch leaves message null, and super receives no message either. Codes
     * 1303 and 1304 share one string.
     */
    public ApiException(int code) {
        this.code = code;
        switch (code) {
            case 10000:
                message = "response is null";
                break;
            case 1300:
                message = "Login Cancel";
                break;
            case 1301:
                message = "Login Failed";
                break;
            case 1302:
                message = App.instance.getString(R.string.video_size_too_large);
                break;
            case 1303:
            case 1304:
                message = App.instance.getString(R.string.upload_video_failed);
                break;
        }
    }

    @Override
    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}
