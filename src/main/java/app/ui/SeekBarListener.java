/*
 * Seek-bar listener shared by three kinds of owner, chosen by kind: 0 a GameFragment, 1 a
 * MainFragment, and any other a SeekBarPreference. For the fragments, each progress change is
 * written as text into the space-target field and applied, but only once the fragment is
 * initialized or its picker is shown; touch start and stop are ignored. For the preference, n0 is
 * true during a drag. Non-user changes, or drags while s0 is false, only update the label p0 to k0
 * + progress. Otherwise, and again on release, that sum goes to x when it differs from j0.
 */
package app.ui;

import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.SeekBarPreference;

import app.main.MainFragment;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final Object target;

    public SeekBarListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void wireRowSeek(SeekBar seekBar) {}

    private final void wireColSeek(SeekBar seekBar) {}

    private final void wireTargetSeekBar(SeekBar seekBar) {}

    private final void wireDAdjustPick(SeekBar seekBar) {}

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (kind) {
            case 0: {
                final GameFragment f = (GameFragment) target;
                if (f.initialized) {
                    f.spaceTargetEdit.setText(String.format("%d", progress));
                    f.applySpaceTarget();
                }
                return;
            }
            case 1: {
                final MainFragment mf = (MainFragment) target;
                if (mf.levelPickerShown) {
                    mf.spaceTargetInput.setText(String.format("%d", progress));
                    mf.applySpaceTargetInput();
                }
                return;
            }
            default: {
                SeekBarPreference pref = (SeekBarPreference) target;

                if (!fromUser || (!pref.s0 && pref.n0)) {
                    // With k0 = 5 and progress 3 the label shows "8".
                    int val = pref.k0 + progress;
                    TextView tv = pref.p0;
                    if (tv != null) {
                        tv.setText(String.valueOf(val));
                    }
                    return;
                }

                int real = pref.k0 + seekBar.getProgress();
                if (real != pref.j0) {
                    pref.x(real, false);
                }
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (kind) {
            case 0:
            case 1:
                return;
            default: {
                SeekBarPreference pref = (SeekBarPreference) target;
                pref.n0 = true;
            }
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (kind) {
            case 0:
            case 1:
                return;
            default: {
                SeekBarPreference pref = (SeekBarPreference) target;
                pref.n0 = false;
                // Release commits the value even after label-only updates: k0 = 10 and progress 4
                // give 14, which is passed to x unless j0 is already 14.
                if (seekBar.getProgress() + pref.k0 != pref.j0) {
                    int real = pref.k0 + seekBar.getProgress();
                    if (real != pref.j0) {
                        pref.x(real, false);
                    }
                }
            }
        }
    }
}
