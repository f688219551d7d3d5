/*
 * Runs a nine-page onboarding flow. The view model holds the current page index, and each index it
 * publishes makes the activity swap in a new fragment from the matching factory and animate the
 * progress bar. Continue asks the shown page whether it is complete or valid, and back steps the
 * index down or closes the screen. Completion marks the flow done, returns RESULT_OK to the
 * launcher and opens the premium screen.
 */
package com.norvelio.silver_and_gold_price_calc.onboarding

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import app.binding.ActivityOnboardingBinding
import app.util.makeInvisible
import app.util.show
import pages.OnboardingPage
import pages.OnboardingViewModel
import pages.ValidationResult
import com.norvelio.silver_and_gold_price_calc.R
import com.norvelio.silver_and_gold_price_calc.activities.ActivityPremium
import com.norvelio.silver_and_gold_price_calc.activities.BaseActivity
import app.ui.EdgeToEdgeHelper

class ActivityOnboarding : BaseActivity() {

    private lateinit var binding: ActivityOnboardingBinding

    private val viewModel: OnboardingViewModel by viewModels()

    /**
     * List order sets page order, and its size is the page count used for the bounds check, the
     * next-page call and the progress percent.
     */
    private val pageFactories = listOf(
        FirstPageFactory,
        SecondPageFactory,
        ThirdPageFactory,
        FourthPageFactory,
        FifthPageFactory,
        SixthPageFactory,
        SeventhPageFactory,
        EighthPageFactory,
        NinthPageFactory
    )

    companion object {
        // Launching through a result launcher lets the caller receive the RESULT_OK set on
        // completion.
        fun start(context: Context, resultLauncher: ActivityResultLauncher<Intent>) {
            resultLauncher.launch(Intent(context, ActivityOnboarding::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Each published index both replaces the fragment and animates the bar.
        viewModel.currentPage.observe(this) {
            showPage(it)
            animateProgress(it)
        }

        binding.btnContinue.setOnClickListener { onNextClicked() }
        binding.btnBack.setOnClickListener { onBackClicked() }

        // Follows the same rule as the back button: step back while past the first page, otherwise
        // close.
        onBackPressedDispatcher.addCallback(this) {
            val current = viewModel.currentPage.value ?: 0
            if (current > 0) {
                viewModel.goBack()
                binding.tvError.makeInvisible()
            } else {
                finish()
            }
        }

        // Only a fresh start resets to the first page, because after recreation the view model
        // still holds the index.
        if (savedInstanceState == null) {
            viewModel.goToPage(0)
        }
    }

    private fun completeOnboarding() {
        viewModel.markCompleted()
        // Set before finish so the launcher's callback receives RESULT_OK.
        setResult(RESULT_OK)
        ActivityPremium.start(this, ActivityPremium.Placement.ONBOARDING)
        finish()
    }

    private fun onNextClicked() {
        // Returns without action when the container holds no OnboardingPage, for example while the
        // asynchronous replace transaction has not yet run.
        val fragment =
            supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? OnboardingPage
                ?: return

        // A page that reports completion ends the flow before any validation runs.
        if (fragment.isComplete()) {
            completeOnboarding()
            return
        }
        when (fragment.validate()) {
            ValidationResult.SUCCESS -> {
                binding.tvError.makeInvisible()

                viewModel.goToNextPage(pageFactories.size)

            }

            // Keeps the message hidden but still shakes its view.
            ValidationResult.INCOMPLETE -> {
                binding.tvError.makeInvisible()
                EdgeToEdgeHelper.shake(binding.tvError)
            }

            ValidationResult.ERROR -> {
                binding.tvError.show()
                EdgeToEdgeHelper.shake(binding.tvError)
            }
        }
    }

    private fun onBackClicked() {
        val current = viewModel.currentPage.value ?: 0
        if (current > 0) {
            viewModel.goBack()
            binding.tvError.makeInvisible()
        } else {
            finish()
        }
    }

    private fun showPage(index: Int) {
        // Ignores an index past the last factory and leaves the current page shown.
        if (index >= pageFactories.size) {
            return
        }
        // Builds a new fragment instance on every call, including revisits.
        val fragment = pageFactories[index].invoke()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .commit()

        if (fragment is OnboardingPage) {
            binding.btnContinue.text = getString(fragment.buttonLabelRes())
        }

        if (index == 0) {
            binding.btnBack.makeInvisible()
        } else {
            binding.btnBack.show()
        }
    }

    private fun animateProgress(page: Int) {
        // Gives the percent of pages reached: page 0 of 9 is (1/9*100).toInt() = 11, and page 8 is
        // 100.
        val progress = ((page + 1).toFloat() / pageFactories.size * 100).toInt()

        // Starts from the bar's current value, so a quick page change continues from wherever the
        // last animation left off.
        val animator = ObjectAnimator.ofInt(
            binding.progressBar,
            "progress",
            binding.progressBar.progress,
            progress
        )
        animator.duration = 500
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.start()
    }
}
