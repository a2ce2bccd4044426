package chat3;

/** Compose lambdas for chat UI slots. */
public abstract class ChatStyles {
    /**
     * Each slot wraps one lambda. The first constructor argument differs for every slot, and the
     * last is always false.
     */
    public static final f0.c_2 userBubble;
    public static final f0.c_2 assistantBubble;
    public static final f0.c_2 systemBubble;
    public static final f0.c_2 errorBubble;
    public static final f0.c_2 typingBubble;
    public static final f0.c_2 headerStyle;
    public static final f0.c_2 footerStyle;

    static {
        // Reading this field initializes f0.d_2 before any slot is built; the value itself is
        // discarded.
        Object ignored = f0.d_2.a;
        userBubble = new f0.c_2(-1480550895, IconLambdas.feedbackButtonLambda, false);
        assistantBubble = new f0.c_2(1842349669, IconLambdas.infoIconLambda, false);
        systemBubble = new f0.c_2(699082268, IconLambdas.feedbackIconLambda, false);
        errorBubble = new f0.c_2(777203357, IconLambdas.refreshIconLambda, false);
        typingBubble = new f0.c_2(-1351790971, IconLambdas.emptyLambda, false);
        headerStyle = new f0.c_2(-2055856028, ChatLambdas.itemLambda, false);
        footerStyle = new f0.c_2(-992025061, ChatLambdas.disclaimerLambda, false);
    }
}
