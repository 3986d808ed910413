/*
 * Tests the home screen's category list and the restaurants screen it opens, with a customer
 * signed in against the local backend. Graphics run in native mode so row backgrounds can be drawn
 * into a bitmap and their real colour read, tint included. The helpers chain: home waits for three
 * category rows; opened taps a row and builds MapsActivity from the captured intent; restaurants
 * also waits for the list adapter; and map reaches the GoogleMap held by the map fragment.
 */
package co.callalin.fourpoint0baber.newhome;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.callalin.fourpoint0baber.R;
import co.callalin.fourpoint0baber.model.AltHome.CatData;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static backend.TestBackend.saveUser;
import static backend.TestBackend.signIn;
import static backend.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewHomeActivityTest {

    @Before
    public void setUp() throws Exception {
        signIn(true);
        // selectedCatData is static and shared across tests; resetting it keeps one test's pick
        // from leaking into the next.
        NewHomeActivity.selectedCatData = new CatData();
    }

    private static NewHomeActivity home() throws InterruptedException {
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        RecyclerView rows = home.findViewById(R.id.catList);
        // Expects exactly three category rows to be laid out before any test touches them.
        waitFor(() -> rows.getChildCount() == 3);
        return home;
    }

    /** The colour the row's background paints, tint included. */
    private static int painted(View row) {
        return painted(row.findViewById(R.id.catItemViewLiner).getBackground());
    }

    private static int painted(Drawable background) {
        // Draws the drawable into a 20×20 ARGB bitmap and returns the centre pixel at (10, 10),
        // which reflects any tint or state the drawable applies.
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        background.setBounds(0, 0, 20, 20);
        background.draw(new Canvas(bitmap));
        return bitmap.getPixel(10, 10);
    }

    /** Opens the restaurants screen the way a tap on the category's row does. */
    private static MapsActivity restaurants(int row) throws InterruptedException {
        MapsActivity maps = opened(row);
        waitFor(() -> ((RecyclerView) maps.findViewById(R.id.restList)).getAdapter() != null);
        return maps;
    }

    private static MapsActivity opened(int row) throws InterruptedException {
        NewHomeActivity home = home();
        ((RecyclerView) home.findViewById(R.id.catList)).getChildAt(row).performClick();
        // getNextStartedActivity returns the Intent that startActivity recorded, which then builds
        // MapsActivity as the system would.
        Intent next = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(MapsActivity.class, next).setup().get();
    }

    private static GoogleMap map(MapsActivity maps) {
        return ((SupportMapFragment) maps.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
    }

    private static List<String> markerTitles(MapsActivity maps) {
        List<String> titles = new ArrayList<>();
        for (MarkerOptions marker : map(maps).getMarkers()) {
            titles.add(marker.getTitle());
        }
        return titles;
    }

    @Test
    public void keepsTheLastKnownLocation() throws Exception {
        LocationManager locations = (LocationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(43.65);
        here.setLongitude(-79.38);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        home();

        // A delta of 0 demands exactly the values set on the shadow, so the GPS last-known
        // location must be copied unchanged into the static fields.
        assertEquals(43.65, NewHomeActivity.latestLatitude, 0);
        assertEquals(-79.38, NewHomeActivity.latestLongitude, 0);
    }

    @Test
    public void tappingACategorySelectsItAndOpensItsRestaurants() throws Exception {
        NewHomeActivity home = home();
        RecyclerView rows = home.findViewById(R.id.catList);
        assertEquals("Pizza", ((TextView) rows.getChildAt(1).findViewById(R.id.name)).getText().toString());
        // An unselected row paints white.
        assertEquals(Color.WHITE, painted(rows.getChildAt(1)));

        rows.getChildAt(1).performClick();
        // Idling the main looper lets the rebinding caused by the click run before the colours are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("11", NewHomeActivity.selectedCatData.getCatId());
        assertEquals(Color.parseColor("#ffff8800"), painted(rows.getChildAt(1)));
        assertEquals(Color.parseColor("#D5CACA"), painted(rows.getChildAt(0)));
        // A freshly loaded cat_item_bg still paints white, showing the selected row's colour did
        // not leak into the drawable's shared state.
        assertEquals(Color.WHITE, painted(home.getDrawable(R.drawable.cat_item_bg)));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), next.getComponent().getClassName());
        // The category name rides as the extra type; the next test expects the maps screen's title
        // to show it upper-cased as PIZZA.
        assertEquals("Pizza", next.getStringExtra("type"));
    }

    @Test
    public void showsTheRestaurantsInTheListAndOnTheMap() throws Exception {
        MapsActivity maps = restaurants(1);

        assertEquals("PIZZA", ((TextView) maps.findViewById(R.id.map_action_title)).getText().toString());
        // The list has three restaurants but the map only two markers, since one restaurant has no
        // coordinates.
        assertEquals(3, ((RecyclerView) maps.findViewById(R.id.restList)).getAdapter().getItemCount());
        // Each restaurant that has coordinates.
        assertEquals(List.of("Slice House, 9 College Street, Toronto",
                "Crust Corner, 301 Dundas Street, Toronto"), markerTitles(maps));
        assertEquals(43.6561, map(maps).getCameraTarget().latitude, 0);
        assertEquals(-79.3802, map(maps).getCameraTarget().longitude, 0);
    }

    @Test
    public void restaurantsThatComeBeforeTheMapAreMarkedWhenItIsReady() throws Exception {
        MapsActivity maps = restaurants(1);
        GoogleMap map = map(maps);
        // Clearing mMap by reflection mimics answers arriving before onMapReady; the kept map
        // object still holds the two earlier markers.
        ReflectionHelpers.setField(maps, "mMap", null); // as before the map is ready
        RecyclerView list = maps.findViewById(R.id.restList);
        RecyclerView.Adapter<?> before = list.getAdapter();
        // getRestaurants reloads, and a new adapter instance signals the answer has been handled.
        maps.getRestaurants();
        waitFor(() -> list.getAdapter() != before);
        assertEquals(2, map.getMarkers().size());

        maps.onMapReady(map);
        // onMapReady then marks the held restaurants: two old markers plus two new make four, and
        // the camera returns to the same target.
        assertEquals(4, map.getMarkers().size());
        assertEquals(43.6561, map.getCameraTarget().latitude, 0);
    }

    @Test
    public void aRefusedAnswerLeavesTheListEmpty() throws Exception {
        // A wrong password makes the backend refuse; after the dialog closes, the list must have
        // no adapter at all.
        saveUser("demo@demo.com", "changed");
        MapsActivity maps = opened(1);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        assertNull(((RecyclerView) maps.findViewById(R.id.restList)).getAdapter());
    }

    @Test
    public void searchReloadsOnlyWithText() throws Exception {
        MapsActivity maps = restaurants(1);
        RecyclerView list = maps.findViewById(R.id.restList);
        EditText search = maps.findViewById(R.id.search_item_edittext);
        Object dialog = ShadowDialog.getLatestDialog();

        // Searching with empty text must not start a request: no new dialog appears and
        // searchString stays empty.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals("", maps.searchString);

        RecyclerView.Adapter<?> before = list.getAdapter();
        search.setText("stone");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // With text, the search reloads and a new adapter replaces the old one.
        waitFor(() -> list.getAdapter() != before);

        assertEquals(1, list.getAdapter().getItemCount());
        // Stone Oven has no coordinates: no marker, and the camera stays.
        assertEquals(2, map(maps).getMarkers().size());
        assertEquals(43.6561, map(maps).getCameraTarget().latitude, 0);
    }

    @Test
    public void theArrowTogglesTheListAndBackCloses() throws Exception {
        MapsActivity maps = restaurants(0);
        View panel = maps.findViewById(R.id.map_liner_layout);

        // The arrow toggles the list panel between GONE and VISIBLE, and the back image finishes
        // the activity.
        maps.findViewById(R.id.up_arrows_img).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        maps.findViewById(R.id.up_arrows_img).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertFalse(maps.isFinishing());
        maps.findViewById(R.id.backBtn_img).performClick();
        assertTrue(maps.isFinishing());
    }
}
