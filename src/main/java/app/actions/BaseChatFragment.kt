package app.actions

import android.os.Bundle
import androidx.fragment.app.Fragment
import auth.TipStateCollector

/**
 * A sign-in provider's fragment: its provider adds it without a view and sets [binding], which hands
 * the sign-in's result back to the provider; once created, it starts its sign-in ([initialize]).
 */
abstract class BaseChatFragment : Fragment() {
    lateinit var binding: TipStateCollector

    abstract fun getFragmentTag(): String

    abstract fun initialize()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialize()
    }
}
