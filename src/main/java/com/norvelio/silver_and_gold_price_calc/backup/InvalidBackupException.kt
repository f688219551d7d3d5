/*
 * Signals an unusable backup, optionally carrying the underlying error as its cause.
 */
package com.norvelio.silver_and_gold_price_calc.backup

class InvalidBackupException(message: String, cause: Throwable? = null) : Exception(message, cause)
