/*
 * Mutable holder with no logic; until set, code and message are null and count is 0.
 */
package app.solver;

/**
 * What a solve of the editor's puzzle found: the solve code (null when the solver failed), a
 * message and the number of solutions.
 */
public final class SolveResult {
    public Integer code;
    public String message;
    public int count;
}
