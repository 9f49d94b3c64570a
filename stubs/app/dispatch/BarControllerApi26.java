// Stand-in for androidx.activity EdgeToEdgeApi26 (renamed).
package app.dispatch;

public final class BarControllerApi26 extends BarController {
}
