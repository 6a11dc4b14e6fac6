/*
 * Base for the screen tests, run under Robolectric. Before each test, a ShopServer is started from
 * the cart JSON file, and its URL and user id 7 are stored in PrefManager so MainActivity's
 * request goes there; after each test, the server is stopped. The HTTP reply arrives on Volley's
 * own thread while Robolectric's main looper is paused, so the helpers poll: they sleep briefly
 * and idle the looper until the expected sign shows. shop and product return the bindings tagged
 * on row views.
 */
package com.galrivan.DangTrangLogistics;

import android.app.AlertDialog;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.galrivan.DangTrangLogistics.common.PrefManager;
import com.galrivan.DangTrangLogistics.databinding.CartItemBinding;
import com.galrivan.DangTrangLogistics.databinding.ContentBinding;
import com.galrivan.DangTrangLogistics.databinding.ProductItemBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The app as README starts it: MainActivity against the stand-in shop server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ShopServer server;
    protected MainActivity activity;
    protected ContentBinding main;

    @Before
    public void startServer() throws Exception {
        server = new ShopServer("stubs/cart.json");
        PrefManager prefManager = new PrefManager(RuntimeEnvironment.getApplication());
        // Must be stored before launch, because send reads the server setting on every request.
        prefManager.setServer(server.url());
        prefManager.setUserId(7);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected void launch() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        activity = controller.get();
        // Taken before any shop row, which holds views of the same ids, is added.
        main = new ContentBinding(activity.findViewById(android.R.id.content));
        // Going through start, resume and visible lays out the window, so the rows get attached
        // and can be found by index.
        controller.start().resume().visible();
        awaitCart();
    }

    protected void awaitCart() throws Exception {
        // Polls up to 500 times at 10 ms, about 5 s in all, until the progress bar is GONE, which
        // happens on success and on failure alike; the final idle runs posted work such as the
        // list layout.
        for (int i = 0; i < 500 && main.progressBar.getVisibility() != View.GONE; i++) step();
        idle();
    }

    /**
     * Waits for any new toast counted by ShadowToast, whatever its text, and returns the latest
     * toast's text after up to about 5 s.
     */
    protected String clickForMessage(View view) throws Exception {
        int shown = ShadowToast.shownToastCount();
        view.performClick();
        for (int i = 0; i < 500 && ShadowToast.shownToastCount() == shown; i++) step();
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private void step() throws InterruptedException {
        // The real sleep gives Volley's thread time to answer; idling 10 ms of main-looper time
        // then runs the callbacks it delivered.
        Thread.sleep(10);
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
    }

    protected void idle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    protected CartItemBinding shop(int position) {
        // The position is the order of attached row views, read through the binding tag that
        // ModelBinding sets.
        return DataBindingUtil.getBinding(main.recyclerView.getChildAt(position));
    }

    protected ProductItemBinding product(int shop, int position) {
        return DataBindingUtil.getBinding(shop(shop).content.recyclerView.getChildAt(position));
    }

    protected AlertDialog dialog() {
        idle();
        // Idles first, so a dialog opened by a click exists before the latest one is fetched.
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
