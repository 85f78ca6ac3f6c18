/*
 * Normalises every failure of a request into one ResponseThrowable with a numeric code and a
 * message, so subscribers deal with a single error type. createApiException builds such an error
 * from a bare code by going through the same handleException path.
 */
package unnamed

import com.vallavan.hktk.videochat.http.exception.ApiException
import com.vallavan.hktk.videochat.http.exception.ResponseThrowable
import retrofit2.HttpException

/**
 * Turns the failure of a request into the ResponseThrowable that observers receive: the code and
 * message of an ApiException (an error reply of the server, or one of the app's own codes), the
 * status of an HTTP error, and -1 with the cause's text for anything else (no connection, a reply
 * that does not parse…).
 */
object ApiErrors {

    @JvmStatic
    fun handleException(e: Throwable): ResponseThrowable {
        // Returning an existing ResponseThrowable unchanged means an error converted twice keeps
        // its first code instead of being wrapped again as -1.
        if (e is ResponseThrowable) {
            return e
        }
        val throwable: ResponseThrowable
        when (e) {
            is ApiException -> {
                throwable = ResponseThrowable(e, e.code)
                throwable.setMessage((e as Throwable).message)
            }
            is HttpException -> {
                // code() is the HTTP status and message() that reply's status text, so a 404 reply
                // reaches the observer as code 404.
                throwable = ResponseThrowable(e, e.code())
                throwable.setMessage(e.message())
            }
            else -> {
                throwable = ResponseThrowable(e, -1)
                // e.message can be null, for an exception made without text, and the
                // ResponseThrowable's message is then null too.
                throwable.setMessage(e.message)
            }
        }
        return throwable
    }

    /**
     * The error for one of the app's own codes, with the text ApiException gives it.
     */
    @JvmStatic
    fun createApiException(code: Int): ResponseThrowable = handleException(ApiException(code))
}

/**
 * Same as ApiErrors.createApiException, for Kotlin callers.
 */
fun createApiException(code: Int): ResponseThrowable = ApiErrors.createApiException(code)
