package app.portfolio.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.norvelio.silver_and_gold_price_calc.database.entity.PriceWidgetConfig

@Dao
interface PriceWidgetConfigDao {

    @Upsert
    suspend fun upsert(config: PriceWidgetConfig)

    @Query("DELETE FROM price_widget_configurations WHERE widgetId = :widgetId")
    suspend fun deleteByWidgetId(widgetId: Int): Int

    @Query("SELECT * FROM price_widget_configurations")
    suspend fun getAll(): List<PriceWidgetConfig>

    @Query("SELECT * FROM price_widget_configurations WHERE widgetId = :widgetId")
    suspend fun getByWidgetId(widgetId: Int): PriceWidgetConfig?
}
