// Stand-in for androidx.activity EdgeToEdgeApi28 (renamed).
package app.dispatch;

public final class BarControllerApi28 extends BarController {
}
