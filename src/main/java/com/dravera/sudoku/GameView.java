/*
 * Custom Android view that draws a Sudoku-style board from a GameRecord and turns finger lifts on
 * it into cell indices for a GameViewListener. onDraw fits the viewport to the canvas, derives the
 * board rectangle and cell size, then paints cell backgrounds with digits or pencil marks, thin
 * grid lines, thicker block borders and finally framed text notes. The layout fields computed
 * there (boardLeft, boardTop, boardWidth, boardHeight, cellWidth, cellHeight) and the loaded flag
 * are shared state that onTouchEvent reads, so touches map to cells only after a draw has run. The
 * mult* fields limit which columns and rows are drawn and hide the notes layer while set.
 */
package com.dravera.sudoku;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import b3.BoardTransform;
import app.util.ColorUtils;

import com.google.android.gms.ads.AdView;

import app.model.GameRecord;

import app.graphics.TextPainter;

import app.listeners.CellState;
import app.listeners.GameViewListener;

/**
 * State is exposed both as public fields and through getters and setters; no setter here calls
 * invalidate(), so a change shows on the next draw.
 */
public class GameView extends View {

	public AdView getAdView() {
        return adView;
    }
    public Bitmap getBitmap() {
        return bitmap;
    }

	public GameRecord getCurrentGameRegion() {
        return currentGameRegion;
    }

	public Integer getDrawMultCadrIndex() {
        return drawMultCadrIndex;
    }

	/**
	 * Returns the viewport transform that onDraw fits and centres; setMg replaces it.
	 */
	public BoardTransform getMg() {
        return viewport;
    }

	public int getMultMovePos() {
        return multMovePos;
    }

	public int getMultOption() {
        return multOption;
    }

	public int getMultStopPos() {
        return multStopPos;
    }

	public float getRatio() {
        return ratio;
    }

	public int getStatus() {
        return status;
    }

	public int getWidthLineIn() {
        return widthLineIn;
    }

	public int getWidthLineOut() {
        return widthLineOut;
    }


	public GameViewListener listener;
    public GameRecord currentGameRegion;

    //***** ПОЛЯ ОТРИСОВКИ *******
	public Bitmap bitmap;
	public BoardTransform viewport;
	public float ratio;							//Соотношение сторон игрового поля (по умолчанию 1)
	public Integer drawMultCadrIndex = null;		// Индекс кадра анимации для отображения
	public int cellMargin = 0;									// Отступ от края вью до игрового поля
	public float boardLeft = 0;								// Х лев верхн угла игрового поля
	public int boardWidth = 0;								// Ширина игрового поля в пикселях
	public float boardTop = 0;									// У лев верхн угла игрового поля
	public int boardHeight = 0;								// Высота игрового поля в пикселях
	/**
	 * Recomputed on every draw from the board size and the record's width and height; onTouchEvent
	 * divides touch offsets by them.
	 */
	public float cellWidth = 0,
                  cellHeight = 0;

	/**
	 * Stroke widths read on every draw, for the thin lines and for the lines on every third index.
	 */
	public int  widthLineIn = 2,
                 widthLineOut = 5;



	/**
	 * multOption 0 or 2 filters columns and 1 or 2 filters rows against multStopPos/multMovePos, 3
	 * or 5 and 4 or 5 cut columns or rows beyond multMovePos; any negative value turns filtering
	 * off and lets the notes layer draw.
	 */
	public int multOption = -1, multStopPos = -1, multMovePos = -1 ; //для анимации
	/**
	 * Read in onDraw to recolour both grid paints, overriding the theme colours.
	 */
	public int status = 0; 										//0-def, 1-correct, 2-uncorrect
	public void setStatus(int status) {
        this.status = status;
    }

	/**
	 * Makes the view clickable only if it is not already, then stores the listener that
	 * onTouchEvent reports cells to.
	 */
	public void setOnGameViewListener(GameViewListener listener) {
		if (!isClickable())
            setClickable(true);
		this.listener = listener;
	}

	/**
	 * Stays false until onDraw computes the layout; while false, onDraw resets the content size
	 * and ratio and re-centres, and onTouchEvent ignores touches.
	 */
	public boolean loaded = false;							// Флаг загруженности данных
	public AdView adView = null;

	/**
	 * Resets the viewport to unit scale, zero offsets and padding and a fresh Matrix; the other
	 * assignments restate the field defaults.
	 */
	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);

		viewport = new BoardTransform();
		viewport.scaleX = 1.0f;
		viewport.scaleY = 1.0f;
		viewport.fitScaleX = 1.0f;
		viewport.fitScaleY = 1.0f;
		viewport.offsetX = 0;
		viewport.offsetY = 0;
		viewport.paddingX = 0;
		viewport.paddingY = 0;
		viewport.matrix = new Matrix();
		ratio = 1.0f;

		drawMultCadrIndex = null;
		adView = null;

		cellMargin = 0;	 								// Отступ от края вью до игрового поля
		boardLeft = 0;									// Гориз отступ лев верхн угла игрового поля
		boardWidth = 0;									// ***** ШИРИНА Игрового поля *********
		boardTop = 0;									// Верт отступ лев верхн угла игрового поля
		boardHeight = 0;								// ****** ВЫСОТА  Игрового поля **********
		cellWidth = 0;									// Ширина ячейки игрового поля
		cellHeight = 0;
		widthLineIn = 2;								// Ширина линий внутренней сетки
		widthLineOut = 5;								// Ширина линий границ блоков

		multOption = -1;
		multStopPos = -1;
		multMovePos = -1;

		status = 0; //0-def, 1-correct, 2-uncorrect
		loaded = false;

		Path mPath1 = new Path();
        Path mPath2 = new Path();


		// Exposes the whole board to accessibility services as one element described by a string
		// resource.
		this.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
		this.setContentDescription(context.getString(R.string.game_board_a11y));
	}





	/**
	 * Defers to the default View measurement; being final, subclasses cannot change it.
	 */
	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public final void onDraw(Canvas canvas) {
	    super.onDraw(canvas);

        // With no game record nothing is drawn and loaded stays as it was, so touches remain
        // ignored.
        if (currentGameRegion == null) return;
        // Compares the stored width with the canvas before overwriting it, so the re-centring
        // below runs when the width changes.
        boolean sizeChanged = viewport.viewWidth != canvas.getWidth();
        viewport.viewWidth = canvas.getWidth();
        viewport.updateMatrix();
        viewport.viewHeight = canvas.getWidth();
        viewport.updateMatrix();
        // On the first layout the content is sized to the canvas width and ratio becomes width
        // over height, for example 1080 / 1200 = 0.9.
        if (!loaded) {
            viewport.contentWidth  = canvas.getWidth();
            viewport.contentHeight = canvas.getWidth();
            ratio = (float)canvas.getWidth() / canvas.getHeight();
        }
        // Takes the smaller of the two quotients; on the first pass with a 1080-wide canvas both
        // are 1080 / 1080, giving a fit scale of 1.
        viewport.fitScaleY = viewport.fitScaleX = Math.min(viewport.viewWidth / viewport.contentWidth, viewport.viewHeight / viewport.contentHeight);
        // Only the first layout or a width change re-centres, so a scale or offset set elsewhere
        // survives ordinary redraws; padding is (view - content * scale) / 2, e.g. (1080 - 1080 *
        // 1) / 2 = 0.
        if (!loaded || sizeChanged) {
            // Вписываем игровое поле по центру вью
            viewport.scaleX = viewport.fitScaleX;
            viewport.scaleY = viewport.fitScaleY;
            viewport.paddingX = (viewport.viewWidth - viewport.contentWidth * viewport.scaleX) / 2;
            viewport.paddingY = (viewport.viewHeight - viewport.contentHeight * viewport.scaleY) / 2;
            viewport.offsetX = viewport.paddingX;
            viewport.offsetY = viewport.paddingY;
            viewport.updateMatrix();
        }
        Paint mPaint = new Paint();
        mPaint.setColor(android.graphics.Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);


        try {
            // Theme and display flags come from cellStyle on the shared application instance; any
            // exception from here on is caught at the end of the method.
            TheAppl app = TheAppl.instance;
            if (currentGameRegion == null)
                return;
            int w = currentGameRegion.width;
            int h = currentGameRegion.height;


            // Portrait example, canvas 1080x1500: boardLeft 2, boardWidth 1076 (not wider than
            // 1500), field boardHeight 1076 - 2 = 1074, boardTop 2 + (1500 - 1076) / 2 = 214 with
            // integer division.
            cellMargin = 2;
            boardLeft = cellMargin;
            boardWidth = canvas.getWidth() - (cellMargin*2);
            int boardHeight = canvas.getHeight();
            if (boardWidth > boardHeight) {
                boardLeft = boardLeft + (boardWidth - boardHeight) / 2;
                boardWidth = boardHeight - (2 * cellMargin);
            }
            this.boardHeight = boardWidth - this.cellMargin;
            this.boardTop = cellMargin;
            if (boardHeight > boardWidth)
                this.boardTop = this.boardTop + (boardHeight - boardWidth)/2;

            // With boardWidth 1076 and 9 columns each cell is about 119.56 px wide; with
            // boardHeight 1074 each is about 119.33 px tall.
            cellWidth = (float) ((float) boardWidth * 1.0 / (float) w);
            cellHeight = (float) ((float) this.boardHeight * 1.0 / (float) h);
            // Set before any painting, so even if a later step throws, touches are mapped and the
            // next draw does not reset the content size.
            loaded = true;

            Paint paintRect = new Paint();
            paintRect.setStyle(Paint.Style.FILL);
            paintRect.setColor(android.graphics.Color.WHITE);
            // Day themes fill the board white first; the NIGHT theme leaves the canvas showing
            // through.
            if (!(app.cellStyle.theme.equals("NIGHT"))) {
                canvas.drawRect((int) boardLeft, (int) boardTop, (int) (boardLeft + boardWidth), (int) (boardTop + this.boardHeight), paintRect);
            }

            // Digits are two thirds of a cell tall, e.g. 119.33 / 3 * 2 truncated to 79 px; pencil
            // marks use half that.
            int textsize = (int) (cellHeight / 3f * 2);
            Paint textPaint = new Paint();
            textPaint.setTextSize(textsize);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            Paint textPaintSize = new Paint();
            textPaintSize.setTextSize(textsize);
            Paint textPaintSize2 = new Paint();
            textPaintSize2.setTextSize(textsize / 2f); // уменьшение в 2 раза

            Paint gridPaintIn = new Paint();
            gridPaintIn.setStrokeWidth(widthLineIn);
            gridPaintIn.setColor(android.graphics.Color.GRAY);
            Paint gridPaintOut = new Paint();
            gridPaintOut.setStrokeWidth(widthLineOut);
            gridPaintOut.setColor(android.graphics.Color.BLACK);
            // NIGHT swaps to a light grey inner grid and a white outer grid so the lines show on a
            // dark background.
            if (app.cellStyle.theme.equals("NIGHT")) {
                gridPaintIn.setColor(-3355444);   // LTGRAY
                gridPaintOut.setColor(android.graphics.Color.WHITE);
            }
            // Applied after the theme colours, so a solved or failed status recolours the grid in
            // either theme.
            if (status == 1) {                //0-def, 1-correct, 2-uncorrect
                gridPaintOut.setColor(getContext().getColor(R.color.colorOk));
                gridPaintIn.setColor(getContext().getColor(R.color.colorLightOk));
            } else if (status == 2) {
                gridPaintOut.setColor(getContext().getColor(R.color.colorError));
                gridPaintIn.setColor(getContext().getColor(R.color.colorLightError));
            }

            // For options 0 or 2, columns left of multStopPos are skipped except the moving one:
            // with stop 4 and move 2, columns 2 and 4 to 8 are drawn; for 3 or 5, columns beyond
            // multMovePos are skipped.
            for (int x = 0; x < w; x++) {
                if (multOption == 0 || multOption == 2) {
                    if (multMovePos != x && multStopPos > x)
                        continue;
                } else if (multOption == 3 || multOption == 5) {
                    if (multMovePos < x)
                        continue;
                }
                // Rows follow the same rule with options 1 or 2 and 4 or 5, so options 2 and 5
                // limit both axes.
                for (int y = 0; y < h; y++) {
                    if (multOption == 1 || multOption == 2) {
                        if (multMovePos != y && multStopPos > y)
                            continue;
                    } else if (multOption == 4 || multOption == 5) {
                        if (multMovePos < y)
                            continue;
                    }
                    // A missing cell is logged and skipped; the rest of the board and the grid
                    // still draw.
                    CellState region = currentGameRegion.getCell(x, y);
                    if (region == null) {
                        Log.d("LOG_GAME", "Error: no field " + x + ", " + y);
                        continue;
                    }
                    // Both values are rendered as strings, and the string "0" is treated as an
                    // empty value below.
                    String result = region.userValue + "", cell = region.givenValue + "";
                    double xStart = boardLeft + x * cellWidth;
                    double yStart = boardTop + y * cellHeight;
                    double xEnd = boardLeft + (x + 1) * cellWidth;
                    double xShift = (cellWidth - textPaint.measureText(result)) / 2;
                    double yEnd = boardTop + (y + 1) * cellHeight;
                    // Baseline offset centres the text box vertically then subtracts the negative
                    // ascent: with ascent -74 and descent 19, (119.33 - 93) / 2 + 74 ≈ 87.2 px
                    // below the cell top.
                    double yShift = (cellHeight - (fontMetrics.descent - fontMetrics.ascent)) / 2 - fontMetrics.ascent;


                    // Text colours are reset for every cell because earlier cells may have
                    // switched them to black or white.
                    if (app.cellStyle.theme.equals("NIGHT")) {
                        textPaint.setColor(android.graphics.Color.WHITE);
                        textPaintSize.setColor(ColorUtils.colorUserValue);
                        textPaintSize2.setColor(android.graphics.Color.WHITE);
                    }
                    else {
                        textPaint.setColor(android.graphics.Color.BLACK);
                        textPaintSize.setColor(ColorUtils.colorUserValue);
                        textPaintSize2.setColor(android.graphics.Color.BLACK);
                    }
                    // With numTrueShow off, given digits are drawn black whatever the theme.
                    if (!app.cellStyle.numTrueShow)
                        textPaintSize.setColor(android.graphics.Color.BLACK);
                    // The error fill applies only to non-fixed cells and only when numSelectShow
                    // is on.
                    if (region.isError && !region.isFixed && app.cellStyle.numSelectShow) {
                        if (app.cellStyle.theme.equals("NIGHT"))
                            paintRect.setColor(ColorUtils.colorErrorNight);
                        else
                            paintRect.setColor(ColorUtils.colorErrorDay);
                        canvas.drawRect((int) xStart, (int) yStart, (int) xEnd, (int) yEnd, paintRect);
                    }
                    // Fixed cells get their own fill (a white tile with black text at night);
                    // otherwise a selected cell is highlighted only if numSelectAnyShow is on and
                    // it has a user-entered or given value.
                    if (region.isFixed) {
                        if (app.cellStyle.theme.equals("NIGHT")) {
                            paintRect.setColor(android.graphics.Color.WHITE); // Цвет статич полей
                            textPaint.setColor(android.graphics.Color.BLACK);
                            textPaintSize2.setColor(android.graphics.Color.BLACK);
                        }
                        else
                            paintRect.setColor(ColorUtils.colorFixed); // Цвет статич полей
                        canvas.drawRect((int) xStart, (int) yStart, (int) xEnd, (int) yEnd, paintRect);
                    } else if (region.isSelected && app.cellStyle.numSelectAnyShow && (region.isUserEntered() || region.givenValue != 0)) {
                        paintRect.setColor(ColorUtils.colorSelected);
                        if (app.cellStyle.theme.equals("NIGHT")) {
                            paintRect.setColor(ColorUtils.colorSelected);
                        }
                        textPaint.setColor(android.graphics.Color.BLACK);
                        textPaintSize.setColor(android.graphics.Color.BLACK);
                        canvas.drawRect((int) xStart, (int) yStart, (int) xEnd, (int) yEnd, paintRect);
                    }
                    GameRecord gameRecord = currentGameRegion;
                    // In game mode 1 with highlighting, a cell that is not user-entered or has
                    // user value 0 is tinted, using the empty colour for 0 and the filled colour
                    // otherwise; this paints over earlier fills.
                    if (gameRecord.gameMode == 1 && gameRecord.highlightCells) {
                        boolean b = region.isUserEntered();
                        int uValue = region.userValue;
                        // Подсветка пустых и заполненных клеток
                        if (!b || uValue == 0) {
                            if (uValue == 0) {
                                paintRect.setColor(ColorUtils.colorEmptyCell);
                            } else
                                paintRect.setColor(ColorUtils.colorFilledCell);
                            canvas.drawRect((int) xStart, (int) yStart, (int) xEnd, (int) yEnd, paintRect);
                        }
                    }
                    // Only cells whose user value is non-zero draw any text; the notes and
                    // given-digit branches below sit inside this check.
                    if (!result.equals("0")) {
                        // Three cases: a user-entered digit, a zero given value (notes, completed
                        // or dirty markers), or otherwise the given digit.
                        if (region.isUserEntered()) {
                            boolean isWorn = false;
                            // The conflict scan runs only in game mode 1 and not for hinted cells;
                            // it compares getValue() of the same cell against its row, column and
                            // block.
                            if (!region.isHinted && currentGameRegion != null && currentGameRegion.gameMode == 1) {
                                GameRecord game = currentGameRegion;
                                CellState targetRegion = game.getCell(x, y);

                                if (targetRegion != null) {
                                    // Bounds are fixed at 9 columns, 9 rows and 3x3 blocks,
                                    // independent of w and h; a null neighbour counts as 0 and so
                                    // never conflicts with a non-zero value.
                                    int logicValue = targetRegion.getValue();
                                    if (logicValue != 0) {
                                        // Проверяем конфликты вручную (строка, столбец, блок)
                                        for (int i = 0; i < 9; i++) {
                                            if (i == x) continue;
                                            CellState s = game.getCell(i, y);
                                            if ((s != null ? s.getValue() : 0) == logicValue) { isWorn = true; break; }
                                        }
                                        if (!isWorn) {
                                            for (int j = 0; j < 9; j++) {
                                                if (j == y) continue;
                                                CellState s = game.getCell(x, j);
                                                if ((s != null ? s.getValue() : 0) == logicValue) { isWorn = true; break; }
                                            }
                                        }
                                        if (!isWorn) {
                                            // For x = 4, y = 7 the block starts at (3, 6); cells
                                            // sharing x or y are skipped there because the row and
                                            // column scans already covered them.
                                            int sx = (x / 3) * 3, sy = (y / 3) * 3;
                                            for (int i = sx; i < sx + 3; i++) {
                                                for (int j = sy; j < sy + 3; j++) {
                                                    if (i == x || j == y) continue;
                                                    CellState s = game.getCell(i, j);
                                                    if ((s != null ? s.getValue() : 0) == logicValue) { isWorn = true; break; }
                                                }
                                                if (isWorn) break;
                                            }
                                        }
                                    }
                                }
                            }

                            // A conflicting digit and a hinted digit both get the wrong-cell fill
                            // and white text.
                            if (isWorn) {
                                paintRect.setColor(getContext().getColor(R.color.colorWrongCellBg));
                                canvas.drawRect((int) xStart, (int) yStart, (int) xEnd, (int) yEnd, paintRect);
                                textPaint.setColor(Color.WHITE);
                            } else if (region.isHinted) {
                                paintRect.setColor(getContext().getColor(R.color.colorWrongCellBg));
                                canvas.drawRect((int) xStart, (int) yStart, (int) xEnd, (int) yEnd, paintRect);
                                textPaint.setColor(Color.WHITE);
                            }

                            canvas.drawText(result, (float) xStart + (float) xShift, (float) yStart + (float) yShift, textPaint);


                        } else if (cell.equals("0")) {
                            // Digit v sits in row (v - 1) / 3 and column (v - 1) % 3 of a 3x3
                            // grid; thirds come from integer division, so a 119 px cell gives 39
                            // px steps and digit 5 lands at x0 + 39 + 13.
                            if (region.hasAnyNote()) {
                                // Заметки рисуются сеткой 3x3 внутри клетки
                                int x0 = (int) xStart;
                                int y0 = (int) yStart + 2;
                                int cellWidthNew = (int) cellWidth;
                                int cellHeightNew = (int) cellHeight;
                                float xShift3 = cellWidthNew / 3;
                                float yShift3 = cellHeightNew / 3;
                                int value = 1;
                                for (int i = 0; i < 3; i++) {
                                    for (int j = 0; j < 3; j++) {
                                        if (region.hasNote(value)) {
                                            canvas.drawText(value + "", (float) x0 + xShift3 * j + xShift3/3, (float) y0 + yShift3 * i + yShift3/2 + yShift3/4, textPaintSize2);
                                        }
                                        value = value + 1;
                                    }
                                }
                            } else if (region.isCompleted) {
                                textPaint.setColor(Color.RED);
                                canvas.drawText(result, (float) xStart + (float) xShift, (float) yStart + (float) yShift, textPaint);
                            }
                            else if (region.isDirty) {
                                textPaint.setColor(ColorUtils.colorMarker);
                                canvas.drawText("*", (float) xStart + (float) xShift, (float) yStart + (float) yShift, textPaint);
                            }
                        } else {
                            // A given digit that differs from the user value, or a hinted one,
                            // gets the wrong-cell fill and white text.
                            if (region.userValue != region.givenValue || region.isHinted) {
                                paintRect.setColor(getContext().getColor(R.color.colorWrongCellBg));
                                canvas.drawRect((int) xStart, (int) yStart, (int) xEnd, (int) yEnd, paintRect);
                                textPaintSize.setColor(Color.WHITE);
                            }

                            canvas.drawText(cell, (float) xStart + (float) xShift, (float) yStart + (float) yShift, textPaintSize);
                        }
                    }
                }
            }
            // Тонкие линии сетки, затем границы блоков 3x3
            for (int i = 0; i <= w; i++) {
                // Line positions are rounded to whole pixels; indices divisible by 3 are left for
                // the thicker pass, e.g. i = 3 with 119.56 px cells gives round(358.67) + 2 = 361.
                double x = boardLeft + Math.round(i * cellWidth);
                if (i % 3 != 0)
                    canvas.drawLine((int) x, (int) boardTop, (int) x, (int) (boardTop + this.boardHeight), gridPaintIn);
            }
            for (int j = 0; j <= h; j++) {
                // Rounding is applied to the offset only, and boardTop is added when drawing.
                double y = Math.round(j * cellHeight);
                if (j % 3 != 0)
                    canvas.drawLine((int) boardLeft, (int) (boardTop + y), (int) (boardLeft + boardWidth), (int) (boardTop + y), gridPaintIn);
            }
            // Block borders are drawn after every cell fill and thin line, so they stay on top.
            for (int i = 0; i <= w; i++) {
                double x = boardLeft + Math.round(i * cellWidth);
                if (i % 3 == 0)
                    canvas.drawLine((int) x, (int) boardTop, (int) x, (int) (boardTop + this.boardHeight), gridPaintOut);
            }
            for (int j = 0; j <= h; j++) {
                double y = Math.round(j * cellHeight);
                if (j % 3 == 0)
                    canvas.drawLine((int) boardLeft, (int) (boardTop + y), (int) (boardLeft + boardWidth), (int) (boardTop + y), gridPaintOut);
            }

            // Текстовые пометки клеток с рамкой (только без анимации)
            int textsizePoint = (int) (cellHeight / 4f * 2);
            // Each cell with a text note gets a blue 8 px stroked frame; note text is half a cell
            // tall, e.g. 119.33 / 4 * 2 truncated to 59 px.
            Paint blackBrush3Point = new Paint(Paint.ANTI_ALIAS_FLAG);
            blackBrush3Point.setColor(Color.BLUE);
            blackBrush3Point.setStrokeWidth((float) 8.0);
            blackBrush3Point.setStyle(Paint.Style.STROKE);
            // The multOption < 0 condition skips this whole layer while a filter is active.
            for (int x = 0; x < w && multOption < 0; x++) {
                for (int y = 0; y < h; y++) {
                    CellState noteCell = currentGameRegion.getCell(x, y);
                    if (noteCell == null) continue;
                    if (noteCell.note == null || noteCell.note.isEmpty()) continue;
                    // The note is anchored at the horizontal centre of the cell's top edge.
                    float xShiftPoint = boardLeft + x * cellWidth + cellWidth / 2;
                    float yShiftPoint = boardTop + y * cellHeight;

                    TextPainter.drawCenteredText(canvas, noteCell.note, textsizePoint, xShiftPoint, yShiftPoint, true);

                    // Frame offsets are truncated to whole pixels before the board origin is
                    // added.
                    double xStart = boardLeft + (int) (x * cellWidth);
                    double yStart = boardTop + (int) (y * cellHeight);
                    double xEnd = boardLeft + (int) ((x + 1) * cellWidth);
                    double yEnd = boardTop + (int) ((y + 1) * cellHeight);
                    canvas.drawRect((int) xStart, (int) yStart, (int) xEnd, (int) yEnd, blackBrush3Point);
                }
            }

        } catch (Exception ex) {
            // Any exception while drawing is logged with its message and the frame stays partly
            // drawn; it is not rethrown.
            Log.d("LOG_GAME", "Ошибка: "+ex.getMessage());
        }
	}

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP is handled, and only once the layout is loaded and a record and listener
        // are present.
        float x = event.getX(), y = event.getY();

        if (event.getAction() == MotionEvent.ACTION_UP && loaded && currentGameRegion != null && listener != null) {
            // Перевод координат касания в индексы клетки 0..8
            Integer xGame;
            // Columns are truncated offsets clamped to 0..8, so a tap on the right edge maps to 8;
            // e.g. x = 700 gives (700 - 2) / 119.56 ≈ 5.84, column 5. Taps outside the board give
            // null and no callback.
            if (x >= boardLeft && x <= boardWidth + boardLeft) {
                int column = (int) ((x - boardLeft) / cellWidth);
                xGame = column < 0 ? 0 : Math.min(column, 8);
            } else
                xGame = null;
            Integer yGame;
            if (y >= boardTop && y <= boardHeight + boardTop) {
                int row = (int) ((y - boardTop) / cellHeight);
                yGame = row < 0 ? 0 : Math.min(row, 8);
            } else
                yGame = null;

            if (xGame != null && yGame != null)
                listener.onCellClick(xGame, yGame);
        }

        // Every event is consumed, so the rest of the gesture keeps reaching this view.
        return true;
    }

    public void setAdView(AdView adView) {
        this.adView = adView;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setCurrentGameRegion(GameRecord currentGameRegion) {
        this.currentGameRegion = currentGameRegion;
    }

    public void setDrawMultCadrIndex(Integer drawMultCadrIndex) {
        this.drawMultCadrIndex = drawMultCadrIndex;
    }

    /**
     * Passing false makes the next draw reset the content size and ratio and re-centre the
     * viewport.
     */
    public void setLoad(boolean loaded) {
        this.loaded = loaded;
    }

    /**
     * onDraw writes its fit scale, padding and offsets into whichever transform is set here.
     */
    public void setMg(BoardTransform viewport) {
        this.viewport = viewport;
    }

    public void setMultMovePos(int multMovePos) {
        this.multMovePos = multMovePos;
    }

    /**
     * Any negative value turns column and row filtering off and shows the notes layer again.
     */
    public void setMultOption(int multOption) {
        this.multOption = multOption;
    }

    public void setMultStopPos(int multStopPos) {
        this.multStopPos = multStopPos;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setRegimTestClick(boolean regimTestClick) {
    }

    public void setWidthLineIn(int widthLineIn) {
        this.widthLineIn = widthLineIn;
    }

    public void setWidthLineOut(int widthLineOut) {
        this.widthLineOut = widthLineOut;
    }
}
