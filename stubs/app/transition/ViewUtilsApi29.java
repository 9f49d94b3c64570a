// Stand-in for androidx.transition ViewUtilsApi29 (renamed).
package app.transition;

public class ViewUtilsApi29 extends ViewUtilsBase {
}
