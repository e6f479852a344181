/*
 * Reads an entire JSON array text from a stream, file, URL, Uri or string into a JSONArray
 * returned by data(). Parsing happens eagerly in the constructor. The stream is kept open so that
 * release can close it.
 */
package master.flame.danmaku.danmaku.parser.android;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;

import master.flame.danmaku.danmaku.util.IOUtils;

public class JSONSource implements master.flame.danmaku.danmaku.parser.IDataSource<JSONArray> {
    private InputStream mus;
    private JSONArray mur;

    public JSONSource(InputStream input) throws JSONException {
        init(input);
    }

    public JSONSource(File file) throws FileNotFoundException, JSONException {
        FileInputStream inputStream;
        init((InputStream)(inputStream = new FileInputStream(file)));
    }

    public JSONSource(URL url) throws JSONException, IOException {
        this(url.openStream());
    }

    /**
     * Opens http and https Uris as URLs and file Uris by path. Any other scheme leaves both fields
     * null, so data() returns null.
     */
    public JSONSource(Uri uri) throws IOException, JSONException {
        final String scheme = uri.getScheme();
        if (!mun.equalsIgnoreCase(scheme) && !muo.equalsIgnoreCase(scheme)) {
            if(mup.equalsIgnoreCase(scheme)){
                init(new FileInputStream(uri.getPath()));
            }
        } else {
            URL url = new URL(uri.toString());
            init(url.openStream());
        }
    }

    public JSONSource(String jsonString) throws JSONException {
        init(jsonString);
    }

    /**
     * A null stream throws NullPointerException. If parsing fails, the stream is closed before the
     * exception is rethrown. If parsing succeeds, the stream stays open until release.
     */
    private void init(InputStream input) throws JSONException {
        this.mus = input;
        if (this.mus == null) {
            throw new NullPointerException("input stream cannot be null!");
        } else {
            String jsonString = IOUtils.getString(this.mus);
            try {
                this.init(jsonString);
            } catch (JSONException e) {
                IOUtils.closeQuietly(this.mus);
                throw e;
            }
        }
    }

    /**
     * A null or empty string leaves mur null instead of throwing.
     */
    private void init(String jsonString) throws JSONException {
        if (!TextUtils.isEmpty(jsonString)) {
            this.mur = new JSONArray(jsonString);
        }

    }

    @Override
    public JSONArray data() {
        return this.mur;
    }

    /**
     * After release, data() returns null.
     */
    @Override
    public void release() {
        IOUtils.closeQuietly(this.mus);
        this.mus = null;
        this.mur = null;
    }

}
