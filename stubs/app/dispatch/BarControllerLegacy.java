// Stand-in for androidx.activity EdgeToEdgeBase (renamed).
package app.dispatch;

public final class BarControllerLegacy extends BarController {
}
