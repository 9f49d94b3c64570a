/*
 * Holds the game records and totals that StatisticsFragment fills in loadHistory and shows in
 * refreshStats; bestTimeSec starts at Integer.MAX_VALUE, meaning no time yet.
 */
package app.statistics;

import androidx.lifecycle.ViewModel;

import app.model.GameRecord;

import java.util.ArrayList;

public class StatisticsViewModel extends ViewModel {
    public int sumTimeFinished;
    public int finishedCount = 0;
    public int finishedNoErrorCount = 0;
    public int finishedWithErrorCount = 0;
    public int bestTimeSec = Integer.MAX_VALUE;
    public final ArrayList<GameRecord> games = new ArrayList<GameRecord>();
    public int totalTimeSec = 0;
}
