/*
 * Pushes a finished text edit into the fragment that owns the field, choosing the owner's type by
 * kind. For kind 0 the owner is a GameFragment: once initialized, applySpaceTarget runs, and text
 * that parses to 1..80 also moves the target seek bar. Any other kind treats the owner as a
 * MainFragment and calls applySpaceTargetInput only while its level picker is shown. The before-
 * and during-change callbacks do nothing.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.fragment.app.Fragment;

import app.main.MainFragment;

public final class FieldTextWatcher implements TextWatcher {
    public final int kind;
    public final Fragment owner;

    public FieldTextWatcher(int kind, Fragment owner) {
        this.kind = kind;
        this.owner = owner;
    }

    private final void removeEdit(int mode, int start, int count, CharSequence src) {}

    private final void replaceEdit(int mode, int start, int count, CharSequence src) {}

    private final void insertEdit(int mode, int start, int count, CharSequence src) {}

    private final void applyEdit(int mode, int start, int count, CharSequence src) {}

    @Override
    public final void afterTextChanged(Editable e) {
        switch (kind) {
            case 0: {
                final GameFragment f = (GameFragment) owner;
                if (f.initialized) {
                    f.applySpaceTarget();
                    try {
                        // applySpaceTarget has already run even if this parse fails. The catch
                        // swallows blank or non-numeric text, and a number such as 85 parses but
                        // leaves the bar unchanged.
                        int val = Integer.parseInt(f.spaceTargetEdit.getText().toString());
                        if (val >= 1 && val <= 80) {
                            f.targetSeekBar.setProgress(val);
                        }
                    } catch (Exception ignore) {
                    }
                }
                return;
            }
            default: {
                final MainFragment mf = (MainFragment) owner;
                if (mf.levelPickerShown) {
                    mf.applySpaceTargetInput();
                }
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (kind) { default: }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (kind) { default: }
    }
}
