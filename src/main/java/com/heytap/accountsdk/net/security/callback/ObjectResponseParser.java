/*
 * Turns an HTTP response into a typed object. The body is read as text and passed to the supplied
 * ObjectTransformer, together with the class given as this parser's type argument.
 */
package com.heytap.accountsdk.net.security.callback;

import com.platform.usercenter.annotation.Keep;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;

import okhttp3.Response;

/**
 * 解析网络返回对象的回调
 */
@Keep
public abstract class ObjectResponseParser<T extends ObjectTransformer> extends ImEventListener<T> {
    ObjectTransformer transformer;

    public ObjectResponseParser(ObjectTransformer transformer) {
        this.transformer = transformer;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T parseNetworkResponse(Response response, String tag) throws IOException {

        String resultString = response.body().string();
        // This works only when the concrete class directly extends this one with a concrete class
        // as its type argument, such as an anonymous new ObjectResponseParser<Foo>(t){}. Otherwise
        // the casts throw ClassCastException.
        Class<T> entityClass= (Class<T>)
                ((ParameterizedType)getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    return  transformer.transform(resultString, entityClass);
    }
}
