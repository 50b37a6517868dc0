package com.daldara.spanishtravel.Views

// No-op callback.
object NoOpCallback : Function0<Unit> {
  /**
   * Does nothing when invoked, so it fits any slot that expects a Function0.
   */
  override fun invoke() {
  }
}
