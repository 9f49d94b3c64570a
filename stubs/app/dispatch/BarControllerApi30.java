// Stand-in for androidx.activity EdgeToEdgeApi30 (renamed).
package app.dispatch;

public final class BarControllerApi30 extends BarController {
}
