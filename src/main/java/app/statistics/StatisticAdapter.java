/*
 * List adapter for the game history screen. It keeps every record in allGames and shows only
 * filteredGames, which applyFilter rebuilds for a chosen target while recounting the totals and
 * percentages. onCreateViewHolder builds a GameHistoryItemView from the button_statistic_item
 * layout and wires its buttons. onBindViewHolder copies one record onto that view. A record not
 * yet loaded starts a StatisticLoadTask on its own thread, given this adapter, the record and its
 * adapter position.
 */
package app.statistics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.dravera.sudoku.R;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.dispatch.StatisticLoadTask;
import app.time.DateTimeFormatUtil;
import app.model.GameRecord;
import app.ui.StatisticPanelClickListener;
import app.util3.MultiHandler;
import app.view2.GameHistoryItemView;
import app.view2.GameItemClickListener;

public final class StatisticAdapter extends RecyclerView.Adapter {

	/**
	 * Every record passed to the constructor, in the order given; applyFilter reads from it and
	 * never changes it.
	 */
	public final ArrayList allGames = new ArrayList<>();

	/**
	 * The rows actually shown; positions from getItemCount and onBindViewHolder index this list.
	 */
	public final ArrayList filteredGames = new ArrayList<>();

	/**
	 * Totals for filteredGames; all stay 0 until applyFilter runs, since the constructor does not
	 * compute them.
	 */
	public int gameCount = 0;
	public int finishedCount = 0;
	public int errorFreeCount = 0;
	public int finishedPercent = 0;
	public int errorFreePercent = 0;
	public int totalTime = 0;
	/**
	 * After applyFilter this holds Integer.MAX_VALUE when no shown game has finished, because it
	 * is lowered only by finished games.
	 */
	public int minTime = 0;
	public int averageTime = 0;

	public final StatisticsFragment screen;

	/**
	 * Конструктор
	 */
	public StatisticAdapter(ArrayList allGames, StatisticsFragment screen) {
		// Both lists start with the same records, so all games are shown until a filter is
		// applied.
		this.allGames.addAll(allGames);
		this.filteredGames.addAll(allGames);
		this.screen = screen;
	}

	// переопределить
	@Override
	public final int getItemCount() {
		return filteredGames == null ? 0 : filteredGames.size();
	}

	// переопределить
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// The item view is its own root: the layout is inflated into it and its child views are
		// looked up inside it.
		final GameHistoryItemView gameView = new GameHistoryItemView(parent.getContext());
		LayoutInflater inflater = (LayoutInflater) gameView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.button_statistic_item, gameView);
		// The field-to-id pairs below are exactly as written; onBindViewHolder writes through
		// these fields, so changing an id here changes which on-screen text shows which value.
		gameView.trueCountView = gameView.findViewById(R.id.tvGameId);
		gameView.errorCountView = gameView.findViewById(R.id.tvTrueCount);
		gameView.idView = gameView.findViewById(R.id.tvStat);
		gameView.hintCountView = gameView.findViewById(R.id.tvErrorCount);
		gameView.regimeView = gameView.findViewById(R.id.tvHintCount);
		gameView.dateStartView = gameView.findViewById(R.id.tvDateTimeStart);
		gameView.dateEndView = gameView.findViewById(R.id.tvDateTimeEnd);
		gameView.modeView = gameView.findViewById(R.id.tvGameMode);
		gameView.timeView = gameView.findViewById(R.id.tvTime);
		gameView.deleteButton = gameView.findViewById(R.id.ibtnButton);
		gameView.deleteButton.setOnClickListener(new StatisticPanelClickListener(gameView));
		ImageButton imageButton = (ImageButton) gameView.findViewById(R.id.ibDelete);
		// Kind 0 is given to the delete button and kind 1 to the open button; the same listener
		// class tells them apart by that number.
		imageButton.setOnClickListener(new GameItemClickListener(gameView, 0));
		imageButton = (ImageButton) gameView.findViewById(R.id.ibOpen);
		imageButton.setOnClickListener(new GameItemClickListener(gameView, 1));
		gameView.gameView = gameView.findViewById(R.id.imagePictureView);
		// Line widths of 0 are set on the picture view before it is given its listener.
		gameView.gameView.setWidthLineIn(0);
		gameView.gameView.setWidthLineOut(0);
		MultiHandler observer14 = new MultiHandler(gameView, 14);
		gameView.gameView.setOnGameViewListener(observer14);
		// The fragment receives the item's button events.
		gameView.setButtonObjListener(screen);
		StatisticViewHolder viewHolder = new StatisticViewHolder(gameView);
		// Keeping the typed view on the holder lets bind reach its fields without casting
		// itemView.
		viewHolder.statView = gameView;
		return viewHolder;
	}

	// переопределить
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		StatisticViewHolder vh = (StatisticViewHolder) holder;
		// Position indexes filteredGames, matching the count returned by getItemCount().
		GameRecord rec = (GameRecord) filteredGames.get(position);
		// Values go onto the item view first; the text views below are then filled from those view
		// fields, not straight from the record.
		vh.statView.setGameId(rec.id);
		vh.statView.setGameRegim(rec.regim);
		vh.statView.setDateTimeStart(DateTimeFormatUtil.formatDate(rec.dateStart, "dd.MM.yy HH:mm"));
		vh.statView.setDateTimeEnd(DateTimeFormatUtil.formatDate(rec.dateEnd, "dd.MM.yy HH:mm"));
		vh.statView.setGameMode(rec.getModeString(vh.statView.getContext()));
		vh.statView.setTime(DateTimeFormatUtil.formatTime(rec.timeSec));
		vh.statView.setTrueCount(rec.trueCount);
		vh.statView.setErrorCount(rec.errorCount);
		vh.statView.setHintCount(rec.hintCount);
		vh.statView.setCurrentGameRegion(rec);
		// Rows are recycled, so the delete button's alpha is reset to fully opaque on every bind.
		vh.statView.deleteButton.setImageAlpha(255);
		vh.statView.trueCountView.setText("" + vh.statView.gameId);
		if (vh.statView.gameMode != null) {
			vh.statView.modeView.setText(vh.statView.gameMode);
		}
		if (vh.statView.dateTimeStart != null) {
			vh.statView.dateStartView.setText(vh.statView.dateTimeStart);
		}
		// Only regim 0 shows end date, time and counts; any other regim hides those six views so a
		// recycled row shows none of them.
		if (vh.statView.gameRegim == 0) {
			if (vh.statView.dateTimeEnd != null) {
				vh.statView.dateEndView.setText(vh.statView.dateTimeEnd);
			} else {
				// A missing end date shows the stat_no_end text.
				vh.statView.dateEndView.setText(R.string.stat_no_end);
			}
			vh.statView.timeView.setText(vh.statView.time);
			vh.statView.errorCountView.setText(vh.statView.getContext().getString(R.string.stat_ok_noerror) + ": " + vh.statView.trueCount);
			vh.statView.hintCountView.setText(vh.statView.getContext().getString(R.string.stat_error) + ": " + vh.statView.errorCount);
			vh.statView.regimeView.setText(vh.statView.getContext().getString(R.string.stat_hint) + ": " + vh.statView.hintCount);
			vh.statView.dateEndView.setVisibility(View.VISIBLE);
			vh.statView.errorCountView.setVisibility(View.VISIBLE);
			vh.statView.idView.setVisibility(View.VISIBLE);
			vh.statView.hintCountView.setVisibility(View.VISIBLE);
			vh.statView.regimeView.setVisibility(View.VISIBLE);
			vh.statView.timeView.setVisibility(View.VISIBLE);
		} else {
			vh.statView.dateEndView.setVisibility(View.GONE);
			vh.statView.errorCountView.setVisibility(View.GONE);
			vh.statView.idView.setVisibility(View.GONE);
			vh.statView.hintCountView.setVisibility(View.GONE);
			vh.statView.regimeView.setVisibility(View.GONE);
			vh.statView.timeView.setVisibility(View.GONE);
		}
		vh.statView.gameView.invalidate();
		if (!rec.loaded) {
			// Stays -1 unless the holder is bound by the adapter its RecyclerView currently holds
			// and F gives a value other than NO_POSITION.
			int gamePosition = -1;
			RecyclerView.Adapter vhAdapter = vh.mBindingAdapter;
			if (vhAdapter != null && vh.mOwnerRecyclerView != null) {
				RecyclerView.Adapter rvAdapter = vh.mOwnerRecyclerView.getAdapter();
				if (rvAdapter != null) {
					int p = vh.mOwnerRecyclerView.F(vh);
					if (p != RecyclerView.NO_POSITION && vh.mBindingAdapter == rvAdapter) {
						gamePosition = p;
					}
				}
			}

			StatisticLoadTask task = new StatisticLoadTask(this, rec, gamePosition);
			// A new single-thread executor is made for each bind of an unloaded record, so loads
			// for different rows run on separate threads.
			ExecutorService statExecutor = Executors.newSingleThreadExecutor();
			statExecutor.execute(task);
			// The thread ends once the task has run.
			statExecutor.shutdown();

		}
	}

	// Применить фильтр
	public final void applyFilter(int target) {
		// All counters are reset, so calling this again for another target never carries totals
		// over.
		filteredGames.clear();
		gameCount = 0;
		finishedCount = 0;
		errorFreeCount = 0;
		finishedPercent = 0;
		errorFreePercent = 0;
		totalTime = 0;
		// Start value for the minimum, so the first finished game's time always replaces it.
		minTime = Integer.MAX_VALUE;
		averageTime = 0;
		for (Object obj : allGames) {
			GameRecord game = (GameRecord) obj;
			// Records with no start date are never shown or counted.
			if (game.dateStart == null) continue;
			// regim 1 games appear only under the menu_create_my target.
			if (game.regim == 1) {
				if (target != R.string.menu_create_my) continue;
			} else {
				// Other games never appear under menu_create_my; easy keeps spaceCount up to 39,
				// medium 48 to 57, hard 58 and over, and any other target keeps all. For example,
				// spaceCount 45 is dropped by easy, medium and hard alike.
				if (target != R.string.menu_create_my) {
					if ((target == R.string.space_target_easy) && (game.spaceCount > 39))
						continue;
					if ((target == R.string.space_target_medium) && ((game.spaceCount < 48) || (game.spaceCount >= 58)))
						continue;
					if ((target == R.string.space_target_hard) && (game.spaceCount < 58))
						continue;
				} else continue;
			}
			gameCount++;
			// Only finished games add to the time totals, the minimum and the error-free count.
			if (game.dateEnd != null) {
				finishedCount++;
				if (game.errorCount == 0) errorFreeCount++;
				totalTime += game.timeSec;
				if (minTime > game.timeSec) minTime = game.timeSec;
			}
			filteredGames.add(game);
		}
		// Integer division, so 250 seconds over 3 finished games gives 83.
		if (finishedCount > 0) averageTime = totalTime / finishedCount;
		// Share of counted games that finished, rounded down: 2 of 3 gives 66.
		if (gameCount > 0) finishedPercent = finishedCount * 100 / gameCount;
		// Share of the finished games that had no error, e.g. 3 of 4 gives 75.
		if (finishedCount > 0) errorFreePercent = errorFreeCount * 100 / finishedCount;
		// оповестить адаптер об изменении данных
		mObservable.notifyChanged();
	}

}
