/*
 * Builds and shuffles 9x9 Sudoku grids for a GameRecord, and adds small helpers for ranges, text,
 * reflection, parcels, byte escaping, typefaces, consent forms and sign-in tasks. To make a
 * puzzle, generatePuzzle fills a solved pattern, shuffleBoard permutes it in place, the full
 * values are copied into cells, and removeCellsAndSolve blanks random cells and checks that
 * SudokuSolver can still solve the grid. The grid array is shared by reference through these
 * calls, so each step sees the changes made by the step before it. The abstract members are
 * supplied by subclasses, and signInWithRecaptcha falls back on fetchSignInMethods when the
 * reCAPTCHA path is not taken.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import androidx.datastore.preferences.protobuf.f_2
import app.consent.ConsentStatusHelper
import app.dialogs.DialogWrapper
import app.model.GameRecord
import app.listeners.CellState
import app.platform.SdkVersion
import app.privacy.PrivacyOptionsListener
import app.random.RandomUtils
import app.position.CellPosition
import app.solver.SudokuSolver
import app.suppression.SuppressedMethods
import app.tasks.TaskContinuation
import app.trace.Tracer
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.consent_sdk.ConsentInformation
import com.google.android.gms.internal.consent_sdk.c7
import com.google.android.gms.internal.consent_sdk.d2_2
import com.google.android.gms.internal.consent_sdk.ConsentComponent
import com.google.android.gms.internal.consent_sdk.ConsentInfoUpdateRequest
import com.google.android.gms.internal.consent_sdk.g0_2
import com.google.android.gms.internal.consent_sdk.j_2
import com.google.android.gms.internal.consent_sdk.ConsentForm
import com.google.android.gms.internal.consent_sdk.o_2
import com.google.android.gms.internal.consent_sdk.ConsentFormManager
import com.google.android.gms.internal.firebase_auth_api.o0_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.auth.FirebaseAuth
import kotlin.jvm.internal.ClassReference
import n3.a0_2
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.Executor

/**
 * Subclasses must implement onStatusChanged and fetchSignInMethods. The companion helpers need no
 * instance.
 */
abstract class AppUtils {

    constructor()

    constructor(code: Int)

    companion object {
        // Accepts only a positive step and throws otherwise. For example, 1..9 with step 3 becomes
        // 1, 4, 7, because fromClosedRange stops at the last value reachable from first.
        fun withStep(progression: IntRange, step: Int): IntProgression {
            if (step > 0) {
                // Keeps the first and last values and gives the new step the sign of the old one:
                // step 2 on a progression whose step is negative or zero becomes -2.
                return IntProgression.fromClosedRange(progression.first, progression.last, if (progression.step <= 0) -step else step)
            }
            throw IllegalArgumentException("Step must be positive, was: ${step}.")
        }

        // toIndex equal to size passes because it is an exclusive bound. With size 5, toIndex 5 is
        // accepted and 6 throws.
        fun checkToIndex(toIndex: Int, size: Int) {
            if (toIndex > size) throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
        }

        // Returns null both for an empty list and for a list whose last element is null. Only the
        // empty case calls Tracer.onEmptyList.
        fun lastOrNull(list: ArrayList<*>): Any? {
            if(list.isEmpty() == false) {
                return list[list.size - 1]
            }
            else {
                Tracer.onEmptyList()
                return null
            }
        }

        // Goes through the Double's decimal text so that BigDecimal rounds the printed digits with
        // HALF_UP. For example, 3.14159f gives 3.14 and 2.5f stays 2.5.
        fun roundToTwoDecimals(value: Float): Float {
            val bd = BigDecimal(value.toDouble().toString())
            val rounded = bd.setScale(2, RoundingMode.HALF_UP)
            return rounded.toFloat()
        }

        // Blanks up to level random filled cells of g in place, then runs SudokuSolver with
        // maxLoop as its budget. If the solver succeeds, the solved grid is printed to standard
        // output. If it fails, the grid is logged and Exception("UNSOLVABLE") is thrown. g must be
        // at least 9x9.
        @JvmStatic
        fun removeCellsAndSolve(g: Array<IntArray>, level: Int, maxLoop: Int) {
            val positions = ArrayList<CellPosition>()
            for (r in 0 until 9) {
                for (col in 0 until 9) {
                    if (g[r][col] != 0) {
                        positions.add(CellPosition(null, r, col, null))
                    }
                }
            }
            for (c in 0 until level) {
                Log.d("", "Next: c = " + c)
                // Stops early once every filled cell is gone. For example, level 90 on a full grid
                // blanks all 81 cells.
                if (positions.size == 0) break
                val index = RandomUtils.randomInt(0, positions.size - 1)
                val r = positions[index].row
                val col = positions[index].column
                // Removing the chosen entry means no cell is picked twice, so each step blanks a
                // distinct cell.
                positions.removeAt(index)
                Log.d("", "Remove: $r, $col")
                g[r][col] = 0
            }

            val solver = SudokuSolver(g, maxLoop)
            if (solver.solve()) {
                Log.d("", "Solution:")
                // Prints with println and print rather than Log, with a separator before every
                // boxSize rows and columns.
                for (row in 0 until solver.size) {
                    if (row % solver.boxSize == 0) {
                        println(" -----------------------")
                    }
                    for (col in 0 until solver.size) {
                        if (col % solver.boxSize == 0) {
                            kotlin.io.print("| ")
                        }
                        kotlin.io.print(if (solver.grid[row][col] != 0) solver.grid[row][col] else "-")
                        kotlin.io.print(' ')
                    }
                    println("|")
                }
                println(" -----------------------")
            } else {
                Log.d("", "Unsolvable!!")
                // The board is logged from a copy before the exception leaves, so the log shows
                // the grid the solver ended with.
                printBoard(SudokuSolver.copyGrid(solver.grid))
                throw Exception("UNSOLVABLE")
            }
        }

        // Replaces every cell with value 0 and kind 0. The grid is fixed at 9x9, so game.width and
        // game.height must not exceed 9.
        @JvmStatic
        @JvmName("fillGame")
        fun initEmptyBoard(game: GameRecord) {
            game.cells.clear()
            val grid = Array(9) { IntArray(9) }
            for (col in 0 until 9) {
                for (row in 0 until 9) {
                    grid[col][row] = 0
                }
            }
            printBoard(grid)
            // Cells are added column by column, and each cell's value comes from grid[r][c].
            for (c in 0 until game.width) {
                for (r in 0 until game.height) {
                    game.addCell(
                        CellState(
                            c, r, grid[r][c], 0
                        )
                    )
                }
            }
        }

        // Rebuilds the cells from a shuffled solved grid, all with kind 1 and their solution
        // values. It then blanks level cells and marks the blanked ones kind 0. Those cells keep
        // their solution value, because only kind changes after removal.
        @JvmStatic
        @JvmName("game")
        fun generatePuzzle(game: GameRecord, level: Int) {
            val cells = game.cells
            val height = game.height
            val width = game.width
            cells.clear()
            val grid = Array(9) { IntArray(9) }
            for (col in 0 until 9) {
                for (row in 0 until 9) {
                    // Each row is the digits 1..9 rotated by 3*col + col/3. For example, first
                    // index 0 gives 1..9, index 1 starts at 4, and index 3 gives (9+1+0)%9+1 = 2
                    // at its first place. This forms a valid solved grid.
                    grid[col][row] = (col * 3 + col / 3 + row) % 9 + 1 // Fill with a Sudoku pattern
                }
            }
            printBoard(grid)
            // Runs 50 random rounds. Every operation keeps a valid solution valid.
            shuffleBoard(grid, 50)

            for (c in 0 until width) {
                for (r in 0 until height) {
                    // Cells are filled before removal, so every cell gets its full solution value.
                    game.addCell(
                        CellState(
                            c, r, grid[r][c], 1
                        )
                    )
                }
            }

            // remove cells
            try {
                // Any failure is printed and rethrown as a new Exception("UNSOLVABLE"), so the
                // cause survives only in the printed stack trace. The cells have already been
                // filled by this point.
                removeCellsAndSolve(grid, level, 40000)
            } catch (e: Exception) {
                e.printStackTrace()
                throw Exception("UNSOLVABLE")
            }

            printBoard(grid)
            for (c in 0 until width) {
                for (r in 0 until height) {
                    // Uses the same (column, row) order as addCell, while the grid is indexed
                    // [r][c].
                    val cell = game.cellAt(c, r)
                    if (grid[r][c] == 0) {
                        cell.kind = 0
                    }
                }
            }
        }

        // Swaps two distinct rows inside band level, where level is 0 to 2. For example, with
        // level 1, a=0 and b=2 swap rows 3 and 5. Staying within one band keeps every 3x3 box
        // valid.
        fun swapRowStack(grid: Array<IntArray>, level: Int) {
            var a = RandomUtils.randomInt(0, 2)
            var b = RandomUtils.randomInt(0, 2)
            while (a == b) {
                b = RandomUtils.randomInt(0, 2)
            }
            val f = 3 * level
            a += f
            b += f
            Log.d("", "swap row $a - $b")
            for (c in 0 until 9) {
                val temp = grid[a][c]
                grid[a][c] = grid[b][c]
                grid[b][c] = temp
            }
        }

        // Swaps two distinct columns inside stack level. This mirrors swapRowStack with the
        // indices reversed.
        fun swapColumnStack(grid: Array<IntArray>, level: Int) {
            var a = RandomUtils.randomInt(0, 2)
            var b = RandomUtils.randomInt(0, 2)
            while (a == b) {
                b = RandomUtils.randomInt(0, 2)
            }
            val f = 3 * level
            a += f
            b += f
            Log.d("", "swap col $a - $b")
            for (c in 0 until 9) {
                val temp = grid[c][a]
                grid[c][a] = grid[c][b]
                grid[c][b] = temp
            }
        }

        // Each round picks one operation. 0 transposes the grid. 1 and 2 swap two rows or columns
        // within a random band or stack. 3 and 4 swap whole bands or stacks. 5 and 6 make one row
        // or column swap in each of the three bands or stacks.
        @JvmStatic
        fun shuffleBoard(grid: Array<IntArray>, maxloop: Int) {
            for (i in 0 until maxloop) {
                val fun_ = RandomUtils.randomInt(0, 6)
                Log.d("", "***** i = $i fun = $fun_")
                when (fun_) {
                    0 -> {
                        Log.d("", "transpon")
                        for (c in 0 until 9) {
                            // Starting at c+1 swaps each off-diagonal pair once. Visiting both
                            // halves would swap every pair twice and undo the transpose.
                            for (d in c + 1 until 9) {
                                val temp = grid[d][c]
                                grid[d][c] = grid[c][d]
                                grid[c][d] = temp
                            }
                        }
                    }

                    1 -> {
                        swapRowStack(grid, RandomUtils.randomInt(0, 2))
                    }

                    2 -> {
                        swapColumnStack(grid, RandomUtils.randomInt(0, 2))
                    }

                    3 -> {
                        var a = RandomUtils.randomInt(0, 2)
                        var b = RandomUtils.randomInt(0, 2)
                        while (a == b) {
                            b = RandomUtils.randomInt(0, 2)
                        }
                        Log.d("", "swap row area $a - $b")
                        // For example, with a=0 and b=2, rows 0↔6, 1↔7 and 2↔8 are swapped, which
                        // moves a whole band of three rows.
                        for (c in 0..2) {
                            val a1 = 3 * a + c
                            val b1 = 3 * b + c
                            for (c1 in 0 until 9) {
                                val temp = grid[a1][c1]
                                grid[a1][c1] = grid[b1][c1]
                                grid[b1][c1] = temp
                            }
                        }
                    }

                    4 -> {
                        var a = RandomUtils.randomInt(0, 2)
                        var b = RandomUtils.randomInt(0, 2)
                        while (a == b) {
                            b = RandomUtils.randomInt(0, 2)
                        }
                        Log.d("", "swap col area $a - $b")
                        // Same band swap as case 3, applied to columns.
                        for (c in 0..2) {
                            val a1 = 3 * a + c
                            val b1 = 3 * b + c
                            for (c1 in 0 until 9) {
                                val temp = grid[c1][a1]
                                grid[c1][a1] = grid[c1][b1]
                                grid[c1][b1] = temp
                            }
                        }
                    }
                    5 -> {
                        for (l in 0..2) {
                            swapRowStack(grid, l)
                        }
                    }

                    6 -> {
                        for (l in 0..2) {
                            swapColumnStack(grid, l)
                        }
                    }
                }
            }
            printBoard(grid)
        }

        /**
         * Reads a raw resource as UTF-8 text, ending every line with a line break.
         */
        @JvmStatic
        fun readRawResource(context: Context, resId: Int): String? {
            // This call is outside the try, so a missing resource throws to the caller instead of
            // being printed.
            val inputStream = context.resources.openRawResource(resId)

            val builder = StringBuilder()
            try {
                val br = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
                var line: String? = null
                while ((br.readLine().also { line = it }) != null) {
                    builder.append(line)
                    builder.append("\n")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
            return builder.toString()
        }

        // Derives boxSize from the floor of the square root of the grid size, so 9 gives 3. Each
        // value is padded to two characters, so 5 prints " 5 " and 0 prints " - ". Output goes to
        // Log.d.
        fun printBoard(grid: Array<IntArray>) {
            val size = grid.size
            val boxSize = Math.sqrt(size.toDouble()).toInt()
            for (row in 0 until size) {
                if (row % boxSize == 0) {
                    Log.d("", " -----------------------")
                }
                var line = ""
                for (col in 0 until size) {
                    if (col % boxSize == 0) {
                        line += "| "
                    }
                    val v = grid[row][col]
                    if (v < 10) line += " "
                    line += ((if (v != 0) v else "-").toString() + " ")
                }
                Log.d("", "$line|")
            }
            Log.d("", " -----------------------")
        }

        // When status.a is zero or less, the result is set. Otherwise the exception is
        // ResolvableApiException if status.c is non-null, and ApiException if it is null.
        fun setTaskResultOrException(
            status: Status,
            result: Any?,
            source: TaskCompletionSource<in Any?>,
        ) {
            if (status.a <= 0) {
                source.setResult(result)
            } else {
                source.setException(if (status.c != null) ResolvableApiException(status) else ApiException(status))
            }
        }

        // Turns an exclusive end into a closed range. (2, 5) gives 2..4, and (5, 5) gives the
        // empty 5..4. Int.MIN_VALUE returns EMPTY because endExclusive - 1 would wrap to
        // Int.MAX_VALUE.
        fun createExclusiveRange(start: Int, endExclusive: Int): IntRange {
            return if (endExclusive <= Int.MIN_VALUE) IntRange.EMPTY else IntRange(start, endExclusive - 1)
        }

        @JvmStatic
        fun parseIntOrNull(s: String?): Int? {
            return if (s == null || s.isBlank()) null
            else s.toIntOrNull()
        }

        // Maps a primitive class to its boxed wrapper, so int gives java.lang.Integer.
        // Non-primitive classes and unmatched names return jClass unchanged.
        fun getJavaObjectType(kotlinClass: ClassReference): Class<*>? {
            val jClass = kotlinClass.jClass
            if (!jClass.isPrimitive) {
                return jClass
            } else {
                val name = jClass.name
                when (name) {
                    "boolean" -> {
                        return java.lang.Boolean::class.java
                    }
                    "byte" -> {
                        return java.lang.Byte::class.java
                    }
                    "char" -> {
                        return java.lang.Character::class.java
                    }
                    "short" -> {
                        return java.lang.Short::class.java
                    }
                    "int" -> {
                        return java.lang.Integer::class.java
                    }
                    "float" -> {
                        return java.lang.Float::class.java
                    }
                    "long" -> {
                        return java.lang.Long::class.java
                    }
                    "double" -> {
                        return java.lang.Double::class.java
                    }
                    "void" -> {
                        return java.lang.Void::class.java
                    }
                    else -> {
                        return jClass
                    }
                }
            }
        }

        fun addSuppressedThrowable(throwable: Throwable, exception: Throwable) {
            // Skipping the same instance matters because Throwable.addSuppressed rejects
            // self-suppression with IllegalArgumentException.
            if (throwable === exception) {
                return
            }
            val sdkInt = SdkVersion.sdkInt
            // Below SDK 19 the call goes through SuppressedMethods.ADD_SUPPRESSED and does nothing
            // when that is null. A null sdkInt takes the direct path.
            if(null != sdkInt && sdkInt < 19) {
                val addSuppressedMethod = SuppressedMethods.ADD_SUPPRESSED
                if(null != addSuppressedMethod)
                    addSuppressedMethod.invoke(throwable, exception)
            } else {
                throwable.addSuppressed(exception)
            }
        }

        // A nonzero leading int means an object follows. Zero returns null without reading
        // further, so the writer must write that marker first.
        fun <T> readNullableParcelable(parcel: Parcel, creator: Parcelable.Creator<T>): T? {
            return if (parcel.readInt() != 0) creator.createFromParcel(parcel) else null
        }

        // Produces C-style escaped text. Known control and quote characters get two-character
        // escapes, and printable ASCII 0x20..0x7e is copied as is. Everything else becomes a
        // backslash and three octal digits: 0x01 gives \001.
        fun escapeBytes(string: f_2): String {
            val buf = StringBuilder(string.size())
            for (i in 0 until string.size()) {
                val byteVal = string.a(i).toInt()
                when (byteVal) {
                    '\n'.code ->  buf.append("\\n")
                    '\r'.code -> buf.append("\\r")
                    '\t'.code -> buf.append("\\t")
                    0x0b -> buf.append("\\v")
                    '\b'.code -> buf.append("\\b")
                    0x0c -> buf.append("\\f")
                    0x07 -> buf.append("\\a")
                    '\\'.code -> buf.append("\\\\")
                    '\''.code -> buf.append("\\\'")
                    '\"'.code ->  buf.append("\\\"")
                    else -> {
                        // Backslash and quotes are also in this range, but they were matched by
                        // earlier branches.
                        if (byteVal >= 0x20 && byteVal <= 0x7e) {
                            buf.append(byteVal.toChar())
                        } else {
                            buf.append('\\')
                            // 0x30 is '0', so these three characters are the top 2 bits, the
                            // middle 3 bits and the low 3 bits. A signed -1 gives 3, 7, 7, which
                            // is \377.
                            buf.append((0x30 + ((byteVal ushr 6) and 3)).toChar())
                            buf.append((0x30 + ((byteVal ushr 3) and 7)).toChar())
                            buf.append((0x30 + (byteVal and 7)).toChar())
                        }
                    }
                }
            }
            return buf.toString()
        }

        // Returns null unless the device runs API 31 or higher, a typeface is given, and the
        // weight adjustment is defined and nonzero. A null result tells the caller to keep the
        // original typeface.
        fun createAdjustedTypeface(
            fontConfiguration: Configuration,
            typeface: Typeface?
        ): Typeface? {

            if (Build.VERSION.SDK_INT >= 31) {
                if (fontConfiguration.fontWeightAdjustment != Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED
                    && fontConfiguration.fontWeightAdjustment != 0 && typeface != null
                ) {
                    // The adjusted weight passed to a0_2.e is the sum of the adjustment and the
                    // current weight, with 1 and 1000 as the other arguments. For example, weight
                    // 400 plus adjustment 300 passes 700.
                    val newFontWeight =
                        a0_2.e(fontConfiguration.fontWeightAdjustment + typeface.weight, 1, 1000)
                    // Passing typeface.isItalic keeps the slant while only the weight changes.
                    return Typeface.create(typeface, newFontWeight, typeface.isItalic)
                }
            }
            return null
        }

        // Reports 0 when there is no consent information. When a form is pending or the status
        // reads 2, it reports 2 if the status is 2, reports 3 if there is no privacy options form,
        // or shows the form. Otherwise it reports 1 and may start one consent info update. A
        // warning is logged when that update is not started.
        @JvmStatic
        fun showPrivacyOptionsForm(
            activity: Activity,
            onConsentFormDismissedListener: PrivacyOptionsListener,
        ) {
            // Every path below notifies the listener once, either by posting o_2 with 0, 1, 2 or 3
            // or by passing it to form.show.
            val formManager = (ConsentComponent.get(activity).formManager as c7).zzb() as ConsentFormManager
            g0_2.a()
            val consentInformation = (ConsentComponent.get(activity).consentInformation as c7).zzb() as ConsentInformation?
            if (consentInformation == null) {
                g0_2.a.post(o_2(onConsentFormDismissedListener, 0))
                return
            }
            val pendingForm = consentInformation.formManager.pendingForm.get()
            // Without updated consent info the stored requirement status is not read and counts as 1
            if (pendingForm != null || (if (!consentInformation.isConsentInfoUpdateCalled()) 1 else ConsentStatusHelper.parseRequirementStatus(
                    consentInformation.store.preferences.getString("privacy_options_requirement_status", "UNKNOWN"))) == 2
            ) {
                // Status 2 wins inside this branch, so the form is shown only when a pending form
                // exists and the status is not 2.
                if ((if (consentInformation.isConsentInfoUpdateCalled()) ConsentStatusHelper.parseRequirementStatus(
                        consentInformation.store.preferences.getString("privacy_options_requirement_status", "UNKNOWN")) else 1) == 2
                ) {
                    g0_2.a.post(o_2(onConsentFormDismissedListener, 2))
                    return
                }
                val form = formManager.privacyOptionsForm.get() as ConsentForm?
                if (form == null) {
                    g0_2.a.post(o_2(onConsentFormDismissedListener, 3))
                    return
                }
                form.show(activity, onConsentFormDismissedListener)
                // After show, j_2(formManager, 1) runs on formManager.executor rather than on the
                // calling thread.
                formManager.executor.execute(j_2(formManager, 1))
                return
            }
            // The listener is notified with 1 before any update request is made.
            g0_2.a.post(o_2(onConsentFormDismissedListener, 1))
            if (consentInformation.isConsentInfoUpdateCalled()) {
                // The retry flag is read and set under consentInformation.retryLock, the same lock
                // used for the warning below.
                val retryRunning = synchronized(consentInformation.retryLock) { consentInformation.retryInProgress }
                if (!retryRunning) {
                    // Request a consent info update when no retry is in progress yet
                    synchronized(consentInformation.retryLock) { consentInformation.retryInProgress = true }
                    val loader = consentInformation.component
                    val consentInfo = consentInformation.requestParameters
                    val successListener = d2_2(consentInformation)
                    val failureListener = d2_2(consentInformation)
                    // The request is queued on loader.mainExecutor. Returning here skips the
                    // warning below.
                    val request = ConsentInfoUpdateRequest(loader, activity, consentInfo, successListener, failureListener, 0)
                    (loader.mainExecutor as Executor).execute(request)
                    return
                }
            }
            // Reached when the update was never called or a retry is already running. Both values
            // are read again only for the warning text.
            val updateCalled = consentInformation.isConsentInfoUpdateCalled()
            val retryInProgress = synchronized(consentInformation.retryLock) { consentInformation.retryInProgress }
            Log.w(
                "UserMessagingPlatform",
                "Retry request is not executed. consentInfoUpdateHasBeenCalled=${updateCalled}, retryRequestIsInProgress=${retryInProgress}")
        }
    }

    /**
     * Does nothing by default, so overriding it is optional.
     */
    open fun onConsentResult(success: Boolean) { }

    abstract fun onStatusChanged(success: Boolean)

    /**
     * signInWithRecaptcha calls this with a null email on its fallback path and chains its result.
     */
    abstract fun fetchSignInMethods(email: String?): Task<Any?>

    /**
     * Reads firebaseAuth.j under a lock on firebaseAuth, and its config under that object's own
     * lock. If config is non-null and config.a() returns true, a token is requested and chained
     * through the DialogWrapper and then TaskContinuation(..., 22). Otherwise
     * fetchSignInMethods(null) is chained into TaskContinuation(21, false), which carries the
     * action, auth, email and wrapper.
     */
    open fun signInWithRecaptcha(
        firebaseAuth: FirebaseAuth,
        email: String?,
        recaptchaAction: RecaptchaAction
    ): Task<*> {
        val continuation = DialogWrapper(13, false)
        continuation.owner = this
        val recaptchaHelper = synchronized(firebaseAuth) { firebaseAuth.j }
        if (recaptchaHelper != null) {
            val enabled = synchronized(recaptchaHelper.lock) {
                val config = recaptchaHelper.config as o0_2?
                config != null && config.a()
            }
            if (enabled) {
                val task = recaptchaHelper.requestToken(email, false, recaptchaAction)
                val next = TaskContinuation(email, recaptchaHelper, recaptchaAction, continuation, 22)
                return task.continueWithTask(continuation).continueWithTask(next)
            }
        }
        val task = fetchSignInMethods(null)
        val next = TaskContinuation(21, false)
        next.recaptchaAction = recaptchaAction
        next.auth = firebaseAuth
        next.email = email
        next.wrapper = continuation
        return task.continueWithTask(next)
    }
}
