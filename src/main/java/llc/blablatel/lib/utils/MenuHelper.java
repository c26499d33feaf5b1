package llc.blablatel.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.AttrRes;

import llc.blablatel.lib.R;

/**
 * Toolbar menu state while the search view is open: the other items hide and the toolbar turns
 * white; closing the search restores the theme colours.
 */
public class MenuHelper {
    private final Activity mActivity;
    private final Menu mMenu;

    public MenuHelper(Activity activity, Menu menu) {
        mActivity = activity;
        mMenu = menu;
    }

    public static int getThemeColor(Context context, @AttrRes int attr) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, typedValue, true);
        return typedValue.data;
    }

    /**
     * Shows or hides every item but the search item.
     */
    public void setMenuItemsState(boolean visible) {
        for (int i = 0; i < mMenu.size(); i++) {
            MenuItem item = mMenu.getItem(i);
            if (item.getItemId() != R.id.action_search) {
                item.setVisible(visible);
            }
        }
    }

    /**
     * numberOfMenuIcon and containsOverflow describe the items beside the search; show picks
     * the search colours, otherwise the theme's.
     */
    public void animateSearchToolbar(int numberOfMenuIcon, boolean containsOverflow, boolean show) {
        View toolbar = mActivity.findViewById(R.id.toolbar);
        if (toolbar == null) {
            return;
        }
        if (show) {
            toolbar.setBackgroundColor(Color.WHITE);
            mActivity.getWindow().setStatusBarColor(Color.GRAY);
        } else {
            toolbar.setBackgroundColor(getThemeColor(mActivity, R.attr.colorPrimary));
            mActivity.getWindow().setStatusBarColor(getThemeColor(mActivity, R.attr.colorPrimaryDark));
        }
    }
}
