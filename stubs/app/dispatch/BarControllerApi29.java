// Stand-in for androidx.activity EdgeToEdgeApi29 (renamed).
package app.dispatch;

public final class BarControllerApi29 extends BarController {
}
