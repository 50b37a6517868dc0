/*
 * Singleton no-argument function object; calling invoke has no effect whatsoever.
 */
package com.daldara.spanishtravel.Helper

internal object ShowProgressLessonAction : () -> Unit {
    override fun invoke() {

    }
}
