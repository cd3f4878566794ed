/*
 * Room DAO for the Quotes table that holds feed bookmarks. It declares single-row insert, delete
 * and update, a delete-all, and reads by content type or by id; QuotesDao_Impl supplies the code.
 */
package utils.quotesbookmark;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import utils.Quotes;

@Dao
public interface QuotesDao {

    /**
     * With IGNORE, a row that violates a constraint is skipped instead of failing, and Room
     * returns -1 as its row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insert(Quotes quotes);

    @Delete
    void delete(Quotes quotes);

    @Update
    void update(Quotes quotes);

    @Query("Delete FROM Quotes")
    int deleteAllQuoteBookmark();

    @Query("SELECT * FROM Quotes")
    List<Quotes> getAll();

    @Query("SELECT * FROM Quotes where contentType= :content OR contentType= :contentType2")
    List<Quotes> getAllQuotes(String content,String contentType2);

    @Query("SELECT * FROM Quotes where contentType= :content OR contentType= :contentType2 OR contentType= :contentType3")
    List<Quotes> getAllFeeds(String content,String contentType2,String contentType3);

    /**
     * Returns null when no row has this id.
     */
    @Query("Select * from Quotes where quotesID= :quotesId limit 1")
    Quotes getQuoteById(String quotesId);
}
