/*
 * Static helpers that run one fragment transaction each, with custom animations, on a
 * FragmentManager the caller supplies, plus a lookup of the last non-null fragment it lists. Three
 * of the helpers add the new fragment on top of what the container already holds; only
 * clearAndReplaceFragment swaps the container's fragments out.
 */
package com.quanoza.tv.vootkids.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class FragmentTransactions {


    /**
     * Uses add rather than replace, so the container's current fragments stay attached under the
     * new one. The two animation ids become the enter and exit animations, and commit throws if
     * the host's state is already saved.
     */
    public static void replaceFragment(FragmentManager fragmentManager, int containerViewId, Fragment fragment, String fragmentTag, int showAnim, int hideAnim) {
        fragmentManager
                .beginTransaction()
                .setCustomAnimations(showAnim, hideAnim)//startAnimation
                .add(containerViewId, fragment, fragmentTag)
                .commit();
    }

    /**
     * showAnim is the enter animation and hideAnim the pop-exit animation, with zero for the other
     * two, so the fragment animates in when shown and out when back is pressed. The back-stack
     * entry is named by the tag, and commitAllowingStateLoss lets the transaction run after state
     * is saved.
     */
    public static void replaceFragmentWithBackStack(FragmentManager fragmentManager, int containerViewId, Fragment fragment, String fragmentTag, int showAnim, int hideAnim) {

        fragmentManager
                .beginTransaction()
                .setCustomAnimations(showAnim, 0, 0, hideAnim)
                .add(containerViewId, fragment, fragmentTag)
                .addToBackStack(fragmentTag)
                .commitAllowingStateLoss();
    }

    /**
     * The replace is pushed onto an unnamed back-stack entry, so pressing back removes the new
     * fragment and brings back the ones it displaced.
     */
    public static void clearAndReplaceFragment(FragmentManager fragmentManager, int containerViewId, Fragment fragment, String fragmentTag, int showAnim, int hideAnim) {

        fragmentManager
                .beginTransaction()
                .addToBackStack(null)
                .setCustomAnimations(showAnim, 0, 0, hideAnim) // Start animation
                .replace(containerViewId, fragment, fragmentTag)
                .commit();
    }

    public static void addFragment(FragmentManager fragmentManager, int containerViewId, Fragment fragment, String fragmentTag, int showAnim, int hideAnim) {
        fragmentManager
                .beginTransaction()
                .setCustomAnimations(showAnim, hideAnim)
                .add(containerViewId, fragment, fragmentTag)
                .commit();
    }

    /**
     * Walks the manager's fragment list from the end and returns the first non-null entry, which
     * is the last one listed; a null manager or an empty list gives null.
     */
    public static Fragment getTopFragment(FragmentManager fragmentManager) {
        if (fragmentManager != null) {
            List<Fragment> fragments = fragmentManager.getFragments();
            for (int i = fragments.size()- 1 ; i >= 0 ; i--) {
                Fragment fragment = fragments.get(i);
                if (fragment != null) {
                    return fragment;
                }
            }
        }
        return null;
    }

}
