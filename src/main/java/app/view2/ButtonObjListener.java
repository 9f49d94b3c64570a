package app.view2;

/**
 * Owner of the history rows, which their buttons report to.
 */
public interface ButtonObjListener {
}
