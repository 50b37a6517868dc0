/*
 * A content-type function that ignores its item and always returns null.
 */
package com.daldara.spanishtravel.Helper

object NullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?) = null
}
