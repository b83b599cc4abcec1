/*
 * Chooses the reveal strategy once, at class load: animator-based on API 21 and above, clip path
 * below.
 */
package app.animation;

import android.os.Build;

import com.google.android.material.circularreveal.CircularRevealHelper;

public class RevealStyle {
    public static final int revealMode;

    static {
        revealMode = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ? CircularRevealHelper.REVEAL_ANIMATOR : CircularRevealHelper.CLIP_PATH;
    }
}
