/*
 * Declares getters and setters for a JSON header and a JSON body, and also carries
 * TypeRangeProvider's members.
 */
package com.garvato.core.jsonp;

import com.garvato.core.ent.protos.TypeRangeProvider;

public interface JsonpResponse<T> extends TypeRangeProvider{

    public void setJsonHeader(String json);

    public void setJsonBody(String json);

    public String getJsonHeader();

    public String getJsonBody();
}
