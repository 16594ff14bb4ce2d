/*
 * Drives the app end to end under Robolectric with native graphics, so the screen can be rendered
 * to a PNG. It starts StubServer, builds SplashActivity from a launcher intent, and lets the main
 * looper run two simulated seconds so the splash can start its next activity. It then builds
 * MainActivity from that intent, switches to the second pager page and taps tv_all until the list
 * has rows. Last, it prints the visible texts and saves a bitmap of the decor view.
 */
package com.rallevio.yangsan.bus;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rallevio.yangsan.bus.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command (not a test): starts the stand-ins, launches SplashActivity as the
 * launcher would, waits for MainActivity, opens the bus tab and taps "All", then prints the
 * screen's texts and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        StubServer.start();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(BuildConfig.APPLICATION_ID, SplashActivity.class.getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // idleFor advances Robolectric's clock, so delayed posts due within two seconds run now;
        // if the splash has started nothing by then, getNextStartedActivity finds nothing to
        // follow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();

        ViewPager pager = main.findViewById(R.id.view_pager);
        pager.setCurrentItem(1, false);
        // setCurrentItem(1, false) switches without animation; the tab's view is then read from
        // the adapter's fragment at index 1.
        View busTab = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        RecyclerView list = busTab.findViewById(R.id.rv_list);
        // The click is repeated on every poll and only counts once the list has children, since
        // performClick is true only when a click listener ran.
        Screens.idleUntil(() -> busTab.findViewById(R.id.tv_all).performClick() && list.getChildCount() > 0);

        System.out.println("== " + main.getClass().getSimpleName());
        for (String text : Screens.texts(main.getWindow().getDecorView())) System.out.println(text);
        View root = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so setup must have measured it; a zero
        // width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen written to target/screen.png");
    }
}
