/*
 * Hosts the app's main screen: a navigation drawer that swaps one of five price-related fragments
 * into a single container, a swipe-to-refresh spinner driven by the price view model, a rating
 * card, and banner and screen ads. The chosen screen number is saved through SettingsPrefs and
 * read back to pick the initial fragment, the toolbar title and the checked drawer item. Most
 * navigation paths end by asking the presenter to show an ad, passing the premium flag. onCreate
 * wires the toolbar, drawer, refresh observer, back handling, rater and ads in that order.
 */
package com.norvelio.silver_and_gold_price_calc.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.norvelio.silver_and_gold_price_calc.R
import com.google.android.material.navigation.NavigationView
import ads.AdLoader
import ads.AdManager
import ads.ScreenPresenter
import ads.ScreenRefreshListener
import app.binding.MainBinding
import app.model.PriceViewModel
import app.portfolio.BaseFragment
import app.portfolio.CurrencyConverterFragment
import app.portfolio.GoldSilverRatioFragment
import app.portfolio.MetalPricesFragment
import app.portfolio.PortfolioFragment
import app.portfolio.PriceCalculatorFragment
import app.galsadex.UiState
import rating.AppRatingHelper
import app.support.SettingsPrefs
import theme.ThemeManager
import app.util.dpToPx
import app.util.hide
import app.util.show
import app.util.showToastText
import rater.RateManager
import rater.RaterView
import work.PeriodicWorkManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Acts as its own drawer, screen-refresh and swipe-refresh listener, so those callbacks below are
 * the entry points from the views and the ad presenter.
 */
class ActivityMain : BaseActivity(),
    NavigationView.OnNavigationItemSelectedListener,
    ScreenRefreshListener,
    SwipeRefreshLayout.OnRefreshListener {

    private lateinit var binding: MainBinding

    private val mainViewModel: PriceViewModel by viewModels()

    /**
     * Lazy so the presenter is built only on first use, after the activity exists; the activity is
     * passed both as context and as its refresh listener.
     */
    private val presenter: ScreenPresenter by lazy { ScreenPresenter(this, this) }

    /**
     * Each if matches at most one screen number; an unknown number leaves fragment null, so
     * nothing is replaced and the saved screen is not overwritten. For example, 3 builds
     * GoldSilverRatioFragment, sets its title, replaces the container and stores 3.
     */
    private fun showScreen(screen: Int) {
        var fragment: BaseFragment? = null

        if (screen == SCREEN_METAL_PRICES) {
            fragment = MetalPricesFragment.newInstance()
            setScreenTitle(screen)
        }

        if (screen == SCREEN_PRICE_CALCULATOR) {
            fragment = PriceCalculatorFragment.newInstance()
            setScreenTitle(screen)
        }

        if (screen == SCREEN_GOLD_SILVER_RATIO) {
            fragment = GoldSilverRatioFragment.newInstance()
            setScreenTitle(screen)
        }

        if (screen == SCREEN_CURRENCY_CONVERTER) {
            fragment = CurrencyConverterFragment.newInstance()
            setScreenTitle(screen)
        }
        if (screen == SCREEN_PORTFOLIO) {
            fragment = PortfolioFragment.newInstance()
            setScreenTitle(screen)
        }

        fragment?.let {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.contentContainer, it)
                .commit()

            // Saved only after a successful replace, so the next launch reopens this screen.
            SettingsPrefs.setLastFragment(screen)
        }
    }


    /**
     * An unrecognised screen number leaves the drawer selection unchanged.
     */
    private fun checkDrawerItem(screen: Int) {
        if (screen == SCREEN_METAL_PRICES) binding.navigationView.setCheckedItem(R.id.item_metals)
        if (screen == SCREEN_PRICE_CALCULATOR) binding.navigationView.setCheckedItem(R.id.item_price_calc)
        if (screen == SCREEN_GOLD_SILVER_RATIO) binding.navigationView.setCheckedItem(R.id.item_goldsilver_ratio)
        if (screen == SCREEN_CURRENCY_CONVERTER) binding.navigationView.setCheckedItem(R.id.item_converter)
        if (screen == SCREEN_PORTFOLIO) binding.navigationView.setCheckedItem(R.id.item_portfolio)
    }

    private fun setupDrawer() {
        binding.navigationView.setNavigationItemSelectedListener(this)

        val actionBarDrawerToggle = ActionBarDrawerToggle(this,
                binding.drawerLayout,
                binding.toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close)

        binding.drawerLayout.addDrawerListener(actionBarDrawerToggle)
        // Syncs the hamburger icon with the drawer's current open or closed state.
        actionBarDrawerToggle.syncState()


        // One-time drawer discovery (shown once).
        if (!SettingsPrefs.isNavDrawerDiscovered()) {
            // The flag is written right away rather than when the drawer opens, so the delayed
            // auto-open is scheduled only on the first run that sees the flag unset.
            Handler(Looper.getMainLooper()).postDelayed({
                binding.drawerLayout.openDrawer(GravityCompat.START)
            }, 1200)
            SettingsPrefs.setNavDrawerDiscovered(true)
        }

        //Personalizing navigation view for premium users
        val menu: Menu = binding.navigationView.menu
        // The safe call skips the relabel if the menu has no premium entry.
        menu.findItem(R.id.item_get_premium)?.let { item ->
            if (isPremium()) {
                item.title = getString(R.string.premium_user_already_purchased_title)
            } else {
                item.title = getString(R.string.premium_btn_action)
            }
        }
    }

    private fun setupRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        binding.swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.app_color_black_full)
        binding.swipeRefreshLayout.setColorSchemeResources(
            R.color.app_color_gold,
            R.color.app_color_red,
            R.color.app_color_green
        )
        // Offsets the spinner so it starts hidden above the content and settles below the toolbar.
        binding.swipeRefreshLayout.setProgressViewOffset(true, dpToPx(-80), dpToPx(56))

        mainViewModel.prices.observe(this) { state ->
            when (state) {
                is UiState.Loading -> {
                    // Starts the spinner for loads not begun by a swipe, and only when swipe
                    // refresh is enabled.
                    if (binding.swipeRefreshLayout.isEnabled && !binding.swipeRefreshLayout.isRefreshing) {
                        binding.swipeRefreshLayout.isRefreshing = true
                    }
                }

                is UiState.Empty -> lifecycleScope.launch {
                    // Empty and Error both clear the spinner after a two second delay inside
                    // lifecycleScope, so the delay is cancelled if the activity is destroyed. Any
                    // other state leaves the spinner untouched here.
                    delay(2000)
                    binding.swipeRefreshLayout.isRefreshing = false
                }

                is UiState.Error -> {
                    lifecycleScope.launch {
                        delay(2000)
                        binding.swipeRefreshLayout.isRefreshing = false
                    }
                    showToastText(state.message)
                }
            }
        }
    }

    /**
     * Unknown screen numbers return early and keep the current title.
     */
    private fun setScreenTitle(screen: Int) {
        val resId = when (screen) {
            SCREEN_METAL_PRICES -> R.string.label_screen_name_precious_metals_prices
            SCREEN_PRICE_CALCULATOR -> R.string.label_screen_name_metal_price_calculator
            SCREEN_GOLD_SILVER_RATIO -> R.string.label_screen_name_gold_silver_ratio
            SCREEN_CURRENCY_CONVERTER -> R.string.label_screen_name_currency_converter
            SCREEN_PORTFOLIO -> R.string.label_screen_name_portfolio
            else -> return
        }
        supportActionBar?.setTitle(getString(resId))
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        // Reads the saved screen, so a recreated activity shows the right title without rebuilding
        // its fragment.
        setScreenTitle(SettingsPrefs.getLastFragment())
    }

    /**
     * Each of the three callbacks hides the card; two also start the store rating or feedback
     * flow.
     */
    private fun setupRater() {
        if (RateManager.getInstance(this).shouldShowRater()) {
            val raterView = RaterView(this).apply {
                setCallbacks(
                    sendToRateCallback = {
                        binding.raterContainer.hide()
                        AppRatingHelper.rateApp(this@ActivityMain)
                    },
                    sendFeedbackCallback = {
                        binding.raterContainer.hide()
                        AppRatingHelper.sendFeedback(this@ActivityMain, getString(R.string.app_name))
                    },
                    removeRaterCardCallback = {
                        binding.raterContainer.hide()
                    }
                )
            }
            // Cleared first so a repeated call never stacks two rater cards.
            binding.raterContainer.removeAllViews()
            binding.raterContainer.addView(raterView)
            binding.raterContainer.show()
        }
    }

    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        // Flips the tapped item's checked state.
        menuItem.isChecked = !menuItem.isChecked
        // Closing is posted 200 ms later, after the fragment swap below has been started.
        binding.drawerLayout.postDelayed({ binding.drawerLayout.closeDrawers() }, 200)

        when (menuItem.itemId) {
            R.id.item_metals -> {
                showScreen(SCREEN_METAL_PRICES)
                presenter.showAd(isPremium())
            }

            R.id.item_converter -> {
                showScreen(SCREEN_CURRENCY_CONVERTER)
                presenter.showAd(isPremium())
            }

            R.id.item_price_calc -> {
                showScreen(SCREEN_PRICE_CALCULATOR)
                presenter.showAd(isPremium())
            }

            R.id.item_goldsilver_ratio -> {
                showScreen(SCREEN_GOLD_SILVER_RATIO)
                presenter.showAd(isPremium())
            }

            R.id.item_portfolio -> {
                showScreen(SCREEN_PORTFOLIO)
                presenter.showAd(isPremium())
            }

            // Premium and settings open through premiumLauncher, so returning from either re-runs
            // showAd with a possibly changed premium status.
            R.id.item_get_premium -> premiumLauncher.launch(Intent(this, ActivityPremium::class.java))
            R.id.item_settings -> premiumLauncher.launch(Intent(this, ActivityPreferences::class.java))
            R.id.item_feedback -> AppRatingHelper.sendFeedback(this, getString(R.string.app_name))

            else -> throw IllegalArgumentException("Unknown drawer item with id ${menuItem.itemId}")
        }
        // Returning true tells NavigationView the selection was handled.
        return true
    }

    /**
     * Called back by the presenter through ScreenRefreshListener.
     */
    override fun onReload() {
        presenter.showAd(isPremium())
    }

    override fun onRefresh() {
        // Swipe-triggered refresh; the observer in setupRefresh stops the spinner on Empty or
        // Error.
        mainViewModel.refreshPrices(isPremium())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Theme is applied before super.onCreate and before inflation so the views pick it up.
        ThemeManager.apply(this)
        super.onCreate(savedInstanceState)
        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        setupDrawer()

        // A null bundle means a fresh start: on recreation the FragmentManager restores the
        // fragment itself, and the launch is not counted again toward the rating prompt.
        if (savedInstanceState == null) {
            showScreen(SettingsPrefs.getLastFragment())
            RateManager.getInstance(this).onAppLaunch()
        }

        setupRefresh()

        // Old prices are purged before the refresh, which runs on every creation, rotations
        // included.
        mainViewModel.purgeOldPrices()
        mainViewModel.refreshPrices(isPremium())

        // Back closes an open drawer first; otherwise it finishes the activity.
        onBackPressedDispatcher.addCallback(this) {
            if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                binding.drawerLayout.closeDrawers()
            } else {
                finish()
            }
        }

        setupRater()
        // Ad loading waits until AdManager reports ready; the banner and screen ad both receive
        // the premium flag.
        AdManager.runWhenReady(this) {
            val adLoader = AdLoader(
                this,
                "ca-app-pub-0000000000000000/0000000000",
                this
            )
            val adContainer: FrameLayout = findViewById(R.id.adContainer)
            adLoader.loadBanner(adContainer, isPremium())

            presenter.loadAd(isPremium())
        }

        if (!isPremium()) {
            // For non-premium users the periodic quote worker is cancelled by its name.
            PeriodicWorkManager.get(this).cancel("PeriodicQuoteUpdateWorker")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_activity_menu, menu)
        // Hide premium action for already premium users
        if (isPremium()) {
            // Hides the toolbar premium action for users who already own premium.
            menu.findItem(R.id.action_premium)?.isVisible = false
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_premium -> {
                // Uses startActivity rather than premiumLauncher, so returning from here does not
                // re-run showAd.
                startActivity(Intent(this, ActivityPremium::class.java))
                true
            }

            android.R.id.home -> {
                // The home button opens the drawer from the start edge.
                binding.drawerLayout.openDrawer(GravityCompat.START)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        // Re-syncs the drawer highlight with the saved screen each time the activity becomes
        // visible.
        checkDrawerItem(SettingsPrefs.getLastFragment())
    }

    // Result launcher for the premium and settings screens
    private val premiumLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Runs whatever the result code, re-evaluating the ad against the current premium
            // status.
            presenter.showAd(isPremium())
        }

    companion object {
        const val MAX_ITEMS = 8

        /**
         * These numbers are stored through SettingsPrefs, so changing them would remap screens
         * saved earlier.
         */
        private const val SCREEN_METAL_PRICES = 1
        private const val SCREEN_PRICE_CALCULATOR = 2
        private const val SCREEN_GOLD_SILVER_RATIO = 3
        private const val SCREEN_CURRENCY_CONVERTER = 4
        private const val SCREEN_PORTFOLIO = 5
    }
}
