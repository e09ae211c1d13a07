/*
 * Starts the app under Robolectric from a plain main method and reports what the first screen
 * shows. main records the data-file path in the "start.data" system property and runs this class
 * through JUnitCore, so the Robolectric runner sets up the Android environment; the test method
 * reads the path back because JUnit, not main, creates the instance. The test loads the songs into
 * the fixture, launches LibraryActivity, prints every visible non-empty text, and renders the
 * decor view to a PNG.
 */
package com.zenvolin.music.start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvolin.music.MediaStoreFixture;
import com.zenvolin.music.ui.library.LibraryActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.OutputStream;

/**
 * Starts the app under Robolectric: fills the media-store stand-in with the songs of the data file
 * given as the first argument, launches LibraryActivity, prints the texts on the screen and writes
 * a picture of it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static void main(String[] args) {
        // Set before JUnitCore starts, so the property is in place when the Robolectric runner
        // reads its settings.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("start.data", args.length > 0 ? args[0]
                : "src/test/java/com/zenvolin/music/start/songs.txt");
        Result result = new JUnitCore().run(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Trace printing comes before the exit, since System.exit ends the process; the exit code
        // is 0 only when every test passed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        try (FileReader data = new FileReader(System.getProperty("start.data"))) {
            // The songs must be in the store before the activity is set up so that it lists them;
            // try-with-resources closes the file even when a line fails to parse.
            new MediaStoreFixture(RuntimeEnvironment.getApplication()).load(data);
        }
        Activity activity = Robolectric.setupActivity(LibraryActivity.class);
        // Runs the work posted to the main thread, so texts filled in after setup are on screen
        // before they are printed.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen texts:");
        printTexts(root);
        // Measures and lays out the tree at its current size with EXACTLY specs, so drawing sees a
        // laid-out tree. A zero width or height would make createBitmap throw.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream needs the target directory to exist; otherwise the test fails with an
        // IOException.
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/start.png (" + root.getWidth() + "x" + root.getHeight() + ")");
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree is skipped
        // completely.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
