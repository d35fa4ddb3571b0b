/*
 * Page-change listener that sets the status bar colour and icon style for each main pager page.
 * Scrolling and state callbacks do nothing; only a completed page selection acts.
 */
package app.main;

import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.ralvovo.fakemessage.main.MainActivity;

public final class MainPageChangeListener implements ViewPager.OnPageChangeListener {

    public final MainActivity activity;

    public MainPageChangeListener(MainActivity activity) {
        this.activity = activity;

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        String statusBarColor;
        // setStatusBarColor takes effect only when the window draws the system bar background and
        // the status bar is not translucent, so both flags are set first.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        Window window = activity.getWindow();


        // Positions follow MainPagerAdapter's page order. Pages with a pale bar (1 to 4) use
        // LIGHT_STATUS_BAR so the icons are dark; pages 0 and 5 use VISIBLE for light icons.
        // setSystemUiVisibility replaces the whole flag set, so returning to page 0 also clears
        // the light flag.
        switch (position) {
            case 0:
                statusBarColor = "#054d44";
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                break;
            case 1:
                statusBarColor = "#ffffff";
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                break;
            case 2:
                statusBarColor = "#ffffff";
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                break;
            case 3:
                statusBarColor = "#ebebeb";
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                break;
            case 4:
                statusBarColor = "#f0f0f0";
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                break;
            case 5:
                statusBarColor = "#131d27";
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                break;

            // Any position outside 0 to 5 gets page 0's colour and icon style.
            default:
                statusBarColor = "#054d44";
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                break;
        }


        // parseColor accepts these #RRGGBB strings; an unparsable string would throw
        // IllegalArgumentException.
        window.setStatusBarColor(Color.parseColor(statusBarColor));
    }

}
