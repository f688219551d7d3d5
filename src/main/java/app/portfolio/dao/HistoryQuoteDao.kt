package app.portfolio.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.norvelio.silver_and_gold_price_calc.database.entity.QuoteHistory
import kotlinx.coroutines.flow.Flow

@Dao
interface HistoryQuoteDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(quotes: List<QuoteHistory>)

    @Query("SELECT * FROM historyQuotes ORDER BY date")
    fun getAll(): Flow<List<QuoteHistory>>

    // Dates are ISO yyyy-MM-dd text, so the string comparison orders them by day.
    @Query("DELETE FROM historyQuotes WHERE date < :cutoff")
    suspend fun deleteBefore(cutoff: String): Int
}
