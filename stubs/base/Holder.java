// Stand-in for Google Analytics for Firebase (measurement) app holder base (renamed).
package base;

public class Holder {
    public Object app;
}
