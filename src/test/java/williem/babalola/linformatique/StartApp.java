/*
 * Renders the first screen of the launched app into an image and a printed list of texts.
 * Screens.start brings MainActivity up, and showTab moves the pager to the requested page. The
 * window's decor view is then drawn into a bitmap the size of the screen fixed by the Config
 * qualifiers. The native graphics mode is what makes draw produce real pixels rather than a blank
 * image.
 */
package williem.babalola.linformatique;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as its launcher does, prints what the first screen shows and saves a picture of
 * it as target/start-screen.png. Run by the README's start command, not by the test run; -Dtab=N
 * opens tab N first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Screens.start(MainActivity.class);
        // Integer.getInteger gives 0 when the tab property is unset or is not a number, so the
        // first page stays shown.
        Screens.showTab(activity, Integer.getInteger("tab", 0));
        View screen = activity.getWindow().getDecorView();
        // createBitmap throws when the decor view has no size; Screens.start has already laid the
        // window out, so it has the screen's size here.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // FileOutputStream throws FileNotFoundException when the target directory does not exist;
        // the path is relative to the working directory.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // textsOnScreen leaves out the neighbouring pager page, which the pager keeps laid out but
        // off screen.
        System.out.println("The first screen shows: " + Screens.textsOnScreen(screen));
        System.out.println("Picture: target/start-screen.png");
    }
}
