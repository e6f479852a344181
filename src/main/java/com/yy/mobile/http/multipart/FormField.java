package com.yy.mobile.http.multipart;

/**
 * One header field of a multipart part ("Content-Disposition: form-data; name=..."): its name and
 * its value.
 */
public class FormField {
    private final String name;
    private final String body;

    public FormField(String name, String body) {
        this.name = name;
        this.body = body;
    }

    public String getName() {
        return name;
    }

    public String getBody() {
        return body;
    }

    @Override
    public String toString() {
        return name + ": " + body;
    }
}
