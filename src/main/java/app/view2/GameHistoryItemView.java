/*
 * Row view for one finished game in the history list, holding start and end dates, play time,
 * correct, error and hint counts, regime, mode, id, a delete button and the text views that show
 * them. Its setters only store values, and GameItemClickListener reads gameId, gameRegim and
 * buttonListener straight from the fields when a click arrives. The game record is also forwarded
 * to an embedded GameView, so that view has to be assigned before a record is set.
 */
package app.view2;

import app.model.GameRecord;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravera.sudoku.GameView;

public final class GameHistoryItemView extends LinearLayout {
    public ImageButton deleteButton;
    /**
     * GameItemClickListener casts this to StatisticsFragment, and while it is null clicks on the
     * row do nothing.
     */
    public ButtonObjListener buttonListener;
    public GameView gameView;
    public String dateTimeStart;
    public String dateTimeEnd;
    /**
     * Boxed, so it can be null, and a null id stops the click listener from opening the game.
     */
    public Integer gameId;
    public String time;
    public int trueCount;
    public int errorCount;
    public int hintCount;
    /**
     * Passed through unchanged as the regime argument when the game is opened, and may be null.
     */
    public Integer gameRegim;
    public String gameMode;
    public GameRecord currentRegion;
    public TextView dateStartView;
    public TextView dateEndView;
    public TextView trueCountView;
    public TextView errorCountView;
    public TextView hintCountView;
    public TextView timeView;
    public TextView regimeView;
    public TextView modeView;
    public TextView idView;

    public GameHistoryItemView(Context context) {
        super(context);
    }

    public void setGameMode(String gameMode) {
        this.gameMode = gameMode;
    }

    public String getGameMode() {
        return gameMode;
    }

    public void setGameId(Integer gameId) {
        this.gameId = gameId;
    }

    public Integer getGameId() {
        return this.gameId;
    }

    public void setGameRegim(Integer gameRegim) {
        this.gameRegim = gameRegim;
    }

    public Integer getGameRegim() {
        return this.gameRegim;
    }

    public void setButtonObjListener(ButtonObjListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    public void setDateTimeStart(String date) {
        this.dateTimeStart = date;
    }

    public String getDateTimeStart() {
        return this.dateTimeStart;
    }

    public void setDateTimeEnd(String date) {
        this.dateTimeEnd = date;
    }

    public String getDateTimeEnd() {
        return this.dateTimeEnd;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setErrorCount(int count) {
        this.errorCount = count;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setHintCount(int count) {
        this.hintCount = count;
    }

    public int getHintCount() {
        return hintCount;
    }

    public void setTrueCount(int count) {
        this.trueCount = count;
    }

    public int getTrueCount() {
        return trueCount;
    }

    /**
     * Both selection setters keep no state, so history rows never show as selected.
     */
    public void setSelect(boolean b) {
    }

    public void setSelectionPossible(boolean b) {
    }

    public void setCurrentGameRegion(GameRecord gameRegion) {
        this.currentRegion = gameRegion;
        // gameView is used without a null check, so it must be assigned before this is called.
        this.gameView.setCurrentGameRegion(gameRegion);
    }

    public GameRecord getCurrentGameRegion() {
        return this.currentRegion;
    }
}
