/*
 * Maps a mode number to a string resource id with a switch, e.g. mode 2 gives the medium title.
 */
package app.common;

import com.dravera.sudoku.R;

/**
 * Title of a history mode: 1 easy, 2 medium, 3 hard, 4 my puzzles; -1 for any other mode.
 */
public final class ModeTitles {
    private ModeTitles() {}

    public static int getTitleRes(int mode) {
        switch (mode) {
            case 1:
                return R.string.space_target_easy;
            case 2:
                return R.string.space_target_medium;
            case 3:
                return R.string.space_target_hard;
            case 4:
                return R.string.menu_create_my;
            default:
                // -1 is not a resource id, so callers must test for it before looking up a string.
                return -1;
        }
    }
}
