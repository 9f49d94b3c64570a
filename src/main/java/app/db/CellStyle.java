/*
 * Holds one settings record as public mutable fields, mostly boxed values that can be null, plus
 * shared color constants, and derives the premium and ad flags from the showPremiumButton field.
 */
package app.db;

import android.graphics.Color;

import app.util.ColorUtils;

public final class CellStyle extends AppSettings {
    public static final int colorPrimary = ColorUtils.primary;
    public static final int colorSecondary = ColorUtils.secondary;
    public static final int colorHighlight = 0xFFFAD5CD;
    public static final int colorMuted = Color.GRAY;

    /**
     * Reads the enabled field directly, with null counted as false; isEnabled below ignores that
     * field and looks at showPremiumButton instead.
     */
    public final boolean getEnabled() {
        Boolean bool = this.enabled;
        return bool == null ? false : bool.booleanValue();
    }

    /**
     * The subscription is active once the premium button is switched off.
     */
    public boolean isPremium() {
        // Only an explicit FALSE counts; null and TRUE both give false, so a record that never set
        // showPremiumButton is not premium.
        return Boolean.FALSE.equals(showPremiumButton);
    }

    /**
     * Ads are shown unless the subscription is active.
     */
    public boolean isEnabled() {
        return !isPremium();
    }

    /**
     * Gives the same result as isEnabled: both return true when showPremiumButton is null or TRUE,
     * and both return false when it is FALSE.
     */
    public boolean isPremiumButtonVisible() {
        return !isPremium();
    }

    /**
     * Returns true for every record, whatever its fields hold.
     */
    public boolean isDistributionAgreePackage() {
        return true;
    }

    /**
     * Boxed fields such as borderWidth or rounded start as null, which callers must treat as
     * unset; primitive ones like padding start at 0 or false.
     */
    public String alignment;
    public Integer borderWidth;
    public Integer minWidth;
    public Integer cornerRadius;
    public String hintText;
    public String errorText;
    public boolean animated;
    public boolean visible;
    public int padding;
    public Boolean rounded;
    public Boolean shadowed;
    public String action;
    public String tag;
    public Boolean underlined;
    public Boolean enabled;
    public String titleText;
    public Boolean italic;
    public String color;
    public int paddingTop;
    public int paddingBottom;
    public int paddingLeft;
    public int paddingRight;
    public int gravity;
    public int textSize;

    public boolean debug;
    public boolean sound;
    public String theme;
    public boolean interstitialGraceUsed;
    public int countUserClickCell;
    public int gameEntrySource;
    public int spaceTarget;
    public Integer spaceCreateTarget;
    public String dateTimeEndStart;
    public String withoutAdToken;
    public Boolean showPremiumButton;
    public Boolean numTrueShow;
    public Boolean numSelectShow;
    public Boolean numSelectAnyShow;
    public int colorLineOut;
    public int colorLineIn;
    public int colorNum;
    public int colorNumTrue;
    public int colorNumFalse;
    public int colorNumSelectAny;
    public int colorBackgroundSelect;
    public Boolean demoCreateShown;
    public Boolean demoGameShown;
    public String lang;
    public String label;
}
