package com.daldara.spanishtravel.Views

// No-op callback.
object NoOpCallback : () -> Unit {
  /**
   * Does nothing when invoked, so it fits any slot that expects a () -> Unit.
   */
  override fun invoke() {
  }
}
