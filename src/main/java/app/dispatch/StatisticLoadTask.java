/*
 * Runs on the worker thread: it reads every field row of the record's game and builds one
 * CellState per row. The list is posted to the main thread, and only there is the record changed,
 * so its cell list is never touched from two threads. The loaded flag keeps a second load of the
 * same record from adding its cells twice.
 */
package app.dispatch;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.db.BackgroundExecutor;
import app.listeners.CellState;
import app.model.GameRecord;
import app.statistics.StatisticAdapter;
import app.view2.GameHistoryItemView;

import com.dravera.sudoku.TheAppl;

import java.util.ArrayList;

/**
 * Loads the cells of one history record for its mini board, then on the main thread adds them to
 * the record (once) and redraws the row showing it.
 */
public final class StatisticLoadTask implements Runnable {
    public final StatisticAdapter adapter;
    public final GameRecord record;

    /**
     * position is not stored; the record alone identifies the rows to redraw.
     */
    public StatisticLoadTask(StatisticAdapter adapter, GameRecord record, int position) {
        this.adapter = adapter;
        this.record = record;
    }

    @Override
    public void run() {
        final ArrayList<CellState> cells = new ArrayList<>();
        SQLiteDatabase db = TheAppl.database.getWritableDatabase();
        try (Cursor cursor = db.query("field", null, "game_id = ?", new String[]{String.valueOf(record.id)},
                null, null, null)) {
            while (cursor.moveToNext()) {
                cells.add(new CellState(
                        cursor.getInt(cursor.getColumnIndexOrThrow("x")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("y")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("value_true")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("value_true_open")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("value_user")),
                        cursor.getString(cursor.getColumnIndexOrThrow("notes"))));
            }
        } catch (Exception e) {
            Log.e("LOG_HIST", "Cells of game " + record.id + " not loaded", e);
            // Nothing is posted on failure, so the record stays not loaded and its board stays
            // empty.
            return;
        }
        BackgroundExecutor.handler.post(() -> showCells(cells));
    }

    private void showCells(ArrayList<CellState> cells) {
        // A load that finishes after another load of the same record is discarded here.
        if (record.loaded) return;
        for (CellState cell : cells) {
            // Null notes become empty, so drawing code never sees null.
            if (cell.notes == null) cell.notes = "";
            record.addCell(cell);
        }
        record.loaded = true;
        RecyclerView list = adapter.screen.recyclerView;
        // The list can be null when the screen has no list view, and the record is still marked
        // loaded.
        if (list == null) return;
        // Only attached children are checked. A row is matched by identity with the record, and
        // only that row's board is redrawn.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof GameHistoryItemView && ((GameHistoryItemView) child).currentRegion == record) {
                ((GameHistoryItemView) child).gameView.invalidate();
            }
        }
    }
}
