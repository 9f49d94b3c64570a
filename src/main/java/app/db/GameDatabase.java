/*
 * Creates and edits a SQLite store for sudoku games: one game row per game, one field row per
 * board cell, one hist row per user move, and name/value props. Callers open a SQLiteDatabase
 * themselves and pass it to each method, and the write methods other than the static prop ones
 * guard their database call with the shared lock. A game's lifecycle runs insertGame to get its
 * id, insertField for each cell, then the field updates, insertHist and updateGame as play goes
 * on, and deleteGameById to drop it with its children. Failed inserts surface as exceptions rather
 * than return codes.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.concurrent.locks.ReentrantLock;

public final class GameDatabase extends SQLiteOpenHelper {

    private static final String TAG = "LOG_DB";

    public static GameDatabase instance;

    /**
     * Must be assigned before any locking method runs; the constructor leaves it null, so
     * lock.lock() would then throw NullPointerException.
     */
    public ReentrantLock lock;

    public GameDatabase(Context ctx, String name, SQLiteDatabase.CursorFactory factory, int ver) {
        super(ctx, name, factory, ver);
    }

    /**
     * Runs only when the database file is first created; game is built before field and hist,
     * whose game_id columns reference game.id.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d(TAG, "--- onCreate database ---");
        // создаем таблицы
        db.execSQL("create table prop (" +
                "id integer primary key autoincrement," +
                "name text," +
                "value text);");
        db.execSQL("create table game (" +
                "id integer primary key autoincrement," +
                "regim_game integer," +
                "space_target integer," +
                "date_time_start datetime," +
                "date_time_end datetime," +
                "time_sec integer," +
                "true_count integer," +
                "error_count integer," +
                "hint_count integer," +
                "undo_count integer);");
        db.execSQL("create table field (" +
                "id integer primary key autoincrement," +
                "game_id integer," +
                "x integer," +
                "y integer," +
                "value_true integer," +
                "value_true_open integer," +
                "value_user integer," +
                "notes text," +
                "FOREIGN KEY(game_id) REFERENCES game(id));");
        db.execSQL("create table hist (" +
                "id integer primary key autoincrement," +
                "game_id integer," +
                "x integer," +
                "y integer," +
                "value_user integer," +
                "notes text," +
                "FOREIGN KEY(game_id) REFERENCES game(id));");
    }

    /**
     * Left empty, so raising the version number passed to the constructor runs no migration and
     * existing tables keep their old columns.
     */
    @Override
    public void onUpgrade(
            SQLiteDatabase database,
            int oldVer,
            int newVer
    ) {}

    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        // onConfigure runs on every open, before onCreate or onUpgrade; write-ahead logging lets
        // readers proceed while a writer commits.
        db.enableWriteAheadLogging();
    }

    /**
     * записать для поля игры game_id, область x, y:
     * - значение правильное, которое должно быть
     * - значение правильное, открытое изначально
     * - значение, указанное пользователем
     * - значок note, указанный пользователем
     */
    public final void updateFieldState(
            SQLiteDatabase db,
            int game_id,
            int x,
            int y,
            int value_true,
            int value_true_open,
            int value_user,
            String note
    ) throws Exception {
        // Matches the row by the game_id, x, y triple, so insertField must have created it first;
        // a cell with no row updates zero rows and raises nothing, since only -1 throws.
        ContentValues cv = new ContentValues();
        cv.put("value_true", value_true);
        cv.put("value_true_open", value_true_open);
        cv.put("value_user", value_user);
        cv.put("notes", note);
        // The values are built before the lock is taken, so it is held only for the database call
        // itself.
        lock.lock();
        try {
            if (db.update("field", cv, "(game_id = ?) and (x = ?) and (y = ?)", new String[]{"" + game_id, "" + x, "" + y}) == -1) {
                throw new Exception("Insert log error");
            }
        } finally {
            lock.unlock();
        }
    }
    /**
     * записать для поля игры game_id, область x, y:
     * - значение, указанное пользователем
     * - значок note, указанный пользователем
     */
    public final void updateFieldUser(
            SQLiteDatabase db,
            int game_id,
            int x,
            int y,
            int value_user,
            String note
    ) throws Exception {
        // Changes only value_user and notes, leaving value_true and value_true_open as insertField
        // stored them.
        ContentValues cv = new ContentValues();
        cv.put("value_user", value_user);
        cv.put("notes", note);
        lock.lock();
        try {
            if (db.update("field", cv, "(game_id = ?) and (x = ?) and (y = ?)", new String[]{"" + game_id, "" + x, "" + y}) == -1) {
                throw new Exception("Insert log error");
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * записать историю пользователя для игры с идентификатором game_id: перемещения в область x,y указанное
     * пользователем значение и значок note
     * x, y - координаты выбранной пользователем области
     * value_user - значение, которое указал пользователь
     * note - выбранный вариант значка
     */
    public final void insertHist(
            SQLiteDatabase db,
            int game_id,
            int x,
            int y,
            int value_user,
            String note
    ) throws Exception {
        // Every call appends a new row with an autoincrement id, so a cell moved to three times
        // yields three hist rows in id order; deleteHistById removes one of them, and
        // deleteHistByGame removes all of a game's rows.
        ContentValues cv = new ContentValues();
        cv.put("game_id", game_id);
        cv.put("x", x);
        cv.put("y", y);
        cv.put("value_user", value_user);
        cv.put("notes", note);
        lock.lock();
        try {
            if (db.insert("hist", null, cv) == -1) {
                throw new Exception("Insert field error");
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * обновить сведения игры game_id
     *
     * @param date_time_end - время окончания игры
     * @param time_sec      - продолжительность игры в сек.
     * @param true_count    - количество правильных клеток
     * @param error_count   - количество ошибочных попыток, сделанных пользователем
     * @param hint_count    - количество использованных подсказок
     * @param undo_count    - количество отмен действий пользователя
     */
    public final void updateGame(
            SQLiteDatabase db,
            String game_id,
            String date_time_end,
            int time_sec,
            int true_count,
            int error_count,
            int hint_count,
            int undo_count,
            int space_target
    ) throws Exception {
        // regim_game and date_time_start are not touched here; space_target is overwritten along
        // with the counters, and game_id is bound as text straight from the caller.
        ContentValues cv = new ContentValues();
        cv.put("date_time_end", date_time_end);
        cv.put("time_sec", time_sec);
        cv.put("true_count", true_count);
        cv.put("error_count", error_count);
        cv.put("hint_count", hint_count);
        cv.put("undo_count", undo_count);
        cv.put("space_target", space_target);
        lock.lock();
        try {
            // обновляем по id
            int cnt = db.update("game", cv, "id = ?", new String[]{game_id});
            // A count of 0 means no game has that id; it is logged but not treated as an error.
            Log.d(TAG, String.format("update in '%s', count = %d", "game", cnt));
            if (cnt == -1) {
                throw new Exception("update game error");
            }
        } finally {
            lock.unlock();
        }
    }
    /**
     * Static and lock-free, this only reads: each matching row is logged as one line of "column =
     * value, " pairs, such as "id = 5, regim_game = 1, ..." ending in a trailing comma, or "0
     * rows" when the id is absent.
     */
    public static void logGameRows(SQLiteDatabase db, int game_id) {
        // делаем запрос данных игры game_id из таблицы game, получаем Cursor
        Cursor c = db.query("game", null, "id = ?", new String[]{"" + game_id}, null, null, null);
        try {
            // ставим позицию курсора на первую строку выборки
            // если в выборке нет строк, вернется false
            String formattedString;
            if (c.moveToFirst()) {
                do {
                    formattedString = "";
                    for (int i = 0; i < c.getColumnCount(); i++) {
                        formattedString = formattedString + c.getColumnName(i) + " = "
                                + c.getString(i) + ", ";
                    }
                    Log.d(TAG, formattedString);
                    // переход на следующую строку до последней
                } while (c.moveToNext());
            } else
                Log.d(TAG, "0 rows");
        } finally {
            // Closing in finally releases the cursor even if reading a column throws.
            c.close();
        }
    }

    /**
     * добавить в игру с id = game_id строку с описанием:
     * x, y - координата
     * value_true - правильное значение для данной строки таблицы
     * value_true_open - правильное изначально значение, открытое при старте
     */
    public final void insertField(
            SQLiteDatabase db,
            int game_id,
            int x,
            int y,
            int value_true,
            int value_true_open
    ) {
        ContentValues cv = new ContentValues();
        cv.put("game_id", game_id);
        cv.put("x", x);
        cv.put("y", y);
        cv.put("value_true", value_true);
        cv.put("value_true_open", value_true_open);
        // New cells start with value_user 0 and empty notes, the same columns that updateFieldUser
        // later overwrites.
        cv.put("value_user", 0);
        cv.put("notes", "");
        lock.lock();
        try {
            if (db.insert("field", null, cv) == -1) {
                // sneakyThrow lets this checked Exception escape even though the method declares
                // no throws clause.
                throw sneakyThrow(new Exception("Insert field error"));
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * создать новую игру
     * regim_game - режим игры
     * date_time_start - время начала игры
     */
    public final long insertGame(
            SQLiteDatabase db,
            int regim_game,
            int space_target,
            String date_time_start
    ) {
        ContentValues cv = new ContentValues();
        cv.put("regim_game", regim_game);
        cv.put("space_target", space_target);
        cv.put("date_time_start", date_time_start);
        // All counters start at 0, and date_time_end stays null until updateGame fills it.
        cv.put("time_sec", 0);
        cv.put("true_count", 0);
        cv.put("error_count", 0);
        cv.put("hint_count", 0);
        cv.put("undo_count", 0);
        long rowID;
        lock.lock();
        try {
            // вставляем запись и получаем ее ID
            rowID = db.insert("game", null, cv);
            Log.d(TAG, String.format("row inserted in '%s', ID = %d", "game", rowID));
            // A negative id means the insert failed; otherwise the returned id is the game_id that
            // insertField, insertHist and the update methods expect.
            if (rowID < 0)
                throw sneakyThrow(new Exception("Error create game!"));
        } finally {
            lock.unlock();
        }
        return rowID;
    }

    /**
     * удалить все записи из таблиц hist, field и game
     */
    public final void deleteAll(SQLiteDatabase db) {
        lock.lock();
        try {
            // удаляем все записи
            int cntDelHist = db.delete("hist", null, null);
            int cntDelField = db.delete("field", null, null);
            int cntDelGame = db.delete("game", null, null);
            Log.d(TAG, String.format(
                    "delete all count hist = %d, field = %d, game = %d", cntDelHist, cntDelField, cntDelGame));
        } finally {
            lock.unlock();
        }
    }
    public final void deleteGameById(SQLiteDatabase db, int game_id) {
        lock.lock();
        try {
            // удаляем по id
            int cntDelHist = db.delete("hist", "game_id = ?", new String[]{"" + game_id});
            int cntDelField = db.delete("field", "game_id = ?", new String[]{"" + game_id});
            int cntDelGame = db.delete("game", "id = ?", new String[]{"" + game_id});
            Log.d(TAG, String.format(
                    "delete game_id = %d: count hist = %d, field = %d, game = %d", game_id, cntDelHist, cntDelField, cntDelGame));
        } finally {
            lock.unlock();
        }
    }
    public final void deleteGame(SQLiteDatabase db, Integer game_id) {
        // Unboxing a null game_id here throws NullPointerException.
        deleteGameById(db, game_id);
    }
    /**
     * Takes the game id as text and binds it as given; hist rows of other games are left in place.
     */
    public final void deleteHistByGame(SQLiteDatabase db, String game_id) {
        lock.lock();
        try {
            int cntDelHist = db.delete("hist", "game_id = ?", new String[]{game_id});
            Log.d(TAG, String.format("delete in '%s', count = %d", "hist", cntDelHist));
        } finally {
            lock.unlock();
        }
    }
    public final void deleteHistById(SQLiteDatabase db, String id) {
        lock.lock();
        try {
            int cntDelHist = db.delete("hist", "id = ?", new String[]{id});
            Log.d(TAG, String.format("delete in '%s', count = %d", "hist", cntDelHist));
        } finally {
            lock.unlock();
        }
    }

    public final void setProp(SQLiteDatabase db, String name, String value) {
        // Holding the lock across the lookup and the write keeps two setProp calls from both
        // seeing no row and inserting twice.
        lock.lock();
        try {
            // getProp returns null only when no row has this name, and "" for a row whose value is
            // null, so an existing empty prop is updated, not duplicated.
            if (getProp(db, name) == null) {
                insertProp(db, name, value);
            } else {
                updateProp(db, name, value);
            }
        } finally {
            lock.unlock();
        }
    }
    public final void insertOrUpdateProp(SQLiteDatabase db, String name, String value) {
        setProp(db, name, value);
    }
    /**
     * Reads only the first matching row, ignoring any later duplicates, and takes no lock.
     */
    public static String getProp(SQLiteDatabase db, String name) {
        String value;
        Cursor c = db.query("prop", null, "name = ?", new String[]{ name }, null, null, null);
        try {
            if (c.moveToFirst()) {
                int colIndex = c.getColumnIndexOrThrow("value");
                value = c.getString(colIndex);
                if (value == null)
                    value = "";
            }
            else {
                value = null;
            }
        } finally {
            c.close();
        }
        return value;
    }
    public static long updateProp(SQLiteDatabase db, String name, String value) {
        ContentValues cv = new ContentValues();
        cv.put("value", value);
        // Changes every row with this name, and a missing name updates 0 rows without error; the
        // count is returned widened to long.
        int cnt = db.update("prop", cv, "name = ?", new String[]{name});
        Log.d(TAG, String.format("update in '%s', count = %d", "prop", cnt));
        if (cnt == -1) {
            throw sneakyThrow(new Exception("update prop error"));
        }
        return cnt;
    }
    public static long insertProp(SQLiteDatabase db, String name, String value) {
        ContentValues cv = new ContentValues();
        cv.put("name", name);
        cv.put("value", value);
        // вставляем запись и получаем ее ID
        long rowID = db.insert("prop", null, cv);
        Log.d(TAG, String.format("row inserted in '%s', ID = %d", "prop", rowID));
        if (rowID < 0)
            throw sneakyThrow(new Exception("Error create prop!"));
        return rowID;
    }

    // бросает проверяемое исключение без объявления throws
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
