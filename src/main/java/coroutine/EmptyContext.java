/*
 * Stateless g_2 implementation shared through the single INSTANCE field.
 */
package coroutine;

import kotlin.coroutines.g_2;

public final class EmptyContext implements g_2 {

    public static final EmptyContext INSTANCE = new EmptyContext();

}
