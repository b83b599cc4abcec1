package app.animation;

import android.os.Build;

public class RevealStyle {
    public static final int revealMode;

    static {
        revealMode = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ? 2 : 1;
    }
}
