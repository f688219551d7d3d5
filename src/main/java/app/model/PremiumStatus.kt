package app.model

/**
 * The one premium holder of the app. Unpaid until the purchase side (RevenueCat customer info)
 * feeds it through [setPremium]; everything that gates a premium feature asks [isPremium].
 */
object PremiumStatus {

    @Volatile
    private var premium = false

    fun isPremium(): Boolean = premium

    fun setPremium(value: Boolean) {
        premium = value
    }
}
