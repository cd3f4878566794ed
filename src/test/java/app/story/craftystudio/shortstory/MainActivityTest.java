package app.story.craftystudio.shortstory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import utils.LooperWait;
import utils.Quotes;
import utils.Story;
import utils.VolleyManager;
import wordpress.WordPressServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private WordPressServer server;

    @Before
    public void startWordPress() throws Exception {
        server = WordPressServer.start(0, "stubs/wordpress-data.json");
        System.setProperty(VolleyManager.WORDPRESS_URL_PROPERTY, server.getBaseUrl());
    }

    @After
    public void stopWordPress() {
        server.stop();
        System.clearProperty(VolleyManager.WORDPRESS_URL_PROPERTY);
        FirebaseAuth.getInstance().signOut();
    }

    private static RecyclerView articles(MainActivity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.storyFragment_recyclerView);
        LooperWait.until(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    private static Object item(RecyclerView list, int position) {
        return ((java.util.List<?>) utils.ConstantValue.globalStoryArrayList).get(position);
    }

    private static void scrollToEnd(RecyclerView list) {
        list.fling(0, 20000);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    }

    @Test
    public void homeFeedPagesAtTheEndAndFallsBackToTheCachedPage() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = articles(activity);
        LooperWait.until(() -> list.getAdapter().getItemCount() == 11);
        // Ten stories with an ad slot at 4.
        assertTrue(item(list, 3) instanceof Story);
        assertFalse(item(list, 4) instanceof Story);
        String firstTitle = ((Story) item(list, 0)).getStoryTitle();

        scrollToEnd(list);
        LooperWait.until(() -> list.getAdapter().getItemCount() == 23);

        server.stop();
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView cached = articles(offline);
        LooperWait.until(() -> "Offline Mode".equals(String.valueOf(((Toolbar) offline.findViewById(R.id.toolbar)).getSubtitle())));
        assertEquals(firstTitle, ((Story) item(cached, 0)).getStoryTitle());
    }
}
