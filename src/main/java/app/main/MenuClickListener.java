/*
 * Routes taps on main-menu controls to the MainFragment or its host activity, using an action code
 * fixed at construction. Most codes call openScreen, navigateTo, finish or showSubscriptionPlans
 * on menu.mainActivity and do nothing when it is null. Codes 6 and 8 show or hide the level picker
 * directly on the fragment. Codes 9 and 10 start a new game with the fixed numbers 39 and 48,
 * every other unlisted code starts one with 58, and code 5 reopens the current game by its id and
 * variant.
 */
package app.main;

import android.view.View;

public final class MenuClickListener implements View.OnClickListener
{
    public final int action;
    public final MainFragment menu;

    public MenuClickListener(MainFragment menu, int action)
    {
        this.action = action;
        this.menu = menu;
    }

    @Override
    public final void onClick(View v) {
        switch (action)
        {
            case 0:
                if (menu.mainActivity != null)
                {
                    // Code 0 passes the fragment's spaceTarget where codes 9 to 11 pass fixed
                    // numbers.
                    menu.mainActivity.openScreen(1, "GAME_NEW", menu.spaceTarget, 0, true);
                }
                break;
            case 1:
                if (menu.mainActivity != null)
                {
                    menu.mainActivity.navigateTo(4);
                }
                break;
            case 2:
                if (menu.mainActivity != null)
                {
                    menu.mainActivity.finish();
                }
                break;
            case 3:
                if (menu.mainActivity != null)
                {
                    menu.mainActivity.navigateTo(3);
                }
                break;
            case 4:
                if (menu.mainActivity != null)
                {
                    menu.mainActivity.showSubscriptionPlans();
                }
                break;
            case 5:
                if (menu.mainActivity != null && menu.currentGame != null)
                {
                    // A current game without an id isn't opened, and the tap does nothing.
                    Integer spaceTarget = menu.currentGame.id;
                    if (spaceTarget != null)
                    {
                        menu.mainActivity.openScreen(1, "GAME_OPEN", spaceTarget, menu.currentGame.variant, true);
                    }
                }
                break;
            case 6:
                menu.setLevelPickerVisible(true);
                break;
            case 7:
                if (menu.mainActivity != null)
                {
                    // Code 7 differs from code 9 only in the first argument (2 instead of 1) and
                    // the fourth (1 instead of 0).
                    menu.mainActivity.openScreen(2, "GAME_NEW", 39, 1, true);
                }
                break;
            case 8:
                menu.setLevelPickerVisible(false);
                break;
            case 9:
                if (menu.mainActivity != null)
                {
                    menu.mainActivity.openScreen(1, "GAME_NEW", 39, 0, true);
                }
                break;
            case 10:
                if (menu.mainActivity != null)
                {
                    menu.mainActivity.openScreen(1, "GAME_NEW", 48, 0, true);
                }
                break;
            // Every unlisted code, including negative ones, ends here, so an unknown action number
            // starts a game instead of being ignored.
            default:
                if (menu.mainActivity != null)
                {
                    menu.mainActivity.openScreen(1, "GAME_NEW", 58, 0, true);
                }
                break;
        }
    }
}
