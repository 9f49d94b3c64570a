/*
 * Builds the theme entry of the menu list from the button_theme_item layout, with only its main
 * button responding to taps.
 */
package app.main;

import android.content.Context;
import android.view.LayoutInflater;

import app.view2.BaseItemView;

import com.dravera.sudoku.R;

public final class ThemeButtonView extends BaseItemView
{
    public final MainFragment menu;

    public ThemeButtonView(MainFragment menu, Context context)
    {
        super(context);
        this.menu = menu;

        // Инфлейтим layout
        ((LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.button_theme_item, this);

        // основная кнопка (клик)
        primaryButton = findViewById(R.id.ibtnButton);
        if (primaryButton != null) {
            // Taps are handled by TapListener with code 8, which is bound to this view rather than
            // to the fragment.
            primaryButton.setOnClickListener(new app.main.TapListener(this, 8));
        }

        // кнопка выбора скрыта
        secondaryButton = findViewById(R.id.ibSelect);
        // Unlike the primary button, this one is used without a null check, so the layout must
        // contain ibSelect.
        secondaryButton.setVisibility(GONE);

        // всегда не выбран
        selected = false;

        // без текстового названия
        name = "";

        // Only the primary button's listener carries behaviour, and every other item field is set
        // to a fixed value.
        buttonBackgroundResource = null;
    }
}
