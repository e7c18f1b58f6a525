/*
 * Keeps WishBean rows in one SQLite table and opens the database anew for each call through db.
 * getAll reads every row with the highest id first, values maps a wish back to columns, and tags
 * travel as Gson JSON text. Insert, update and delete all key on the wish's own id.
 */
package app.feature.ActivityNavigator.wish

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.google.gson.Gson
import com.sc.clear.pattern.App

/** The wishes, in an SQLite table. */
object WishDbManager {
    private class Helper : SQLiteOpenHelper(App.instance, "wish.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) = db.execSQL("CREATE TABLE wish (id INTEGER PRIMARY KEY, date TEXT, " +
            "content TEXT, tags TEXT, completed INTEGER, year INTEGER, month INTEGER, day INTEGER)")

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    /**
     * use closes the database when the block ends, even when it throws, so no connection stays
     * open between calls.
     */
    private fun <T> db(block: (SQLiteDatabase) -> T): T = Helper().writableDatabase.use(block)

    fun getAll(): List<WishBean> = db { d ->
        d.query("wish", null, null, null, null, null, "id DESC").use { c ->
            List(c.count) {
                // Columns are read by position, so their order must match the CREATE TABLE
                // statement: id, date, content, tags, completed, year, month, day.
                c.moveToPosition(it)
                WishBean().apply {
                    id = c.getInt(0); date = c.getString(1); content = c.getString(2)
                    // A null tag column, or the text "null" that a null list is written as, reads
                    // back as null tags.
                    tags = Gson().fromJson(c.getString(3), Array<String>::class.java)?.toMutableList()
                    isCompleted = c.getInt(4) == 1; year = c.getInt(5); month = c.getInt(6); day = c.getInt(7)
                }
            }
        }
    }

    /**
     * The id is written explicitly, so inserting an id that already exists fails, and
     * SQLiteDatabase.insert then returns -1.
     */
    fun insert(wish: WishBean) = db { it.insert("wish", null, values(wish)) }
    fun update(wish: WishBean) = db { it.update("wish", values(wish), "id = ?", arrayOf(wish.id.toString())) }
    fun delete(wish: WishBean) = db { it.delete("wish", "id = ?", arrayOf(wish.id.toString())) }

    private fun values(w: WishBean) = ContentValues().apply {
        put("id", w.id); put("date", w.date); put("content", w.content); put("tags", Gson().toJson(w.tags))
        put("completed", if (w.isCompleted) 1 else 0); put("year", w.year); put("month", w.month); put("day", w.day)
    }
}
