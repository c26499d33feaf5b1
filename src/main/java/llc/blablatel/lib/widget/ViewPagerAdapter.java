package llc.blablatel.lib.widget;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager with one page a title; subclasses create the page fragments, and the ones created so far
 * can be looked up by position.
 */
public abstract class ViewPagerAdapter extends FragmentPagerAdapter {
    private final List<String> mTitles = new ArrayList<>();
    private final SparseArray<Fragment> mFragments = new SparseArray<>();

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    protected abstract Fragment instantiateFragment(int position);

    /**
     * Sets the title of a page, adding the page when the position is the next one.
     */
    public void addTitle(int position, String title) {
        if (position < mTitles.size()) {
            mTitles.set(position, title);
        } else {
            mTitles.add(title);
        }
    }

    @Nullable
    public Fragment getFragment(int position) {
        return mFragments.get(position);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return instantiateFragment(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        mFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        mFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return mTitles.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
