package com.yy.mobile.file;

/**
 * Holds either a result or an error; the private constructors never set both.
 */
public class Response2<T> {

    /**
     * Parsed response, or null in the case of error.
     */
    public final T result;


    /**
     * Returns a successful response containing the parsed result.
     */
    public static <T> Response2<T> success(T result) {
        return new Response2<T>(result);
    }

    /**
     * Returns a failed response containing the given error.
     */
    public static <T> Response2<T> error(FileRequestException error) {
        return new Response2<T>(error);
    }


    /**
     * Error details, or null in the case of success.
     */
    public final FileRequestException error;

    /**
     * Whether this response is considered intermediate; delivering an
     * intermediate response does not finish the request.
     */
    public boolean intermediate = false;

    /**
     * error stays null here, which is what makes isSuccess true.
     */
    private Response2(T result) {
        this.result = result;
        this.error = null;
    }

    private Response2(FileRequestException error) {
        this.result = null;
        this.error = error;
    }

    /**
     * Decided only by error, so success(null) counts as success.
     */
    public boolean isSuccess() {
        return error == null;
    }
}
