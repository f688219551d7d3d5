package app.portfolio.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.norvelio.silver_and_gold_price_calc.database.entity.QuoteLive
import kotlinx.coroutines.flow.Flow

@Dao
interface LiveQuoteDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(quotes: List<QuoteLive>)

    @Query("SELECT * FROM liveQuotes")
    fun getAll(): Flow<List<QuoteLive>>
}
