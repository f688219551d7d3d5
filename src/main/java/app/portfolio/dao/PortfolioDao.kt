package app.portfolio.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.norvelio.silver_and_gold_price_calc.database.entity.PortfolioItem
import kotlinx.coroutines.flow.Flow

@Dao
interface PortfolioDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: PortfolioItem): Long

    @Query("SELECT * FROM portfolioItems ORDER BY timestamp DESC")
    fun getAll(): Flow<List<PortfolioItem>>

    @Query("SELECT * FROM portfolioItems WHERE id = :id")
    suspend fun getById(id: Long): PortfolioItem?

    @Query("SELECT COUNT(id) FROM portfolioItems")
    fun count(): Flow<Int>

    @Query("DELETE FROM portfolioItems WHERE id = :id")
    suspend fun deleteById(id: Long): Int

    @Update
    suspend fun update(item: PortfolioItem)
}
