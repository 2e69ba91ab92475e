/*
 * Two Robolectric tests of the entry path. The first resolves the launcher activity from the
 * manifest instead of naming it, signs in through its widgets, and expects MainActivity to start.
 * The second builds the home, checks two banner pages found by their pager tags, swipes between
 * them with synthetic touch events, and clicks every button in turn.
 */
package com.cytezo.yoonetApp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.boozegalaxy.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the launcher icon opens sign-in, which leads to the home and its screens. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** Starts the manifest's launcher activity as Android does and prints what it shows. */
    @Test
    public void launcherOpensSignInWhichLeadsHome() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent names whichever activity the merged manifest marks as main and
        // launcher; if none does, it is null and the next line fails.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity signIn = Robolectric.buildActivity(launcher, launch).setup().get();
        EditText email = signIn.findViewById(R.id.email);
        EditText password = signIn.findViewById(R.id.password);
        TextView button = signIn.findViewById(R.id.signin_btn);
        // Printed only for reading in the run's output; nothing below asserts on the hints or the
        // label.
        System.out.println("Opened " + launcher.getName() + ": " + email.getHint() + ", " + password.getHint() + ", [" + button.getText() + "]");

        email.setText("owner@salon.example");
        password.setText("secret");
        button.performClick();
        // The sign-in completion callback runs on the main looper, so the looper is idled before
        // the started activity is inspected.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(SignInActivity.class, launcher);
        assertEquals(MainActivity.class.getName(), shadowOf(signIn).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeShowsBannerPagesAndOpensEachScreen() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.boozegalaxy.com.squareup.picasso");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = home.findViewById(R.id.viewpager);
        assertPage(home, 0, R.color.bg_screen2, R.string.string1, "swipe to:02");

        swipeLeft(pager);
        assertEquals(1, pager.getCurrentItem());
        assertPage(home, 1, R.color.bg_screen3, R.string.string2, "swipe to:12");

        int[] buttons = {R.id.beautysalon_btn, R.id.cafteria_btn, R.id.clinic_btn, R.id.businessinfo_btn};
        Class<?>[] screens = {Beautysalonlist.class, Cafteria_MainActivity.class, Clinic_MainActivity.class, BusinessInfoActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is matched
            // against its own intent only.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static void assertPage(MainActivity home, int position, int color, int text, String numbering) {
        // The tag is the one FragmentPagerAdapter gives a page, built from the pager's id and the
        // position.
        View page = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position).getView();
        // Assumes the page root's background is a plain ColorDrawable; any other drawable type
        // makes this cast fail.
        assertEquals(ContextCompat.getColor(home, color), ((ColorDrawable) page.getBackground()).getColor());
        assertEquals(home.getString(text), ((TextView) page.findViewById(R.id.tv_counter)).getText().toString());
        assertEquals(numbering, ((TextView) page.findViewById(R.id.txtnumbering)).getText().toString());
    }

    /** A finger dragged from the right edge to the left one, as a user swipes. */
    private static void swipeLeft(ViewPager pager) {
        // With a width of 1080, the finger goes down at x 1070, moves 106 px every 10 ms to reach
        // 10 after ten moves, and lifts at 10 at 110 ms.
        int width = pager.getWidth();
        int y = pager.getHeight() / 2;
        long start = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, width - 10, y, 0));
        for (int step = 1; step <= 10; step++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 10, MotionEvent.ACTION_MOVE, width - 10 - step * (width - 20) / 10f, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(start, start + 110, MotionEvent.ACTION_UP, 10, y, 0));
        // Advances the looper's clock two seconds so the page-settling scroll finishes before the
        // current item is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }
}
