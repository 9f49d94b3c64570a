// Stand-in for Google Mobile Ads background initialisation task.
package j4;

public class BackgroundInitTask implements Runnable {
    public final MobileAdsSettingManager ads;

    public BackgroundInitTask(MobileAdsSettingManager ads, int kind) {
        this.ads = ads;
    }

    @Override
    public void run() {
        ads.initialize();
    }
}
