package contract;

import android.net.Uri;

/**
 * The old portfolio provider's table URI, the one OldPortfolioMigrator reads.
 */
public final class PortfolioContract {
    public static final Uri CONTENT_URI = Uri.parse("content://com.norvelio.silver_and_gold_price_calc/portfolio");
}
