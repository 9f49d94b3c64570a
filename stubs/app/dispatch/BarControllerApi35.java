// Stand-in for androidx.activity EdgeToEdgeApi35 (renamed).
package app.dispatch;

public final class BarControllerApi35 extends BarController {
}
