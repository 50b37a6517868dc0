/*
 * Singleton no-argument function object whose invoke runs nothing, returning Unit.
 */
package com.daldara.spanishtravel.Helper

internal object ShowPercentProgressLessonAction : () -> Unit {
    override fun invoke() {

    }
}
