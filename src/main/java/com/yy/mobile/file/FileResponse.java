package com.yy.mobile.file;

/**
 * Encapsulates a parsed response for delivery.
 *
 * @param <T> Parsed type of this response
 */
public class FileResponse<T> {

    /**
     * Returns a success response with given parsed result.
     */
    public static <T> FileResponse<T> success(T result) {
        return new FileResponse<T>(result);
    }

    /**
     * Returns a failed response with given error.
     */
    public static <T> FileResponse<T> error(FileRequestException error) {
        return new FileResponse<T>(error);
    }


    /**
     * Parsed response, or null in the case of error.
     */
    public final T result;

    /**
     * Returns whether this response is considered successful.
     */
    public boolean isSuccess() {
        return error == null;
    }

    /**
     * Detailed error information if <code>isSuccess()</code> is false.
     */
    public final FileRequestException error;

    // -- Optional Fields --

    /**
     * True if this response is intermediate; the request is then not finished on delivery.
     */
    public boolean intermediate = false;

    private FileResponse(T result) {
        this.result = result;
        this.error = null;
    }

    private FileResponse(FileRequestException error) {
        this.result = null;
        this.error = error;
    }

}
