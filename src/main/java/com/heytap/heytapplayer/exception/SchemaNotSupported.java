/*
 * Exception that carries the schema a caller could not handle, and puts it in the message.
 */
package com.heytap.heytapplayer.exception;

public class SchemaNotSupported extends Exception {
    private String schema;

    public SchemaNotSupported(String schema) {
        super("Schema [" + schema + "] not supported.");
        this.schema = schema;
    }

    public String getSchema() {
        return schema;
    }
}
