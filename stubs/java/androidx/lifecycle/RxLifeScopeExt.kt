// Stand-in for rxlife-coroutine's ViewModel.rxLifeScope (the library is not served): one
// RxLifeScope per ViewModel, closed with the ViewModel's other Closeable tags in clear().
package androidx.lifecycle

import com.telvirel.coroutine.RxLifeScope

private const val JOB_KEY = "androidx.lifecycle.RxLifeScope.JOB_KEY"

val ViewModel.rxLifeScope: RxLifeScope
    get() {
        val scope: RxLifeScope? = this.getTag(JOB_KEY)
        if (scope != null) {
            return scope
        }
        return setTagIfAbsent(JOB_KEY, RxLifeScope())
    }
