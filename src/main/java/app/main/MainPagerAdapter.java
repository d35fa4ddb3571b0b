/*
 * PagerAdapter that gives the main pager six MessageFragments, one per ShareTarget in PAGES, all
 * built on the same message list. Fragments are tagged by container id and position. Pages that
 * leave the pager are detached rather than removed, so instantiateItem can find them by tag and
 * attach them again. Calls between startUpdate and finishUpdate share one transaction, which
 * finishUpdate commits. setPrimaryItem marks only the selected fragment as menu-visible and
 * user-visible.
 */
package app.main;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import app.chat.listener.MessageFragment;
import app.model.Message;
import app.share.ShareTarget;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public final class MainPagerAdapter extends PagerAdapter {

    public final FragmentManager fragmentManager;

    public final ArrayList<Message> messages;

    /**
     * Created lazily by instantiateItem or destroyItem and set back to null after the commit in
     * finishUpdate.
     */
    public FragmentTransaction currentTransaction = null;

    /**
     * The fragment last made primary; null until the first setPrimaryItem call.
     */
    public Fragment currentFragment = null;

    public MainPagerAdapter(@NotNull FragmentManager fm, @NotNull ArrayList<Message> list) {

        fragmentManager = fm;
        messages = list;
    }

    /**
     * Builds the tag for a page. For example, view id 12 and position 3 give
     * "android:switcher:12:3".
     */
    public static String makeFragmentName(int viewId, long id) {

        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    public int getCount() {
        // Must not exceed PAGES.length, because instantiateItem indexes PAGES by position.
        return 6;
    }

    /**
     * Page order, which MainPageChangeListener's colours follow.
     */
    private static final ShareTarget[] PAGES = {ShareTarget.WHATSAPP, ShareTarget.FACEBOOK,
            ShareTarget.INSTAGRAM, ShareTarget.SMS, ShareTarget.TWITTER, ShareTarget.TW_DARK};

    /**
     * Attaches the page's fragment again when the fragment manager still holds it under its tag,
     * else adds a new one; finishUpdate commits the transaction.
     */
    @NotNull
    @Override
    public Object instantiateItem(@NotNull ViewGroup container, int position) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        String name = makeFragmentName(container.getId(), position);
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            currentTransaction.attach(fragment);
        } else {
            // For example, position 3 gives PAGES[3], which is SMS. Every page gets the same
            // messages list.
            fragment = MessageFragment.Companion.newInstance(PAGES[position], messages);
            currentTransaction.add(container.getId(), fragment, name);
        }
        // A fragment that is not the current one starts hidden; setPrimaryItem later turns on the
        // selected one.
        if (fragment != currentFragment) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object obj) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        // Detaching keeps the fragment in the manager under its tag, which lets instantiateItem
        // reuse it.
        currentTransaction.detach((Fragment) obj);
    }

    @Override
    public int getItemPosition(@NotNull Object object) {
        // POSITION_NONE makes the pager rebuild each page on notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NotNull View view, @NotNull Object object) {
        // A fragment belongs to a page view when its root view is that view.
        return ((Fragment) object).getView() == view;
    }

    @Override
    public void setPrimaryItem(@NotNull ViewGroup container, int position, @NotNull Object obj) {

        Fragment fragment = (Fragment) obj;

        // Hides the previous primary fragment's menu and hint before showing the new one, so only
        // one is visible at a time.
        if (fragment != currentFragment) {

            if (currentFragment != null) {
                currentFragment.setMenuVisibility(false);
                currentFragment.setUserVisibleHint(false);
            }

            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);

            currentFragment = fragment;
        }
    }

    @Override
    public void finishUpdate(@NotNull ViewGroup container) {

        if (currentTransaction != null) {
            // Commits synchronously, so the fragments' views exist before the pager goes on;
            // clearing the field makes the next update start a new transaction.
            currentTransaction.commitNowAllowingStateLoss();
            currentTransaction = null;
        }
    }

    @Override
    public void startUpdate(@NotNull ViewGroup container) {

        // Fragments need a container with a real id.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this
                    + " requires a view id");
        }
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
