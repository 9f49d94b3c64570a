/*
 * Builds and runs the main menu screen. onCreateView inflates the layout and gives each button a
 * listener with an integer action code, and it hooks the space-target field and seek bar to their
 * own listeners. onStart refreshes the screen from the shared TheAppl.cellStyle: it clears the
 * current game, starts a background ScreenTask, restores the space target, picks the menu or the
 * level picker, and paints a theme gradient. loadCurrentGame rebuilds the unfinished game named in
 * stored properties, and setLevelPickerVisible reads currentGame to decide whether Continue
 * appears. The views are looked up only in onCreateView, so the other methods need it to have run
 * first.
 */
package app.main;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import app.ui.ScreenTask;
import androidx.fragment.app.Fragment;

import app.time.DateTimeFormatUtil;
import app.db.BackgroundExecutor;
import app.db.CellStyle;
import app.db.GameDatabase;
import app.graphics.ColorParser;
import androidx.lifecycle.ViewModelProvider;
import app.model.GameRecord;
import app.ui.ActionClickListener;
import app.ui.FieldTextWatcher;
import app.ui.SeekBarListener;
import app.util2.AppUtils;
import app.ui.ToastUtil;
import com.dravera.sudoku.MainActivity;
import com.dravera.sudoku.R;
import com.dravera.sudoku.TheAppl;
import com.dravera.sudoku.other.MyRelativeLayout;
import app.util.FailureLog;

import java.util.concurrent.locks.ReentrantLock;
import java.util.Objects;

public class MainFragment extends Fragment {

	/**
	 * Set in onAttach from the host context. It stays null if the host is not a MainActivity.
	 */
	public MainActivity mainActivity;

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		try {
			// If the cast fails, the exception is reported through FailureLog with the context and
			// a fixed message, and the fragment carries on with mainActivity still null.
			mainActivity = (MainActivity) context;
		} catch (ClassCastException e) {
			FailureLog.reportClassCast(context,
					" \u0434\u043e\u043b\u0436\u0435\u043d \u0440\u0435\u0430\u043b\u0438\u0437\u043e\u0432\u044b\u0432\u0430\u0442\u044c \u0438\u043d\u0442\u0435\u0440\u0444\u0435\u0439\u0441 OnMainFragmentListener");
		}
	}

	/**
	 * The flag is stored in the arguments under showLevelPicker and read back each time onStart runs.
	 */
	public static MainFragment newInstance(boolean showLevelPicker) {
		MainFragment fragment = new MainFragment();
		Bundle args = new Bundle();
		args.putBoolean("showLevelPicker", showLevelPicker);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public final void onActivityCreated() {
		// Setting mCalled marks the callback as completed, which Fragment checks after lifecycle
		// callbacks. The lifecycle overrides here set it instead of calling super.
		mCalled = true;

		MainViewModel viewModel = new ViewModelProvider(this).get(MainViewModel.class);
	}

	public View rootView;
	public Button continueButton, newGameButton,
			createNewButton , importButton,
			historyButton,
			premiumButton;

	public LinearLayout themeLayout;
	public LinearLayout levelLayout;

	public TextView sudokuTitle;
	public MyRelativeLayout backgroundLayout;
	public ProgressBar progressBar;
	public ImageButton backButton;
	public EditText spaceTargetInput;
	public TextView spaceTargetPreset;
	public SeekBar spaceTargetSeekBar;

	/**
	 * Null until loadCurrentGame finds an open, unfinished game. onStart clears it again.
	 */
	public GameRecord currentGame = null;

	/**
	 * The default of 40 only lasts until onStart copies cellStyle.spaceTarget over it.
	 */
	public int spaceTarget = 40;
	public boolean levelPickerShown = false;

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.main_fragment, container, false);

		new ReentrantLock();

		//---------------------------------------------

		// узнаем размеры экрана

		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);

		//---------------------------------------------

		// задний фон

		backgroundLayout = rootView.findViewById(R.id.rlBackground);

		// список кнопок

		LinearLayout llList = rootView.findViewById(R.id.llList);

		sudokuTitle = rootView.findViewById(R.id.tvSudoku);

		// кнопка Продолжить

		continueButton = rootView.findViewById(R.id.bGameContinue);
		// Every listener gets a distinct code. MenuClickListener uses 0 to 11 across the buttons,
		// and ActionClickListener uses 1 for import. The listener branches on that code, so
		// changing a number changes which action a button runs.
		continueButton.setOnClickListener(new MenuClickListener(this, 5));

		// кнопка Новая игра

		newGameButton = rootView.findViewById(R.id.bGameNew);
		newGameButton.setOnClickListener(new MenuClickListener(this, 6));

		// кнопка Создать новую

		createNewButton = rootView.findViewById(R.id.bGameCreateNew);
		createNewButton.setOnClickListener(new MenuClickListener(this, 7));

		// кнопка Импортировать

		importButton = rootView.findViewById(R.id.bImportPuzzle);
		importButton.setOnClickListener(new ActionClickListener(this, 1));

		// кнопка Выбор уровня

		TextView levelTitle = rootView.findViewById(R.id.tvLevel);

		backButton =  rootView.findViewById(R.id.ibBack);
		backButton.setOnClickListener(new MenuClickListener(this, 8));

		levelLayout = rootView.findViewById(R.id.llSelectLevel);

		Button easyButton = rootView.findViewById(R.id.bGameNewEasy);
		easyButton.setOnClickListener(new MenuClickListener(this, 9));

		Button mediumButton = rootView.findViewById(R.id.bGameNewMedium);
		mediumButton.setOnClickListener(new MenuClickListener(this, 10));

		Button hardButton = rootView.findViewById(R.id.bGameNewHard);
		hardButton.setOnClickListener(new MenuClickListener(this, 11));

		spaceTargetInput = rootView.findViewById(R.id.edSpaceTarget);
		spaceTargetPreset = rootView.findViewById(R.id.tvSpaceTargetPreset);
		// Code 1 tells FieldTextWatcher which field is being edited. Typed values come back
		// through applySpaceTargetInput.
		spaceTargetInput.addTextChangedListener(new FieldTextWatcher(1, this));

		spaceTargetSeekBar = rootView.findViewById(R.id.sbSpaceTarget);
		spaceTargetSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 1));

		// кнопка Другой уровень

		Button otherButton = rootView.findViewById(R.id.bGameNewOther);
		otherButton.setOnClickListener(new MenuClickListener(this, 0));

		// кнопка История игр

		historyButton = rootView.findViewById(R.id.bGameHistory);
		historyButton.setOnClickListener(new MenuClickListener(this, 1));

		// кнопка Выход

		ImageButton exitButton = rootView.findViewById(R.id.ibExitApp);
		exitButton.setOnClickListener(new MenuClickListener(this, 2));

		// кнопка Settings

		ImageButton settingsButton = rootView.findViewById(R.id.ibSettings);
		settingsButton.setOnClickListener(new MenuClickListener(this, 3));

		themeLayout = rootView.findViewById(R.id.llTheme);
		// progress bar
		progressBar = rootView.findViewById(R.id.progressBar);
		// SRC_IN tints the indeterminate spinner solid black and keeps its shape.
		progressBar.getIndeterminateDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);

		// premium button
		premiumButton = rootView.findViewById(R.id.bPremium);
		premiumButton.setOnClickListener(new MenuClickListener(this, 4));

		return rootView;
	}

	@Override
	public final void onDestroy() {
		mCalled = true;
	}

	@Override
	public final void onPause() {
		mCalled = true;
	}

	@Override
	public final void onResume() {
		mCalled = true;
	}

	@Override
	public final void onStart() {
		mCalled = true;

		// Each start clears the picker flag and the loaded game. currentGame stays null until
		// loadCurrentGame runs again, which keeps Continue hidden in the meantime.
		levelPickerShown = false;
		currentGame = null;

		progressBar.setVisibility(View.VISIBLE);

		// Запуск фоновой задачи
		BackgroundExecutor.execute(new ScreenTask(this, 10));

		boolean showLevelPicker = false;
		if (mArguments != null) {
			// The flag comes from newInstance. When the arguments are missing, the main menu is
			// shown.
			showLevelPicker = mArguments.getBoolean("showLevelPicker", false);
		}

		// The cast throws if the application object is not a TheAppl, so this fails early before
		// the static cellStyle is read.
		Objects.requireNonNull((TheAppl) requireContext().getApplicationContext());
		CellStyle cellStyle = TheAppl.cellStyle;

		boolean forsageButton = cellStyle.isPremiumButtonVisible();
		premiumButton.setVisibility(ToastUtil.toVisibility(forsageButton));

		spaceTarget = cellStyle.spaceTarget;
		// The field, the seek bar and the preset label are all filled from one stored value, so
		// they start out in agreement.
		spaceTargetInput.setText(String.format("%d", spaceTarget));
		spaceTargetSeekBar.setProgress(spaceTarget);
		updateSpaceTargetPreset();

		// With the picker requested, the menu views are hidden and the back button and level list
		// are shown. Otherwise only the picker parts are hidden, and the menu buttons keep their
		// layout visibility.
		if (showLevelPicker) {
			setLevelPickerVisible(true);
		} else {
			backButton.setVisibility(View.GONE);
			levelLayout.setVisibility(View.GONE);
		}

		// Only the NIGHT theme changes the field's text colour, to white. Any other theme leaves
		// the layout's colour as it is.
		switch (cellStyle.theme){

			case "NIGHT":
			spaceTargetInput.setTextColor(Color.WHITE);
		break;
		}
		// Положить задний фон
		Objects.requireNonNull((TheAppl) requireContext().getApplicationContext());
		String theme = cellStyle.theme;

		// Gray is kept for any theme name not listed below.
		int topColor = Color.GRAY;
		switch (theme) {
			case "ORANGE":
				topColor = ColorParser.parse("#FDEFDE");
				break;
			case "GREEN":
				topColor = ColorParser.parse("#77A390");
				break;
			case "GRAY":
				topColor = ColorParser.parse("#A3A3A3");
				break;
			case "BLUE":
				topColor = ColorParser.parse("#A3D2F8");
				break;
			case "LIGHT":
				topColor = requireContext().getResources().getColor(R.color.boxBackgroundColor);
				break;
			case "NIGHT":
				topColor = ColorParser.parse("#4A4A4A");
				break;
		}
		int[] gradientColors = {topColor, Color.WHITE};

		View backgroundView = backgroundLayout;

		try {
			// BOTTOM_TOP places the first colour at the bottom edge and blends it into white at
			// the top. Any exception while building or setting the gradient is only logged, and
			// the old background stays.
			GradientDrawable gradientDrawable = new GradientDrawable(
					GradientDrawable.Orientation.BOTTOM_TOP,
					gradientColors);
			gradientDrawable.setShape(GradientDrawable.RECTANGLE);

			backgroundView.setBackground(gradientDrawable);
		} catch (Exception e) {
			Log.d("LOG", "Error draw background: " + e.getMessage());
		}
	}

	/**
	 * Reads two properties, endCommand and currentGameID, then queries the game table only when
	 * endCommand is GAME_OPEN and the id is neither blank nor the text null. For example,
	 * GAME_OPEN with id 12 queries row 12. Failures while reading or querying are logged and leave
	 * currentGame null.
	 */
	public final void loadCurrentGame() {
		// Обнуляем текущую запись
		currentGame = null;
		String endCommand = null;
		String currentGameID = null;
		Integer cgID = null;

		// Each property read and the query get their own database handle and their own try block.
		// A failure in one read does not stop the next.
		SQLiteDatabase db = TheAppl.dbHelper.getWritableDatabase();
		try {
			endCommand = GameDatabase.getProp(db, "endCommand");
		} catch(Exception e) {
			Log.d("MAIN", e.getMessage());
			e.printStackTrace();
		}

		db = TheAppl.dbHelper.getWritableDatabase();
		try {
			currentGameID = GameDatabase.getProp(db, "currentGameID");
		} catch(Exception e) {
			Log.d("MAIN", e.getMessage());
			e.printStackTrace();
		}

		if (endCommand != null && "GAME_OPEN".equals(endCommand)) {
			// The text null is rejected as well as blank, so a stored string null never reaches
			// parseInt.
			if (!AppUtils.isNullOrBlank(currentGameID) && !currentGameID.equalsIgnoreCase("null"))
				cgID = Integer.parseInt(currentGameID);
		}

		if (cgID != null) {
			db = TheAppl.dbHelper.getWritableDatabase();
			try {
				final int id = cgID;

				// Выбираем запись по _id, сортировка по ID (на всякий случай)
				Cursor cursor = db.query(
						"game",                 // таблица
						null,                   // все столбцы
						"id = ?",               // условие (будет использован один аргумент)
						new String[]{String.valueOf(id)}, // значение аргумента
						null,
						null,
						"ID DESC",              // сортировка по ID (можно убрать, если id уникален)
						"1"                     // LIMIT 1 — только одна запись
				);
				// LIMIT 1 returns at most one row. The cursor is closed in finally even when a
				// column lookup throws.
				if (cursor != null) {
					try {
						if (cursor.moveToFirst()) { // Переходим к первой записи
							// Получаем значения из текущей строки
							Integer id_db = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
							Integer gameType = cursor.getInt((cursor.getColumnIndexOrThrow("space_target")));
							String dateTimeStart = cursor.getString(cursor.getColumnIndexOrThrow("date_time_start"));
							String dateTimeEnd = cursor.getString(cursor.getColumnIndexOrThrow("date_time_end"));
							Integer timeSec = cursor.getInt(cursor.getColumnIndexOrThrow("time_sec"));
							Integer trueCount = cursor.getInt(cursor.getColumnIndexOrThrow("true_count"));
							Integer errorCount = cursor.getInt(cursor.getColumnIndexOrThrow("error_count"));
							Integer hintCount = cursor.getInt(cursor.getColumnIndexOrThrow("hint_count"));
							Integer undoCount = cursor.getInt(cursor.getColumnIndexOrThrow("undo_count"));
							Integer regGame = cursor.getInt(cursor.getColumnIndexOrThrow("regim_game"));

							// A game is restored only when its end time is blank, so a finished
							// game leaves currentGame null and Continue stays hidden.
							if (id_db >= 0 && AppUtils.isNullOrBlank(dateTimeEnd)) {
								currentGame = new GameRecord(id_db,
										81, 81, gameType,
										DateTimeFormatUtil.parse(dateTimeStart),
										DateTimeFormatUtil.parse(dateTimeEnd),
										timeSec, trueCount, errorCount, hintCount, undoCount, regGame
								);
							}
						}
					} finally {
						cursor.close(); // Обязательно закрываем курсор
					}
				} else {
					Log.d("MAIN", "Cursor is null");
				}
			} catch(Exception e) {
				Log.d("MAIN", e.getMessage());
				e.printStackTrace();
			}
		}
	}

	public final void updatePremiumVisibility() {
		// Does nothing until onCreateView has found the button.
		if (premiumButton != null) {
			Objects.requireNonNull((TheAppl) requireContext().getApplicationContext());
			boolean forsageButton = TheAppl.cellStyle.isPremiumButtonVisible();
			premiumButton.setVisibility(ToastUtil.toVisibility(forsageButton));
		}
	}

	public final void applySpaceTargetInput() {
		try {

			// Text that is not a number throws, and the catch ignores it, so spaceTarget keeps its
			// previous value.
			spaceTarget = Integer.parseInt(spaceTargetInput.getText().toString());
			// Values below 1 are clamped to 1 and written back into the field. For example, 0
			// becomes 1. On this branch cellStyle and the preset label are not updated.
			if (spaceTarget < 1) {
				spaceTarget = 1;
				spaceTargetInput.setText(String.format("%d", 1));
			}
			else
			{
				Objects.requireNonNull((TheAppl) requireContext().getApplicationContext());
				// Only values of 1 or more reach the shared cellStyle, which onStart reads back
				// the next time the screen starts.
				TheAppl.cellStyle.spaceTarget = spaceTarget;
				updateSpaceTargetPreset();
			}
		} catch (Exception ignored) {
		}
	}

	public final void updateSpaceTargetPreset() {
		// Returns quietly when called before onCreateView.
		if (spaceTargetPreset == null) return;

		String levelName = null;
		// Each preset covers its centre plus or minus 2: easy 37–41, medium 46–50, hard 56–60. For
		// example, 40 gives |40−39| = 1, so easy. A value of 45 gives 6, 3 and 13, matches none of
		// them, and hides the label.
		if (Math.abs(spaceTarget - 39) <= 2) {
			levelName = getString(R.string.space_target_easy);
		} else if (Math.abs(spaceTarget - 48) <= 2) {
			levelName = getString(R.string.space_target_medium);
		} else if (Math.abs(spaceTarget - 58) <= 2) {
			levelName = getString(R.string.space_target_hard);
		}

		if (levelName != null) {
			// Puts the matched level name into the space_target_preset format string.
			spaceTargetPreset.setText(getString(new Object[]{levelName}, R.string.space_target_preset));
			spaceTargetPreset.setVisibility(View.VISIBLE);
		} else {
			spaceTargetPreset.setVisibility(View.GONE);
		}
	}

	public final void setLevelPickerVisible(boolean show) {
		// Every menu view takes the opposite of show, and the back button and level list take show
		// itself. Switching either way therefore leaves exactly one of the two groups visible.
		sudokuTitle.setVisibility(ToastUtil.toVisibility(!show));
		// Continue needs both the menu mode and a loaded currentGame.
		continueButton.setVisibility(ToastUtil.toVisibility(!show && currentGame != null));
		newGameButton.setVisibility(ToastUtil.toVisibility(!show));
		createNewButton.setVisibility(ToastUtil.toVisibility(!show));
		importButton.setVisibility(ToastUtil.toVisibility(!show));
		historyButton.setVisibility(ToastUtil.toVisibility(!show));
		// Premium also depends on cellStyle, the same check updatePremiumVisibility makes.
		premiumButton.setVisibility(ToastUtil.toVisibility(!show && TheAppl.cellStyle.isPremiumButtonVisible()));

		backButton.setVisibility(ToastUtil.toVisibility(show));
		levelLayout.setVisibility(ToastUtil.toVisibility(show));
	}
}
