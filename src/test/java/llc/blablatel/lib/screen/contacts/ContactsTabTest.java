/*
 * Drives the contacts tab of MainActivity under Robolectric, with contacts added through
 * SignedInApp. The tab first shows an ask-permission button. Granting the permissions MainActivity
 * requested loads the rows with their photos. A toolbar search then filters the rows and bolds the
 * matched part of a name or number. A row tap starts SoundsActivity only when the contact has a
 * single number. Each step depends on the one before: the search needs the loaded list, and the
 * taps index rows in the unfiltered order that the empty query restores.
 */
package llc.blablatel.lib.screen.contacts;

import static llc.blablatel.lib.screen.SignedInApp.idleUntil;
import static llc.blablatel.lib.screen.SignedInApp.lastStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.ByteArrayOutputStream;

import llc.blablatel.lib.R;
import llc.blablatel.lib.screen.SignedInApp;
import llc.blablatel.lib.screen.main.MainActivity;
import llc.blablatel.lib.screen.sounds.SoundsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The tall screen qualifier gives the RecyclerView room to lay out both contact rows, so
 * getChildAt can reach each one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class ContactsTabTest {

    /**
     * Encodes an 8x8 bitmap as PNG bytes, so Anna has photo data that the tab can show as a
     * BitmapDrawable.
     */
    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Finds a view inside the row at the given child index of the list.
     */
    private static TextView text(RecyclerView list, int row, int id) {
        return list.getChildAt(row).findViewById(id);
    }

    @Test
    public void grantingContactsLoadsThemSearchHighlightsAndATapCallsTheNumber() throws Exception {
        SignedInApp app = new SignedInApp();
        app.contacts.add("Anna", png(), "+49 151 1111 1111");
        // Boris gets two numbers and no photo, so his row shows a second phone line and a tap on
        // it must not call at once.
        app.contacts.add("Boris", null, "+4915122222222", "+4915133333333");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The ViewPager adds its fragments asynchronously; waiting for three of them makes sure
        // the ContactsFragment exists before it is looked up.
        idleUntil(() -> main.getSupportFragmentManager().getFragments().size() >= 3);
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        View tab = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ContactsFragment).findFirst().get().getView();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.button_ask_permission).getVisibility());

        // the person allows the permissions MainActivity asked for
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Granting in the shadow application alone does not notify the activity, so the result
        // callback is then called by hand with every requested permission marked granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        // Photos can arrive after the rows, so the wait also covers Anna's bitmap being set.
        idleUntil(() -> list.getChildCount() == 2
                && ((ImageView) list.getChildAt(0).findViewById(R.id.photo)).getDrawable() instanceof BitmapDrawable);
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.button_ask_permission).getVisibility());
        assertEquals("Anna", text(list, 0, R.id.name).getText().toString());
        assertEquals("+4915133333333", text(list, 1, R.id.phone_second).getText().toString());
        assertTrue(((ImageView) list.getChildAt(0).findViewById(R.id.photo)).getDrawable() instanceof BitmapDrawable);
        // Boris has null photo bytes, so his row keeps a drawable that is not a bitmap.
        assertTrue(!(((ImageView) list.getChildAt(1).findViewById(R.id.photo)).getDrawable() instanceof BitmapDrawable));

        // search by name, then by number: the match is bold
        MenuItem search = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        // The SearchView behind the menu item is used only after the item's action view is
        // expanded.
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("an", false);
        idleUntil(() -> list.getChildCount() == 1);
        Spanned name = (Spanned) text(list, 0, R.id.name).getText();
        // "an" is found, ignoring case, only at the start of "Anna", so the single bold span
        // starts at 0.
        assertEquals(0, name.getSpanStart(name.getSpans(0, name.length(), StyleSpan.class)[0]));
        ((SearchView) search.getActionView()).setQuery("3333", false);
        idleUntil(() -> "Boris".equals(text(list, 0, R.id.name).getText().toString()));
        // "3333" occurs only in Boris's second number, so exactly one bold span lies in that
        // field; 14 is the length of "+4915133333333".
        assertEquals(1, ((Spanned) text(list, 0, R.id.phone_second).getText()).getSpans(0, 14, StyleSpan.class).length);
        ((SearchView) search.getActionView()).setQuery("", false);
        idleUntil(() -> list.getChildCount() == 2);

        // one number: the tap calls it; several: nothing starts until one is picked
        lastStarted(main);
        list.getChildAt(1).performClick();
        // Row 1 is Boris, who has two numbers, so tapping it starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        list.getChildAt(0).performClick();
        Intent sounds = lastStarted(main);
        assertEquals(SoundsActivity.class.getName(), sounds.getComponent().getClassName());
        // The extra is Anna's number reduced to digits: "+49 151 1111 1111" becomes
        // "4915111111111".
        assertEquals("4915111111111", sounds.getStringExtra(SoundsActivity.EXTRA_PHONE_NUMBER));
    }
}
