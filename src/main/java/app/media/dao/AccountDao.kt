/*
 * Room access to the account_info table: store an account, look one up by user_id, or clear every
 * row.
 */
package app.media.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pelreza.escort.entity.local.AccountEntity

@Dao
interface AccountDao {
    /**
     * A row that conflicts with an existing one replaces it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(account: AccountEntity)

    @Query("SELECT * FROM account_info WHERE user_id =:userId ")
    fun findByUserId(userId: String): AccountEntity?

    @Query("DELETE FROM account_info")
    fun deleteAll()
}
