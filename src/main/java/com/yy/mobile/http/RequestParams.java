/*
 * Contract for a request's parameters, kept in separate typed maps: strings, string lists, files,
 * byte arrays and streams. It also holds a cache controller and the HTTP option from
 * HttpOptionHolder. FormRequest reads only the string and list maps, and RequestManager2 uses
 * toEncodedString to put params into a URL query. The nested FileParam and ByteArrayFileParam each
 * describe one upload part.
 */
package com.yy.mobile.http;

import com.yy.mobile.http.upload.stream.StreamParam;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface RequestParams extends HttpOptionHolder {

    void putByteArray(String key, ByteArrayFileParam byteArrayFileParam);

    void putFile(String key, FileParam fileParam);

    void putStream(String key, StreamParam streamParam);

    void add(String key, String value);


    void putList(String key, List<String> value);

    String getContentType();

    Map<String, String> getStringParams();

    Map<String, FileParam> getFileParams();

    Map<String, List<String>> getListParams();

    Map<String, ByteArrayFileParam> getByteArrayParams();

    Map<String, StreamParam> getStreamParams();

    String toEncodedString();

    /**
     * Charset name given to file and byte-array params unless a constructor names another.
     */
    static final String ENCODING_UTF8 = "UTF-8";

    void put(String key, String value);

    void remove(String key);

    void removeAll(String key);

    /**
     * Cache control that requests built from these params get; null for none.
     */
    Interceptor2 getCacheController();

    void setCacheController(Interceptor2 cacheController);

    /**
     * Convenience setter: the CacheInterceptor is stored through setCacheController, so
     * getCacheController returns it.
     */
    default void setCacheInterceptor(CacheInterceptor cacheInterceptor) {
        setCacheController(cacheInterceptor);
    }

    /**
     * Upload part built from bytes in memory. The array is stored as passed, not copied, and the
     * two-argument constructor leaves the content type null.
     */
    static class ByteArrayFileParam {
        private byte[] data;
        private String mContentType;
        private String mFileName;
        private String encoding = ENCODING_UTF8;

        public ByteArrayFileParam(byte[] data, String fileName) {
            this.data = data;
            this.mFileName = fileName;
        }

        public ByteArrayFileParam(byte[] data, String fileName, String contentType) {
            this.data = data;
            this.mContentType = contentType;
            this.mFileName = fileName;
        }

        public ByteArrayFileParam(byte[] data, String fileName, String contentType, String encoding) {
            this.data = data;
            this.mContentType = contentType;
            this.mFileName = fileName;
            this.encoding = encoding;
        }

        public byte[] getData() {
            return data;
        }

        public String getContentType() {
            return mContentType;
        }

        /**
         * A null name falls back to nofilename, so callers always get a non-null name.
         */
        public String getFileName() {
            if (mFileName != null)
                return mFileName;
            else return "nofilename";
        }

        public String getEncoding() {
            return encoding;
        }
    }

    /**
     * Upload part backed by a file. The constructors chain, and each one adds the content type,
     * then the encoding, to the one before it.
     */
    static class FileParam {
        private File mFile;
        private String mContentType;
        private String mFileName;
        private String encoding = ENCODING_UTF8;

        public FileParam(File file, String fileName) {
            mFile = file;
            mFileName = fileName;
        }

        public FileParam(File file, String fileName, String contentType) {
            this(file, fileName);
            mContentType = contentType;
        }

        public FileParam(File file, String fileName, String contentType, String encoding) {
            this(file, fileName, contentType);
            this.encoding = encoding;
        }

        public File getFile() {
            return mFile;
        }

        public String getContentType() {
            return mContentType;
        }

        /**
         * Same nofilename fallback as ByteArrayFileParam.
         */
        public String getFileName() {
            if (mFileName != null)
                return mFileName;
            else return "nofilename";
        }

        public String getEncoding() {
            return encoding;
        }
    }
}
