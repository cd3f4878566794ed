/*
 * Builds MainActivity under Robolectric against a local WordPress server, waits until the story
 * list has rows, prints each row of the shared list and saves the drawn window as a PNG. The
 * server must be started and its URL put in the system property before the activity is built, so
 * that the property is already set when setup runs. The list is filled asynchronously, so nothing
 * is read until LooperWait sees at least one adapter item.
 */
package app.story.craftystudio.shortstory;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import utils.ConstantValue;
import utils.LooperWait;
import utils.Story;
import utils.VolleyManager;
import wordpress.WordPressServer;

/**
 * The app's start here, under Robolectric (README): MainActivity with the WordPress stand-in and
 * the Firestore seed from stubs/. Prints the rows shown and writes target/start.png. Only runs
 * when named: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // Port 0 is passed and the real address is read back through getBaseUrl rather than
        // assumed.
        WordPressServer server = WordPressServer.start(0, "stubs/wordpress-data.json");
        System.setProperty(VolleyManager.WORDPRESS_URL_PROPERTY, server.getBaseUrl());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.storyFragment_recyclerView);
        // Without this wait the loop below could run before any rows arrive and print nothing.
        LooperWait.until(() -> list.getAdapter().getItemCount() > 0);

        // Reads the shared ConstantValue list rather than the adapter. Any entry that is not a
        // Story is printed as an ad slot.
        for (Object row : ConstantValue.globalStoryArrayList) {
            if (row instanceof Story) {
                Story story = (Story) row;
                System.out.println(story.getStoryGenre() + " | " + story.getStoryTitle() + " | " + story.getStoryDate());
            } else {
                System.out.println("(ad slot, empty)");
            }
        }

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. Bitmap.createBitmap throws on a zero
        // width or height, so the view must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream fails if the target directory does not exist. Try-with-resources closes
        // the stream even when compress throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
        server.stop();
    }
}
