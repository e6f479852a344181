/*
 * Supplies Retrofit with a body converter for response types whose first type argument is a
 * protobuf lite message class, such as a hypothetical Wrapper<Msg>. responseBodyConverter finds
 * that class, gets its Parser by reflection, and passes it with the extension registry to
 * PubProtoResponseBodyConverter, which does the decoding.
 */
package com.coloros.mid_kit.webservice.oppopb.convert;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class PubProtoConverterFactory extends Converter.Factory {

    /**
     * Passed to every converter this factory builds; create() leaves it null.
     */
    ExtensionRegistryLite registry;

    public static PubProtoConverterFactory create() {
        return new PubProtoConverterFactory(null);
    }

    private PubProtoConverterFactory(ExtensionRegistryLite registry){
        this.registry = registry;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit that this factory declines the type, so the next factory
        // is asked; a bare Msg is declined because it is not parameterized.
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        Type actualType = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (!(actualType instanceof Class)) {
            return null;
        }
        Class<?> c = (Class<?>) actualType;
        if (!MessageLite.class.isAssignableFrom(c)) {
            return null;
        }

        Parser parser;
        try {
            // The static parser() method is tried first and the static PARSER field second; an
            // exception thrown inside parser() is rethrown with its cause wrapped in a
            // RuntimeException.
            Method getParser = c.getDeclaredMethod("parser");
            parser = (Parser) getParser.invoke(null);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (NoSuchMethodException | IllegalAccessException ignored) {
            try {
                Field parserField = c.getDeclaredField("PARSER");
                parser = (Parser) parserField.get(null);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                throw new IllegalArgumentException("Found a protobuf message but " + c.getName() + " had no parser() method or PARSER field.");
            }
        }
        return new PubProtoResponseBodyConverter<>(parser, registry);
    }
}
