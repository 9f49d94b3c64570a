/*
 * Static helpers for Bundle comparison and Parcel writing, directional focus geometry on Rects,
 * permission and app-op checks, stream, file and string tests, and sudoku puzzles. The focus
 * helpers share the direction codes 17, 33, 66 and 130, which are View.FOCUS_LEFT, FOCUS_UP,
 * FOCUS_RIGHT and FOCUS_DOWN. Any other code is reported through FailureLog. For puzzles,
 * normalizePuzzle reduces input to 81 characters and parsePuzzle turns that into a 9x9 grid.
 * solveSudoku, also reached through toInt, solves the grid and stores it as a new game in
 * TheAppl.database. Other helpers build ComponentSpec entries and convert auth credentials.
 */
package app.util2;

import android.app.AppOpsManager;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import app.auth.Credential;
import app.auth.FacebookCredential;
import app.auth.GenericCredential;
import app.auth.GithubCredential;
import app.auth.GoogleCredential;
import app.auth.PlayGamesCredential;
import app.auth.TwitterCredential;
import app.checks.Guards;
import app.compat.AppOpsCompat;
import app.components.ComponentSpec;
import app.components.Dependency;
import app.db.GameDatabase;
import app.dispatch.ImportListener;
import kotlin.jvm.functions.Function0;
import lazy.LazyValue;
import app.listeners.CellState;
import app.lists.FixedList;
import app.lists.RandomAccessReversedView;
import app.lists.ReversedView;
import app.solver.SudokuSolver;
import app.text.StringUtils;
import app.time.DateTimeFormatUtil;
import app.tracing.Tracer;
import app.versions.ResultRunnable;
import app.versions.VersionEntry;

import com.dravera.sudoku.TheAppl;
import com.google.android.gms.internal.ads.bi0;
import com.google.android.gms.internal.firebase_auth_api.w0_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.RandomAccess;

public abstract class AppUtils {
    /**
     * Stops at the first null among elements[0..count) and reports its index through Tracer.fail
     * instead of throwing. count must not exceed elements.length, or the loop throws
     * ArrayIndexOutOfBoundsException.
     */
    public static void checkElementsNotNull(Object[] elements, int count) {
        for (int index = 0; index < count; index++) {
            if (elements[index] == null) {
                // Sizes the builder for the 9 characters of "at index " plus the digits of the
                // index; index 12, for example, needs 2 + 9 = 11.
                int length = String.valueOf(index).length();
                Tracer.fail(StringUtils.join(index, "at index ", new StringBuilder(length + 9)));
                return;
            }
        }
    }

    /**
     * Two null Bundles are equal. Otherwise both need the same key set, and each value must match:
     * nested Bundles are compared by recursion, arrays element by element, and other values with
     * equals.
     */
    public static boolean bundlesEqual(Bundle first, Bundle second) {
        if (first == null || second == null) {
            return first == null && second == null;
        }
        // With equal sizes, finding every key of first in second proves the key sets match, so
        // second needs no loop of its own.
        if (first.size() != second.size()) {
            return false;
        }
        for (String key : first.keySet()) {
            if (!second.containsKey(key)) {
                return false;
            }
            Object valA = first.get(key);
            Object valB = second.get(key);
            if (valA == null || valB == null) {
                if (valA != null || valB != null) {
                    return false;
                }
            } else if (valA instanceof Bundle) {
                if (!(valB instanceof Bundle) || !bundlesEqual((Bundle) valA, (Bundle) valB)) {
                    return false;
                }
            } else if (valA.getClass().isArray()) {
                int length = Array.getLength(valA);
                if (!valB.getClass().isArray() || length != Array.getLength(valB)) {
                    return false;
                }
                for (int index = 0; index < length; index++) {
                    // Objects.equals compares nested arrays by reference, so only one level of
                    // array contents is compared.
                    if (!Objects.equals(Array.get(valA, index), Array.get(valB, index))) {
                        return false;
                    }
                }
            } else if (!valA.equals(valB)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Keeps only String values, because Bundle.getString returns null for a value of another type,
     * so those keys are left out. A null bundle gives an empty map.
     */
    public static HashMap bundleToStringMap(Bundle bundle) {
        HashMap map = new HashMap();
        if (bundle != null) {
            for (String str : bundle.keySet()) {
                String string = bundle.getString(str);
                if (string != null) {
                    map.put(str, string);
                }
            }
        }
        return map;
    }

    /**
     * Writes a presence flag: 1 followed by the value's fields, or 0 alone. A reader must
     * therefore read the int first and read the Parcelable only when it is 1.
     */
    public static void writeNullableParcelable(Parcel parcel, Parcelable value) {
        if (value != null) {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
    }

    /**
     * Decides whether candA should win over candB for a move from focused. candA can win only when
     * it is in the focus beam and candB is not. For up and down moves where candB lies wholly
     * beyond focused, candA wins when its gap is below candB's far-edge distance. Example, down:
     * focused.bottom 100, candB spanning 120..160, candA.top 130 gives a gap of 30, which is below
     * 60, so true.
     */
    public static boolean isBetterFocusCandidate(int direction, Rect focused, Rect candA, Rect candB) {
        boolean beamA = isInFocusBeam(direction, focused, candA);
        if (isInFocusBeam(direction, focused, candB) || !beamA) {
            return false;
        }
        boolean inDirection;
        // inDirection is true when candB is not wholly past the focused edge in the move
        // direction; candA then wins at once.
        switch (direction) {
            case 17:
                inDirection = focused.left < candB.right;
                break;
            case 33:
                inDirection = focused.top < candB.bottom;
                break;
            case 66:
                inDirection = focused.right > candB.left;
                break;
            case 130:
                inDirection = focused.bottom > candB.top;
                break;
            default:
                app.util.FailureLog.reportIllegalArgument("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return false;
        }
        // Either horizontal direction returns true here, whatever inDirection is.
        if (inDirection || direction == 17 || direction == 66) {
            return true;
        }
        int distA = distanceInDirection(direction, focused, candA);
        int farEdge;
        int nearEdge;
        switch (direction) {
            case 17:
                farEdge = focused.left;
                nearEdge = candB.left;
                break;
            case 33:
                farEdge = focused.top;
                nearEdge = candB.top;
                break;
            case 66:
                farEdge = candB.right;
                nearEdge = focused.right;
                break;
            case 130:
                farEdge = candB.bottom;
                nearEdge = focused.bottom;
                break;
            default:
                app.util.FailureLog.reportIllegalArgument("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return false;
        }
        // Math.max(1, ...) keeps the bound at 1 or more, so a touching candA (gap 0) still wins
        // when the edge difference is 0 or negative.
        return distA < Math.max(1, farEdge - nearEdge);
    }

    /**
     * A horizontal move needs cand to overlap focused's vertical span, and a vertical move its
     * horizontal span. The comparisons are inclusive, so edges that only touch count as overlap.
     */
    public static boolean isInFocusBeam(int direction, Rect focused, Rect cand) {
        switch (direction) {
            case 17:
            case 66:
                return cand.bottom >= focused.top && cand.top <= focused.bottom;
            case 33:
            case 130:
                return cand.right >= focused.left && cand.left <= focused.right;
            default:
                app.util.FailureLog.reportIllegalArgument("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return false;
        }
    }

    /**
     * Returns 0 when granted, -1 when the runtime permission is denied or no package exists for
     * this uid, and -2 when the permission is held but its app op is not allowed. A permission
     * with no app op counts as granted once the runtime check passes.
     */
    public static int checkOpPermission(Context context, String permission) {
        int pid = android.os.Process.myPid();
        int uid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        if (context.checkPermission(permission, pid, uid) == -1) {
            return -1;
        }
        String op = AppOpsManager.permissionToOp(permission);
        if (op == null) {
            return 0;
        }
        // Without a package name from the context, uses the first package registered for the
        // process uid.
        if (packageName == null) {
            String[] packages = context.getPackageManager().getPackagesForUid(uid);
            if (packages == null || packages.length <= 0) {
                return -1;
            }
            packageName = packages[0];
        }
        int ret;
        if (android.os.Process.myUid() != uid || !Objects.equals(context.getPackageName(), packageName)) {
            ret = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(op, packageName);
        } else if (Build.VERSION.SDK_INT >= 29) {
            AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
            int uid2 = Binder.getCallingUid();
            ret = appOpsManager == null ? 1 : appOpsManager.checkOpNoThrow(op, uid2, packageName);
            if (ret == 0) {
                String attributionTag = AppOpsCompat.getOpPackageName(context);
                ret = appOpsManager != null ? appOpsManager.checkOpNoThrow(op, uid, attributionTag) : 1;
            }
        } else {
            ret = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(op, packageName);
        }
        // Any mode other than 0, AppOpsManager.MODE_ALLOWED, maps to -2.
        return ret != 0 ? -2 : 0;
    }

    /**
     * With a negative offset, returns up to -offset characters ending just before end, e.g.
     * ("abcdef", end 4, offset -2) gives "cd"; a positive offset takes the characters from end
     * on, e.g. ("abcdef", end 2, offset 2) gives "cd". An empty string, an end outside the string
     * or a zero offset all give "".
     */
    public static String substringSafe(int end, int offset, String str) {
        if (str.length() == 0 || end < 0 || end >= str.length() || offset == 0) {
            return "";
        }
        int begin = end + offset;
        if (begin < 0) {
            begin = 0;
        }
        // Clamping begin to length-1 means a positive offset stops before the last character:
        // ("abcdef", end 4, offset 5) gives "e".
        if (begin >= str.length()) {
            begin = str.length() - 1;
        }
        return str.substring(Math.min(begin, end), Math.max(begin, end));
    }

    /**
     * Copies until read returns -1, at most 8192 bytes per read. input is not closed and is left
     * at its end.
     */
    public static void copyStream(InputStream input, ByteArrayOutputStream out) throws IOException {
        byte[] bArr = new byte[8192];
        int read = input.read(bArr);
        while (read >= 0) {
            out.write(bArr, 0, read);
            read = input.read(bArr);
        }
    }

    /**
     * Counts the characters a puzzle cell may use, the digits plus '.' and '-'. Null or empty
     * gives 0, and "1.2-x" gives 4.
     */
    public static int countNumericChars(String str) {
        if (str == null || str.isEmpty()) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < str.length(); ++i) {
            final char ch = str.charAt(i);
            if ((ch >= '1' && ch <= '9')
                    || ch == '0'
                    || ch == '.'
                    || ch == '-') {
                count++;
            }
        }
        return count;
    }

    /**
     * Wraps value and forId in a VersionEntry, hands it to a new ImportListener with argument 1,
     * and builds a ComponentSpec for VersionEntry.class that carries that listener.
     */
    public static ComponentSpec createStringComponent(String value, String forId) {
        VersionEntry entry = new VersionEntry(value, forId);
        bi0 builder = ComponentSpec.builder(VersionEntry.class);
        builder.c = 1;
        builder.f = new ImportListener(entry, 1);
        return builder.b();
    }

    /**
     * Solves board, saves it as a new game and returns the new game row id. board must be the
     * 81-character form parsePuzzle accepts. Throws "UNSOLVABLE" when the solver fails, and
     * another Exception when the game insert returns a negative id.
     */
    public static int solveSudoku(String board) throws Exception {
        final int[][] initialBoard = parsePuzzle(board);

        final SudokuSolver sudokuSolver =
                new SudokuSolver(initialBoard, 500_000);

        if (!sudokuSolver.solve())
            throw new Exception("UNSOLVABLE");

        final int[][]
                solvedBoard = SudokuSolver.copyGrid(sudokuSolver.grid);

        // Only digits 1..9 count as givens, so neededToSolve is the number of empty cells; 30
        // givens leave 81 - 30 = 51.
        int filledCount = 0;
        int len = board.length();

        for (int i = 0; i < len; ++i) {
            final char ch = board.charAt(i);

            if (ch >= '1' && ch <= '9')
                ++filledCount;
        }

        final int neededToSolve = 81 - filledCount;

        DateTimeFormatUtil.currentTime();

        final List<CellState> fields =
                new ArrayList<>();

        {
            // Builds one CellState per cell in row-major order, each holding the solved digit.
            // Type 1 marks a given from the initial board, and type 0 a cell the player must fill.
            for (int row = 0; row < 9; ++row)
                for (int col = 0; col < 9; ++col) {

                    final int prefilled =
                            initialBoard[row][col];

                    final int value =
                            solvedBoard[row][col];

                    final boolean isPrefilled =
                            prefilled > 0;

                    final int type =
                            isPrefilled ? 1 : 0;

                    fields.add(new CellState(col, row, value, type));
                }
        }

        final GameDatabase db = TheAppl.database;

        final SQLiteDatabase sqd = db.getWritableDatabase();

        // The game row is inserted before the cells because every field row is stored with its
        // matrixId.
        final int matrixId =
                (int) db.insertGame(
                        sqd, 0, neededToSolve, DateTimeFormatUtil.format(DateTimeFormatUtil.currentTime()));

        if (matrixId < 0)
            throw new Exception("Failed to create game row");

        for (final CellState field : fields) {
            db.insertField(
                    sqd,
                    matrixId,
                    field.cellIndex,
                    field.boardIndex,
                    field.userValue,
                    field.kind);
        }

        // Once the cells are saved, these properties point the app at the new game: GAME_OPEN, the
        // new id as a string, and a null spaceTarget.
        db.setProp(sqd, "endCommand", "GAME_OPEN");
        db.setProp(sqd, "currentGameID", "" + matrixId);
        db.setProp(sqd, "spaceTarget", null);

        return matrixId;
    }

    public static void ensureParentDirs(File file) throws IOException {
        // Normalize unusual path names such as foo/./bar.
        File parent = file.getCanonicalFile().getParentFile();
        if (parent != null) {
            // mkdirs returns false when the directory already exists, so success is judged by
            // isDirectory afterwards. A file with no parent after canonicalization needs nothing.
            parent.mkdirs();
            if (!parent.isDirectory()) {
                throw new IOException("Unable to create parent directories of " + file);
            }
        }
    }

    /**
     * Builds a ComponentSpec for VersionEntry.class that declares a Context dependency and carries
     * a ResultRunnable built from 0, forId and tracer.
     */
    public static ComponentSpec createComponentWithProvider(String forId, Tracer tracer) {
        bi0 builder = ComponentSpec.builder(VersionEntry.class);
        builder.c = 1;
        builder.a(Dependency.forType(Context.class));
        builder.f = new ResultRunnable(0, forId, tracer);
        return builder.b();
    }

    /**
     * With a positive step and value below axis, returns the largest number at or below axis that
     * is congruent to value mod step; value 3, axis 10, step 4 gives 7. With a negative step and
     * value above axis, returns the smallest number at or above axis congruent to value mod -step;
     * value 10, axis 3, step -4 gives 6. Other cases return axis, and a zero step is reported and
     * gives 0.
     */
    public static final int alignToStep(final int value, final int axis, final int step) {
        if (step > 0) {
            if (value < axis) {
                int axisRem = axis % step;
                // Java's % keeps the sign of the dividend, so each remainder is shifted into
                // 0..step-1; for axis -5 and step 4, -5 % 4 is -1, which becomes 3.
                int axisMod = axisRem < 0 ? axisRem + step : axisRem;
                int valueRem = value % step;
                int diff = (axisMod - (valueRem < 0 ? valueRem + step : valueRem)) % step;
                return axis - (diff < 0 ? diff + step : diff);
            }
        } else {
            if (step >= 0) {
                app.util.FailureLog.reportIllegalArgument("Step is zero.");
                return 0;
            }
            if (value > axis) {
                int span = -step;
                int valueRem = value % span;
                int valueMod = valueRem < 0 ? valueRem + span : valueRem;
                int axisRem = axis % span;
                int diff = (valueMod - (axisRem < 0 ? axisRem + span : axisRem)) % span;
                return (diff < 0 ? diff + span : diff) + axis;
            }
        }
        return axis;
    }

    /**
     * True when cand reaches farther than src in the direction. For FOCUS_LEFT that needs
     * cand.left below src.left, and either cand.right below src.right or src starting at or past
     * cand's right edge.
     */
    public static boolean isFartherInDirection(int direction, Rect src, Rect cand) {
        switch (direction) {
            case 17:
                return (src.right > cand.right || src.left >= cand.right) && src.left > cand.left;
            case 33:
                return (src.bottom > cand.bottom || src.top >= cand.bottom) && src.top > cand.top;
            case 66:
                return (src.left < cand.left || src.right <= cand.left) && src.right < cand.right;
            case 130:
                return (src.top < cand.top || src.bottom <= cand.top) && src.bottom < cand.bottom;
            default:
                app.util.FailureLog.reportIllegalArgument("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return false;
        }
    }

    public static boolean isNullOrBlank(String value) {
        // trim removes every character up to U+0020, so " \t" counts as blank.
        return (value == null || value.trim().length() == 0);
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * Creates a playable game from a normalized 81-character puzzle and returns its id.
     */
    public static int toInt(String puzzle) throws Exception {
        return solveSudoku(puzzle);
    }

    public static boolean isNotUtf8Continuation(byte utf8SequenceByte) {
        // Java bytes are signed, so UTF-8 continuation bytes 0x80..0xBF are -128..-65. Any value
        // above -65 is not a continuation: 'A' (65) and 0xC3 (-61) give true, and 0x80 (-128)
        // gives false.
        return utf8SequenceByte > -65;
    }

    public static LazyValue createAdapter(Function0<?> initializer) {
        // A null initializer fails here with NullPointerException.
        Objects.requireNonNull(initializer);
        return new LazyValue(initializer);
    }

    /**
     * Collections.singletonList is immutable, so set, add and remove on the result throw
     * UnsupportedOperationException.
     */
    public static List singletonListOf(Object str) {
        final List list = Collections.singletonList(str);
        Objects.requireNonNull(list);
        return list;
    }

    /**
     * Gap from focused's leading edge to cand's facing edge, or 0 when they overlap. For
     * FOCUS_LEFT, focused.left 100 and cand.right 60 give 40.
     */
    public static int distanceInDirection(int direction, Rect focused, Rect cand) {
        switch (direction) {
            case 17:
                return Math.max(0, focused.left - cand.right);
            case 33:
                return Math.max(0, focused.top - cand.bottom);
            case 66:
                return Math.max(0, cand.left - focused.right);
            case 130:
                return Math.max(0, cand.top - focused.bottom);
            default:
                app.util.FailureLog.reportIllegalArgument("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return 0;
        }
    }

    /**
     * Offset between centers on the axis across the move: vertical centers for left and right
     * moves, horizontal centers for up and down. Halves use integer division, so top 0 with height
     * 5 has its center at 2.
     */
    public static int centerDistanceInDirection(int direction, Rect src, Rect dest) {
        switch (direction) {
            case 17:
            case 66:
                return Math.abs(
                        (src.top + src.height() / 2) - (dest.top + dest.height() / 2));
            case 33:
            case 130:
                return Math.abs(
                        (src.left + src.width() / 2) - (dest.left + dest.width() / 2));
            default:
                app.util.FailureLog.reportIllegalArgument("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return 0;
        }
    }

    /**
     * Keeps digits 1..9, turns '0', '.' and '-' into '0', and drops every other character, so
     * spaces and line breaks in pasted text are ignored. Null input, or a result that is not 81
     * long, is reported and gives null.
     */
    public static String normalizePuzzle(final String board) {
        if (board == null) {
            app.util.FailureLog.reportIllegalArgument("Empty puzzle");
            return null;
        }

        final StringBuilder normalized = new StringBuilder(81);

        for (int i = 0; i < board.length(); i++) {
            final char ch = board.charAt(i);

            if (ch >= '1' && ch <= '9') {
                normalized.append(ch);

            } else if (ch == '0' || ch == '.' || ch == '-') {
                normalized.append('0');
            }
        }

        if (normalized.length() != 81) {
            Tracer.failCount(normalized.length(),
                    "Expected 81 cells, found ");
            return null;
        }

        parsePuzzle(normalized.toString());

        return normalized.toString();
    }

    public static void walkParentsOfView(
            final EditorInfo attribute,
            final InputConnection inputConnection,
            final TextView textView) {

        // Runs only when an input connection exists and the editor has no hint text. The loop then
        // climbs until it reaches a parent that is not a View.
        if (inputConnection != null && attribute.hintText == null) {

            ViewParent viewParent =
                    textView.getParent();

            while (viewParent instanceof View) {
                viewParent = viewParent.getParent();
            }
        }
    }

    /**
     * Row-major layout: index i becomes row i/9 and column i%9, so index 40 is row 4, column 4.
     * The markers '0', '.' and '-' become 0. A wrong length is reported and gives null, and any
     * other character throws with its index.
     */
    public static int[][] parsePuzzle(String puzzle) {
        if (puzzle.length() != 81) {
            app.util.FailureLog.reportIllegalArgument("Expected an 81-character puzzle string");
            return null;
        }
        int[][] grid = new int[9][9];
        for (int i = 0; i < 81; i++) {
            char ch = puzzle.charAt(i);
            int value = 0;
            if (ch >= '1' && ch <= '9') value = ch - '0';
            else if (ch != '0' && ch != '.' && ch != '-') {
                throw new IllegalArgumentException(
                        "Invalid character at index " + i + ": " + ch
                );
            }
            grid[i / 9][i % 9] = value;
        }
        return grid;
    }

    /**
     * Returns a reversed view of list. A FixedList reverses itself, and a ReversedView is
     * unwrapped to its source because two reversals restore the order. Other RandomAccess lists
     * get a RandomAccessReversedView, and the rest a ReversedView.
     */
    public static List toRandomAccessList(List list) {
        if (list instanceof FixedList) {
            return ((FixedList) list).reversed();
        }
        if (list instanceof ReversedView) {
            return ((ReversedView) list).source;
        }
        if (list instanceof RandomAccess) {
            return new RandomAccessReversedView(list);
        }
        return new ReversedView(list);
    }

    public static String getStringResource(Context context, int resource) {
        // A null context gives "" instead of failing.
        if (context != null) {
            return context.getResources().getString(resource);
        }
        return "";
    }

    /**
     * Maps each supported Credential subclass to a w0_2 built from its token fields, a fixed
     * provider string for that type, and providerId. A GenericCredential returns its prebuilt
     * value when set. An unsupported type is reported and gives null.
     */
    public static w0_2 toFirebaseCredential(Credential authCredential, String providerId) {
        Guards.notNull(authCredential);
        if (authCredential instanceof GoogleCredential) {
            GoogleCredential google = (GoogleCredential) authCredential;
            return new w0_2(google.idToken, google.accessToken, "google.com", null, null, providerId, null, null);
        } else if (authCredential instanceof FacebookCredential) {
            FacebookCredential facebook = (FacebookCredential) authCredential;
            return new w0_2(null, facebook.accessToken, "facebook.com", null, null, providerId, null, null);
        } else if (authCredential instanceof TwitterCredential) {
            TwitterCredential twitter = (TwitterCredential) authCredential;
            return new w0_2(null, twitter.token, "twitter.com", twitter.secret, null, providerId, null, null);
        } else if (authCredential instanceof GithubCredential) {
            GithubCredential github = (GithubCredential) authCredential;
            return new w0_2(null, github.token, "github.com", null, null, providerId, null, null);
        } else if (authCredential instanceof PlayGamesCredential) {
            PlayGamesCredential playGames = (PlayGamesCredential) authCredential;
            return new w0_2(null, null, "playgames.google.com", null, playGames.authCode, providerId, null, null);
        } else if (authCredential instanceof GenericCredential) {
            GenericCredential generic = (GenericCredential) authCredential;
            w0_2 cached = generic.prebuilt;
            if (cached != null) {
                return cached;
            }
            return new w0_2(generic.idToken, generic.accessToken, generic.providerId, generic.secret, null, providerId,
                    generic.sessionToken, generic.sessionInfo);
        } else {
            app.util.FailureLog.reportIllegalArgument("Unsupported credential type.");
            return null;
        }
    }

    /**
     * ("cell", 3) gives "cell3", and a null str gives "null3".
     */
    public static String appendIndex(int num, String str) {
        return str + num;
    }
}
