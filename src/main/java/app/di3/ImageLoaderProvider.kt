package app.di3

import V3.j_2
import V4.c_2
import V4.h_2
import V4.p_2
import X4.G_2
import X4.u_2
import X4.w_2
import android.content.Context
import android.os.Build
import app.dialog.ContextSingletonLambda
import app.lazy.n_2

class ImageLoaderProvider(private val context: Context) {
    fun buildImageLoader(): p_2 = h_2(context).apply {
        c = n_2.b(ContextSingletonLambda(context, 3))
        d = n_2.b(ContextSingletonLambda(context, 4))
        e = c_2(
            j_2.t(mutableListOf()),
            j_2.t(mutableListOf()),
            j_2.t(mutableListOf()),
            j_2.t(mutableListOf()),
            j_2.t(mutableListOf<Any>().apply {
                add(G_2())
                // G_2 always comes first; on API 28 and above w_2 follows it, on older versions
                // u_2.
                if (Build.VERSION.SDK_INT >= 28) add(w_2()) else add(u_2())
            }),
        )
    }.a()
}
