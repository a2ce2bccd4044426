package app.pipeline;

public abstract class AttributeKeys {

    /**
     * One shared key named "BodyTypeAttributeKey"; use this constant instead of building another
     * key.
     */
    public static final Xa.a_2 BODY_TYPE_KEY = new Xa.a_2("BodyTypeAttributeKey");
}
