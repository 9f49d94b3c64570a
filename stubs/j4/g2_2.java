// Stand-in for Google Mobile Ads background initialisation task (R8 name g2_2).
package j4;

public class g2_2 implements Runnable {
    public final h2_2 ads;

    public g2_2(h2_2 ads, int kind) {
        this.ads = ads;
    }

    @Override
    public void run() {
        ads.c();
    }
}
