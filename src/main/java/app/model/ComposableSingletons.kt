/*
 * Holds a composable lambda that draws the close drawable as an icon; it is built once and reused
 * wherever it is passed.
 */
package app.model

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.norvelio.silver_and_gold_price_calc.R

object ComposableSingletons {

    // Close icon shown on the premium screen
    val closeIcon: @Composable () -> Unit = {
        Icon(painter = painterResource(R.drawable.close), contentDescription = "Close")
    }
}
