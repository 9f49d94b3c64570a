package app.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util.ColorUtils;
import hint.HintView;
import app.dispatch.RunnableTask;
import com.dravera.sudoku.GameView;
import com.dravera.sudoku.MainActivity;
import com.dravera.sudoku.R;
import com.dravera.sudoku.TheAppl;
import app.game.TutorialCells;
import app.model.GameRecord;
import app.relay.EventRelay;
import app.time.DateTimeFormatUtil;
import app.listeners.CellState;

import java.util.Date;

/**
 * Fragment that walks the user through a scripted tutorial for creating a game: most game controls
 * are hidden, and the board and hints are rebuilt for each value of helpStep.
 */
public class GameCreateFragment extends Fragment {

    public GameRecord currentGameRegion;
    public MainActivity mainActivity;
    public WebView helpWebView;  // Для отображение справочной информации
    public SeekBar spaceTargetSeekBar;
    public EditText spaceTargetEditText;
    public TextView errorMessageView;

    public RelativeLayout backgroundLayout;

    // Кнопки цифр
    public Button numberButton1, numberButton2, numberButton3, numberButton4, numberButton5, numberButton6,
            numberButton7, numberButton8, numberButton9;

    public RadioButton fillingModeButton; // Переключатель режима заполнения
    public GameView gameView; // View рисования поля "Судоку"
    public Button createGameButton; // Кнопка - создать игру

    public View rootView;
    public TextView spaceTextView; // TextView, для отображения сообщения о наличии на поле свободного места
    public TextView trueCountView; // TextView, для отображения количества верно заполненных ячеек в режиме "заполнение и разметка"

    /**
     * Set once in onCreateView and reused for all hint positions, so they are not refreshed if the
     * window size changes later.
     */
    public int screenWidth;
    public int screenHeight;

    // Размер поля - 9х9
    public final int gridRows = 9; // Количество строк на поле судоку,
    public final int gridColumns = 9; // Количество колонок на поле судоку

    // Индикаторы Help
    public HintView tutorialView1; // Экран с подсказкой
    public HintView tutorialView2; // Экран с подсказкой - Назад
    public HintView tutorialView3; // Экран с подсказкой - Поиграть

    /**
     * Steps 0 to 4 are handled by showHelpStep; any other value leaves the board empty.
     */
    public int helpStep = 0; // Шаг инструкции
    /**
     * Value placed in cell 7,4 by fillBaseGrid.
     */
    public int hintNumber = 5; // Проверочное число


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the cast fails, mainActivity stays null and startNewGame does nothing.
            mainActivity = (MainActivity) context;
        }
        catch (ClassCastException e) {
            app.util.FailureLog.reportClassCast(context, " \u0434\u043e\u043b\u0436\u0435\u043d \u0440\u0435\u0430\u043b\u0438\u0437\u043e\u0432\u044b\u0432\u0430\u0442\u044c \u0438\u043d\u0442\u0435\u0440\u0444\u0435\u0439\u0441 OnMainFragmentListener");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.game_create_fragment, container, false);

        // Определим, сколько точек содержится по высоте и ширине экрана у данного устройства
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);
        // Сохраним размеры экрана
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;

        // Создадим наполнение фрагмента (рисование поля судоку).
        gameView = rootView.findViewById(R.id.imagePictureView);
        // Передадим в GameView данные текущей игры
        gameView.setCurrentGameRegion(currentGameRegion);
        EventRelay imagePictureEventRelay = new EventRelay(this, 9);
        gameView.setOnGameViewListener(imagePictureEventRelay);
        helpWebView = rootView.findViewById(R.id.wvHelp); // WebView для вывода справки
        helpWebView.getSettings().setDefaultTextEncodingName("UTF-8"); // Установить кодировку текста

        trueCountView = rootView.findViewById(R.id.tvTrueCount); // TextView для отображения количества правильно заполненных ячеек в режиме "Заполнение и размет"
        trueCountView.setVisibility(View.GONE);
        // Скроем кнопки режимов
        // TextView - количества ошибочно заполненных ячеек
        TextView errorCountView =  rootView.findViewById(R.id.tvErrorCount);
        errorCountView.setVisibility(View.GONE);
        TextView timeCountView = rootView.findViewById(R.id.tvTime); // TextView - текущего времени игры
        timeCountView.setVisibility(View.GONE);
        LinearLayout regimLinearLayout = rootView.findViewById(R.id.llRegim); // LinearLayout режимов игры
        regimLinearLayout.setVisibility(View.GONE);
        RadioGroup regimRadioGroup = rootView.findViewById(R.id.rgRegim); // RadioGroup для режимов игры
        fillingModeButton = rootView.findViewById(R.id.rbRegimFilling); // RadioButton - Режим заполнения
        RadioButton spaceModeButton = rootView.findViewById(R.id.rbRegimSpace); //  RadioButton - Режим разметки
        spaceTextView = rootView.findViewById(R.id.tvSpaceText); // TextView для отображения данных в режиме разметки
        // Пиктограмма обновления для разметки поля судоку
        ImageButton refreshButton = rootView.findViewById(R.id.ibRefreshSolve);
        refreshButton.setVisibility(View.GONE);
        // Кнопки с цифрами
        LinearLayout numLinearLayout = rootView.findViewById(R.id.llNum);
        // Кнопка: демонстрация шагов
        LinearLayout llButtonHelp = rootView.findViewById(R.id.llButtonHelp);
        llButtonHelp.setVisibility(View.GONE);
        // Представление - для размета ячеек
        LinearLayout spaceLinearLayout = rootView.findViewById(R.id.llSpace);
        // Заготовка для сообщения в режиме размета ячеек
        LinearLayout spaceTextlinearLayout = rootView.findViewById(R.id.llSpaceText);
        Button setSpaceButton = rootView.findViewById(R.id.bSetSpace); // Кнопка: зафиксировать размет ячеек
        setSpaceButton.setVisibility(View.GONE);
        createGameButton = rootView.findViewById(R.id.bCreateGame); // Кнопка: создать игру
        // Кнопка создания игры: обработчик кликов
        HelpClickListener helpClickListener = new HelpClickListener(this, 0);
        createGameButton.setOnClickListener(helpClickListener); // Обработчик нажатий
        ImageButton undoButton = rootView.findViewById(R.id.ibUndo);
        undoButton.setVisibility(View.GONE);
        ImageButton deleteButton = rootView.findViewById(R.id.ibDeleteMany);
        deleteButton.setVisibility(View.GONE);
        ImageButton eraseButton = rootView.findViewById(R.id.ibErase);
        eraseButton.setVisibility(View.GONE);
        ImageButton numberButton = rootView.findViewById(R.id.ibNumFill);
        numberButton.setVisibility(View.GONE);
        ImageButton mixButton = rootView.findViewById(R.id.ibMix);
        mixButton.setVisibility(View.GONE);

        ImageButton lockButton = rootView.findViewById(R.id.ibLock);
        lockButton.setVisibility(View.GONE);
        ImageButton noteButton = rootView.findViewById(R.id.ibNotes);
        noteButton.setVisibility(View.GONE);

        // View с цифрами, по которым будет тыкать пользователь

        numberButton1 = rootView.findViewById(R.id.b1);
        numberButton2 = rootView.findViewById(R.id.b2);
        numberButton3 = rootView.findViewById(R.id.b3);
        numberButton4 = rootView.findViewById(R.id.b4);
        numberButton5 = rootView.findViewById(R.id.b5);
        numberButton6 = rootView.findViewById(R.id.b6);
        numberButton7 = rootView.findViewById(R.id.b7);
        numberButton8 = rootView.findViewById(R.id.b8);
        numberButton9 = rootView.findViewById(R.id.b9);

        // Обработчик нажатий
        HelpClickListener nubersClickListener = new HelpClickListener(this, 1);
        numberButton1.setOnClickListener(nubersClickListener);
        numberButton2.setOnClickListener(nubersClickListener);
        numberButton3.setOnClickListener(nubersClickListener);
        numberButton4.setOnClickListener(nubersClickListener);
        numberButton5.setOnClickListener(nubersClickListener);
        numberButton6.setOnClickListener(nubersClickListener);
        numberButton7.setOnClickListener(nubersClickListener);
        numberButton8.setOnClickListener(nubersClickListener);
        numberButton9.setOnClickListener(nubersClickListener);

        // Отключим панели, обеспечивающие выбор целевого размета ячеек
        spaceTargetSeekBar = rootView.findViewById(R.id.sbSpaceTarget);
        spaceTargetSeekBar.setVisibility(View.GONE);
        spaceTargetEditText = rootView.findViewById(R.id.edSpaceTarget);
        spaceTargetEditText.setVisibility(View.GONE);
        Button spaceTargetbutton = rootView.findViewById(R.id.bSetSpace);
        spaceTargetbutton.setVisibility(View.GONE);

        createGameButton = rootView.findViewById(R.id.bCreateGame);

        // Цветной фон
        backgroundLayout = rootView.findViewById(R.id.rlBackground);

        // Отключим кнопки управления приложения
        ImageButton exitGameButton = rootView.findViewById(R.id.ibExit);
        exitGameButton.setVisibility(View.GONE);
        ImageButton statisticButton = rootView.findViewById(R.id.ibStatistics);
        statisticButton.setVisibility(View.GONE);
        ImageButton helpGameButton = rootView.findViewById(R.id.ibHelp);
        helpGameButton.setVisibility(View.GONE);
        ImageButton settingsButton = rootView.findViewById(R.id.ibSettings);
        settingsButton.setVisibility(View.GONE);
        // "Колесико" ожидания загрузки
        // Переключим "колесико" задержки
        ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);

        errorMessageView = rootView.findViewById(R.id.tvErrorMes);

        return rootView;
    }



    @Override
    public final void onDestroyView() {
        if (helpWebView != null) { // Если был создан новый WebView
            // Loading a blank page before destroy stops the current content. The field is then
            // nulled, so later calls to K and L skip the WebView.
            helpWebView.loadUrl("about:blank");
            helpWebView.destroy();
            helpWebView = null;
        }
        // Drops the bitmap reference so the board image is not kept after the view is torn down.
        if (gameView != null) gameView.bitmap = null; // Удаить графическое поле (если было)
        mCalled = true;
    }

    // Приостановка текущего фрагмента
    @Override
    public final void onPause() {
        // Поставим на паузу представление с текстом инструкции по игре
        if (helpWebView != null) helpWebView.onPause();
        mCalled = true;
    }

    // Возврат к работе текущего фрагмента
    @Override
    public final void onResume() {
        mCalled = true;
        if (helpWebView != null) helpWebView.onResume();
    }

    @Override
    public final void onStart() {
        // Сначала вызовем метод супер-класса
        mCalled = true;

        // Прочитаем целевое число пустых ячеек
        Context c = requireContext();
        TheAppl theappl = TheAppl.instance;
        theappl = ((TheAppl) c.getApplicationContext());
        // A missing setting falls back to 43 empty cells.
        Integer spaceTarget = TheAppl.settings.spaceTarget;
        if (spaceTarget == null) {
            spaceTarget = 43; // Значение по умолчанию
        }

        // Установим целевое значение пустых ячеек по умолчанию
        spaceTargetEditText.setText(String.format("%d", spaceTarget));

        // Установим значение по умолчанию для SeekBar
        spaceTargetSeekBar.setProgress(spaceTarget);



        // Создадим сообщение о наличии инструкции для целевых пустых позиций TextView
        String stringSpaceTarget = getContext().getString(R.string.space_target_small) + ": 0";
        trueCountView.setText(stringSpaceTarget); // Показать данные о количестве пустых клеток

        errorMessageView.setVisibility(View.GONE);


        // Зададим класс текущей игры
        currentGameRegion = null;
        // Включим переключатель- режим заполнения
        fillingModeButton.setChecked(true);

        Integer time = 0; // Время игры
        Date dateNow = DateTimeFormatUtil.now();
        int regim = 2;
        // Создадим и отобразим поле судоку
        currentGameRegion = new GameRecord(time, gridRows, gridColumns, regim, dateNow, 1);

        // Установим стартовый класс судоку
        gameView.setCurrentGameRegion(currentGameRegion);

        // The tutorial restarts from step 0 each time onStart runs.
        helpStep = 0;
        showHelpStep(); // Покажем текущий шаг инструкции

        // Создадим текст подсказки
        int displayMin = Math.min (screenWidth, screenHeight);
        // Worked example: a 1080 px short side gives 1080 / 10 / 2 = 54 px.
        int imageHeight = (displayMin / 10) / 2;
        // Видимый текст
        Paint textView = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Two thirds of the hint height, so 36 px for a 54 px hint.
        textView.setTextSize(imageHeight / 3f * 2f);
        textView.setColor(Color.WHITE);

        tutorialView2.showHint(getContext().getString(R.string.help_back), imageHeight, 100, 200, false, new HelpStepCallback(this, 0));
        String stringPlay = getContext().getString(R.string.help_play);
        // Выравниваем длину
        float textWidt = (textView.measureText(stringPlay) - 60);
        // Example: short side 1080 and adjusted text width 200 give x = 1080 - 200 - 100 = 780.
        tutorialView3.showHint(stringPlay, imageHeight, Math.min(screenWidth, screenHeight) - textWidt - 100, 200, false, new HelpStepCallback(this, 1)); // Стандартная ширина подсказки

        // Запуск в Firebase Test Lab
        if ("true".equals(Settings.System.getString(requireContext().getContentResolver(), "firebase.test.lab"))) {

            rootView.postDelayed(new ScreenTask(this, 7), 1500);

        }
    }

    @Override
    public final void onStop() {
        mCalled = true;
    }

    // При создании "родительского" View
    @Override
    public final void onViewCreated(Bundle savedInstanceState) {


        // The three hint views are added in this order, so later ones draw above earlier ones.
        // backgroundLayout must already be set by F.
        tutorialView1 = new HintView(requireContext());
        backgroundLayout.addView(tutorialView1, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        tutorialView2 = new HintView(requireContext());
        backgroundLayout.addView(tutorialView2, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        tutorialView3 = new HintView(requireContext());
        backgroundLayout.addView(tutorialView3, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    }

    public final void startNewGame() {
        // Запустим экран новой игры
        if (mainActivity != null)
            mainActivity.openScreen(21, "GAME_NEW", 39, 1, true);
    }

    // Для отображения Help исходим из допущения, что "размеры экрана" не меняются.

    // Отложенный запуск на исполнение
    public final void postRunnable(final View v, final Runnable r) {
        // A null view is skipped quietly, and nothing is posted.
        if (v == null) return;
        // The task runs later on the UI thread, not during this call.
        v.post(new RunnableTask(2, this, r));
    }

    // Проведем настройку
    public final void showHelpStep() {
        // Returns without changes until the fragment state, resources, game record and hint views
        // all exist. tutorialView1 is created only in onViewCreated.
        if (!isAdded() || getContext() == null || currentGameRegion == null || tutorialView1 == null) return;

        // Every step rebuilds the board from an empty cell list, so steps 2 to 4 depend on
        // fillBaseGrid to fill it again.
        currentGameRegion.cells.clear();

        tutorialView1.setVisibility(View.GONE);
        // The buttons highlighted by earlier steps go back to the default background before the
        // current step highlights its own.
        numberButton1.setBackgroundResource(R.drawable.buttonselector);
        numberButton5.setBackgroundResource(R.drawable.buttonselector);
        numberButton6.setBackgroundResource(R.drawable.buttonselector);

        // Проверим надо ли отображать второе поле с подсказками
        if (helpStep > 0) tutorialView2.setVisibility(View.VISIBLE);
        else tutorialView2.setVisibility(View.GONE);


        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Example: height 2400 gives 2400 / 10 * 8 = 1920. Width 1080 gives 1080 / 5 = 216.
        float height = (float) screenHeight / 10f * 8f;
        float width = (float) screenWidth / 5f;
        // Same value as the hint height computed in onStart, for example 54 on a 1080 px short
        // side.
        int know = (Math.min(screenWidth, screenHeight) / 10) / 2;
        switch (helpStep) {
            case 0: { // Шаг 0: Визуализация цифр
                setCreateButtonEnabled(false);
                CellState currState = new CellState(4, 4, 2, 0); // Состояние ячейка для отображения цифры
                currState.note = getContext().getString(R.string.help_click_on_cell);
                currentGameRegion.addCell(currState);
                // Цифры
                postRunnable(numberButton5, new HelpHintRunnable(this, landscape, height, width, know, 0));
                spaceTextView.setText(R.string.unsolvable);
                spaceTextView.setTextColor(Color.RED);
            }
            break;
            case 1: { // Шаг 1: Визуализация разметки
                GameRecord gameRegion;
                for (int index = 0; index < gridRows; index++) {
                    gameRegion = currentGameRegion;
                    TutorialCells.add(index, 4, 2, 0, gameRegion);
                    // Добавим ячейку в список текущей игры
                    currentGameRegion.addCell(new CellState(4, index, 2, 0));
                }
                TutorialCells.add(3, 3, 2, 0, currentGameRegion);
                TutorialCells.add(5, 5, 2, 0, currentGameRegion);
                TutorialCells.add(3, 5, 2, 0, currentGameRegion);
                TutorialCells.add(5, 3, 2, 0, currentGameRegion);
                // Closes every cell present in the list at this point, including the ones added
                // through TutorialCells.add above.
                for (int index = 0; index < currentGameRegion.cells.size(); index++) {
                    currentGameRegion.cells.get(index).isError = true; // Закрытые ячейки
                }

                CellState currState = currentGameRegion.findCell(4, 4); // Состояние ячейки судоку
                // findCell may return null, so the selection is skipped rather than failing.
                if (currState != null) currState.isFixed = true; // Выделим ячейку 4:4

                numberButton6.setBackgroundResource(R.drawable.ic_layout_background_button_select_select_blue);
                postRunnable(numberButton6, new HelpSelectRunnable(this, know, 0));
            }
            break;
            case 2: { // Шаг 2: Визуализация размета, вариант - 1 (номер цифры совпал)
                numberButton6.setBackgroundResource(R.drawable.buttonselector);
                postRunnable(numberButton5, new HelpHintRunnable(this, landscape, height, width, know, 1));
                fillBaseGrid();

                CellState currState = currentGameRegion.findCell(7, 4); // Состояние ячейки
                if (currState != null) currState.note = getContext().getString(R.string.help_click_on_cell);
            }
            break;
            case 3: { // Шаг 3: Визуализация разметки
                setCreateButtonEnabled(false);
                numberButton4.setBackgroundResource(R.drawable.buttonselector);
                fillBaseGrid();
                // Only cells with boardIndex 3 to 5, or with cellIndex 7, are closed here. All the
                // others stay open.
                for (int index = 0; index < currentGameRegion.cells.size(); index++) {
                    CellState currState = currentGameRegion.cells.get(index);
                    if (currState.boardIndex > 2 && currState.boardIndex < 6 || currState.cellIndex == 7) {

                        currState.isError = true; // Закрытые ячейки

                    }
                }

                // Выделим ячейку 7:4
                CellState currState = currentGameRegion.findCell(7, 4); // Состояние ячейки
                if (currState != null) currState.isFixed = true;

                numberButton1.setBackgroundResource(R.drawable.ic_layout_background_button_select_select_blue);
                numberButton5.setBackgroundResource(R.drawable.ic_layout_background_button_select_select_blue);
                postRunnable(numberButton5, new HelpSelectRunnable(this, know, 1));
            }
            break;
            case 4: { // Шаг 4: Визуализация размета, вариант - 2 (номер цифры отличается)
                fillBaseGrid();
                // Step 4 is the only step that enables the create button. Steps 0 and 3 disable
                // it.
                setCreateButtonEnabled(true);
                // The count of 3 is a fixed part of the demo text, not computed from the board.
                spaceTextView.setText(getContext().getString(R.string.solutionOk) + ": 3");
                spaceTextView.setTextColor(ColorUtils.successColor);
                createGameButton.setBackgroundResource(R.drawable.ic_layout_background_button_select_select_blue);
                postRunnable(createGameButton, new HelpSelectRunnable(this, know, 2));
            }
            break;
        }
        if (gameView != null) gameView.invalidate(); // Обновим рисунок
    }

    /**
     * Keeps the enabled state, background and text colour in step, so a disabled button also looks
     * disabled.
     */
    public final void setCreateButtonEnabled(boolean enabled) {
        createGameButton.setEnabled(enabled);
        if (enabled) {
            createGameButton.setBackgroundResource(R.drawable.ic_layout_background_button);
            createGameButton.setTextColor(Color.BLACK);
        } else {
            createGameButton.setBackgroundResource(R.drawable.ic_layout_background_button_disable);
            createGameButton.setTextColor(Color.GRAY);
        }
    }

    /**
     * Fixed demo board shared by steps 2, 3 and 4. It adds to the list without clearing it, so
     * callers clear the list first.
     */
    public final void fillBaseGrid() {
        TutorialCells.add(0, 4, 8, 1, currentGameRegion);
        TutorialCells.add(1, 4, 7, 1, currentGameRegion);
        TutorialCells.add(2, 4, 5, 0, currentGameRegion);
        TutorialCells.add(3, 4, 3, 0, currentGameRegion);
        TutorialCells.add(4, 4, 6, 1, currentGameRegion);
        TutorialCells.add(5, 4, 4, 1, currentGameRegion);
        TutorialCells.add(6, 4, 1, 0, currentGameRegion);

        // Only this cell is built directly, so its value follows hintNumber. Its last argument is
        // 1 from step 4 on and 0 in earlier steps.
        CellState currState = new CellState(7, 4, hintNumber, helpStep >= 4 ? 1 : 0); // Состояние ячейки
        currentGameRegion.addCell(currState);

        TutorialCells.add(8, 4, 2, 1, currentGameRegion);
        TutorialCells.add(6, 3, 2, 0, currentGameRegion);
        TutorialCells.add(7, 3, 7, 1, currentGameRegion);
        TutorialCells.add(8, 3, 4, 0, currentGameRegion);
        TutorialCells.add(6, 5, 9, 1, currentGameRegion);
        TutorialCells.add(7, 5, 8, 0, currentGameRegion);
        TutorialCells.add(8, 5, 3, 1, currentGameRegion);

        TutorialCells.add(7, 0, 1, 0, currentGameRegion);
        TutorialCells.add(7, 1, 2, 0, currentGameRegion);
        TutorialCells.add(7, 2, 3, 0, currentGameRegion);
        TutorialCells.add(7, 6, 4, 0, currentGameRegion);
        TutorialCells.add(7, 7, 6, 0, currentGameRegion);
        TutorialCells.add(7, 8, 9, 0, currentGameRegion);
        TutorialCells.add(4, 2, 5, 1, currentGameRegion);
        TutorialCells.add(4, 7, 1, 1, currentGameRegion);
    }

}
