package app.bbt;

/** UI constants for the BBT symptoms screen. */
public abstract class BbtStyles {
    public static final f0.c_2 content;

    static {
        // ContentLambda is read before f0.d_2 is touched. The content slot wraps that instance.
        ContentLambda contentLambda = ContentLambda.INSTANCE;
        Object ignored = f0.d_2.a;
        content = new f0.c_2(-1625877672, contentLambda, false);
    }
}
