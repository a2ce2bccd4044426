/*
 * Turns a JsonMapper into a body-converter factory. For each Java type requested, it wraps the
 * type in a TypeDescriptor, asks the mapper for a ValueAdapter for it, and pairs the mapper and
 * adapter in a new request or response converter. Nothing is cached here, so every call goes back
 * to the mapper.
 */
package app.json;

import json.JsonMapper;
import json.ValueAdapter;

import jsonbody.JsonResponseBodyConverter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import http.BodyConverter;
import http.BodyConverterFactory;

public final class RetrofitAdapterFactory extends BodyConverterFactory {
    /**
     * This mapper is shared by every converter the factory creates, so its configuration applies
     * to both request and response bodies.
     */
    public final JsonMapper delegate;

    public RetrofitAdapterFactory(JsonMapper mapper) {
        this.delegate = mapper;
    }

    @Override
    public final BodyConverter requestBodyConverter(Type type) {
        typeinfo.TypeDescriptor typeDescriptor = new typeinfo.TypeDescriptor(type);
        JsonMapper mapper = this.delegate;
        ValueAdapter adapter = mapper.getAdapter(typeDescriptor);
        return new JsonRequestBodyConverter(mapper, adapter);
    }

    @Override
    public final BodyConverter responseBodyConverter(Type type, Annotation[] annotations, client.ServiceClient client) {
        typeinfo.TypeDescriptor typeDescriptor = new typeinfo.TypeDescriptor(type);
        JsonMapper mapper = this.delegate;
        ValueAdapter adapter = mapper.getAdapter(typeDescriptor);
        return new JsonResponseBodyConverter(mapper, adapter);
    }
}
