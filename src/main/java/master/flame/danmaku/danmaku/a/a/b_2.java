package master.flame.danmaku.danmaku.a.a;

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

public class b_2 implements master.flame.danmaku.danmaku.a.b_2<JSONArray> {
    private InputStream mus;
    private JSONArray mur;

    public b_2(InputStream input) throws JSONException {
        init(input);
    }

    public b_2(File file) throws FileNotFoundException, JSONException {
        FileInputStream inputStream;
        // The stream stays open until release closes it.
        init((InputStream)(inputStream = new FileInputStream(file)));
    }

    public b_2(URL url) throws JSONException, IOException {
        this(url.openStream());
    }

    public b_2(Uri uri) throws IOException, JSONException {
        final String scheme = uri.getScheme();
        // Any scheme other than http, https or file leaves data() null without an error.
        if (!mun.equalsIgnoreCase(scheme) && !muo.equalsIgnoreCase(scheme)) {
            if(mup.equalsIgnoreCase(scheme)){
                init(new FileInputStream(uri.getPath()));
            }
        } else {
            URL url = new URL(uri.toString());
            init(url.openStream());
        }
    }

    public b_2(String jsonString) throws JSONException {
        init(jsonString);
    }

    private void init(InputStream input) throws JSONException {
        this.mus = input;
        // A null stream is rejected explicitly instead of failing inside the reader.
        if (this.mus == null) {
            throw new NullPointerException("input stream cannot be null!");
        } else {
            String jsonString = master.flame.danmaku.danmaku.c.b_2.getString(this.mus);
            this.init(jsonString);
        }
    }

    private void init(String jsonString) throws JSONException {
        // An empty or null string leaves data() null instead of throwing.
        if (!TextUtils.isEmpty(jsonString)) {
            this.mur = new JSONArray(jsonString);
        }

    }

    @Override
    public JSONArray data() {
        return this.mur;
    }

    @Override
    public void release() {
        // After release, data() returns null.
        master.flame.danmaku.danmaku.c.b_2.closeQuietly(this.mus);
        this.mus = null;
        this.mur = null;
    }

}
