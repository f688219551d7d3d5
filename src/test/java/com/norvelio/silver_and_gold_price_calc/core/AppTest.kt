package com.norvelio.silver_and_gold_price_calc.core

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun manifestAppStarts() {
        // Robolectric creates the Application the manifest names and runs its onCreate.
        val app = ApplicationProvider.getApplicationContext<App>()
        assertSame(app, App.instance)
        assertSame(app, App.appContext)
    }
}
