/*
 * A Retrofit converter factory for protobuf-lite types. It unwraps BaseResult<Foo> to Foo and
 * returns null for anything that is not a MessageLite, so Retrofit tries other factories. It finds
 * the message's parser by reflection and wraps it in a BRPbResponseBodyConverter for BaseResult
 * returns, or an OPbResponseBodyConverter otherwise. The single registry, null when built through
 * create, is handed to every converter it builds.
 */
package com.heytap.struct.webservice.opb;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class HeytapPbConverterFactory extends Converter.Factory {
    public static HeytapPbConverterFactory create() {
        return new HeytapPbConverterFactory(null);
    }

    ExtensionRegistryLite registry;

    private HeytapPbConverterFactory(ExtensionRegistryLite registry) {
        this.registry = registry;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == null) {
            return null;
        }
        Class<?> rawType = getRawType(type);
        boolean isBaseResult = rawType == BaseResult.class;
        if (isBaseResult) {
            // A raw BaseResult gives no payload type to find a parser for, so it is rejected.
            if (!(type instanceof ParameterizedType)) {
                throw new IllegalStateException("BaseResult return type must be parameterized "
                    + "as BaseResult<Foo>");
            }

            // For BaseResult<? extends Foo> the upper bound Foo is used.
            Type innerType = getParameterUpperBound(0, (ParameterizedType) type);
            rawType = getRawType(innerType);
        }

        if (!MessageLite.class.isAssignableFrom(rawType)) {
            return null;
        }
        Parser<MessageLite> parser;
        try {
            // The static parser() method is tried first; invoking it with a null receiver only
            // works because it is static.
            Method parserMethod = rawType.getDeclaredMethod("parser");
            parser = (Parser<MessageLite>) parserMethod.invoke(null);
        } catch (InvocationTargetException e) {
            // An exception thrown inside parser() is rethrown with its own cause rather than
            // falling back to the field.
            throw new RuntimeException(e.getCause());
        } catch (NoSuchMethodException | IllegalAccessException e) {
            // A missing or inaccessible parser() falls back to the static PARSER field.
            parser = sloveException(rawType);
        }

        return isBaseResult ? new BRPbResponseBodyConverter(parser, registry) :
                new OPbResponseBodyConverter<>(parser, registry);
    }

    /**
     * A missing field and an inaccessible field both end the lookup with the same
     * IllegalArgumentException.
     */
    private Parser<MessageLite> sloveException(Class<?> rawType) {
        try {
            // fall back to the static PARSER field of the message class
            return (Parser<MessageLite>) rawType.getDeclaredField("PARSER").get(null);
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("Found a protobuf message but " + rawType.getName()
                    + " had no parser() method or PARSER field.");
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException("Found a protobuf message but " + rawType.getName()
                    + " had no parser() method or PARSER field.");
        }
    }
}
