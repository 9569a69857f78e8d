package app.lbj.pintu;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
