package com.valrotia.fantasyfivegenerator;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;

import resultsserver.ResultsServer;

/**
 * Starts MainActivity as the launcher does, against a results server of the test's own on this
 * machine, or against a port where nothing listens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private HttpServer server;

    @Before
    public void noServer() throws IOException {
        // The download task runs at once; its result reaches the activity when the looper idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        try (ServerSocket socket = new ServerSocket(0)) {
            Constants.RESULTS_URL = "http://localhost:" + socket.getLocalPort() + "/results";
        }
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Serves these draws, one "id,n1,n2,n3,n4,n5,date" a line. */
    void serve(String draws) throws IOException {
        Path data = Files.createTempFile("draws", ".csv");
        Files.writeString(data, draws);
        server = ResultsServer.start(0, data);
        Constants.RESULTS_URL = "http://localhost:" + server.getAddress().getPort() + "/results";
    }

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A view of the page showing the given fragment class. */
    static <T extends View> T view(MainActivity activity, Class<? extends Fragment> page, int id) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView().findViewById(id);
            }
        }
        throw new AssertionError(page.getSimpleName() + " has no view");
    }

    static void tap(View view) {
        press(view);
        idle();
    }

    /** A touch down and up, leaving what it starts to run. */
    static void press(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** Five numbers, ascending, from 1 to highest. */
    static void assertAscending(int[] numbers, int highest) {
        assertTrue(Arrays.toString(numbers), numbers[0] >= 1 && numbers[4] <= highest);
        for (int i = 1; i < 5; i++) {
            assertTrue(Arrays.toString(numbers), numbers[i] > numbers[i - 1]);
        }
    }

    static String lastDialogTitle() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getTitle());
    }
}
