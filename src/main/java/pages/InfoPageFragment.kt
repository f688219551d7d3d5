package pages

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.norvelio.silver_and_gold_price_calc.R

/**
 * An onboarding page that shows a title and a text; it always validates, and only the page that
 * says it is complete ends the onboarding.
 */
abstract class InfoPageFragment(
    @StringRes private val title: Int,
    @StringRes private val text: Int,
    @StringRes private val buttonLabel: Int = R.string.onboarding_continue
) : Fragment(R.layout.fragment_onboarding_page), OnboardingPage {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.requireViewById<TextView>(view, R.id.tvOnboardingTitle).setText(title)
        ViewCompat.requireViewById<TextView>(view, R.id.tvOnboardingText).setText(text)
    }

    override fun validate(): ValidationResult = ValidationResult.SUCCESS

    override fun isComplete(): Boolean = false

    override fun buttonLabelRes(): Int = buttonLabel
}
