/*
 * Checks that Robolectric's start-up leaves one application object, that it is an App, and that
 * App.instance and App.appContext both refer to it.
 */
package com.norvelio.silver_and_gold_price_calc.core

import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun manifestAppStarts() {
        // Robolectric creates the Application the manifest names and runs its onCreate.
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        assertSame(app, App.instance)
        assertSame(app, App.appContext)
    }
}
