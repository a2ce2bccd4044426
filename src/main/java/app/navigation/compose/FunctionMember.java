/*
 * A callable member with flags for external, infix, inline, operator and suspend.
 */
package app.navigation.compose;

import app.lazy.g_2;

public interface FunctionMember extends CallableMember, g_2 {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isSuspend();
}
