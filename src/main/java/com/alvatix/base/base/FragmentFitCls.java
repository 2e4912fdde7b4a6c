/*
 * Keeps one fragment instance per class and a pointer to the shown one. showFragment builds one
 * transaction that hides, adds and shows, then commits it. saveFragment writes the current class
 * name to the bundle. restoreFragment reads that name back while refilling the cache from the
 * manager. Call register for every class before restoreFragment, because only registered classes
 * are looked up.
 */
package com.alvatix.base.base;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Shows one of the registered fragments in a container, hiding the others. Fragments are tagged
 * with their class name so they can be found again after recreation.
 */
public class FragmentFitCls {
    private static final String KEY_CURRENT = "FragmentFitCls.current";
    private final FragmentManager fm;
    private final int containerId;
    private final List<Class<? extends Fragment>> classes = new ArrayList<>();
    private final Map<Class<? extends Fragment>, Fragment> fragments = new HashMap<>();
    /**
     * Fragments already in the manager, so showFragment knows whether to add a fragment or only
     * show it.
     */
    private final Set<Fragment> added = new HashSet<>();
    private Fragment current;

    public FragmentFitCls(FragmentManager fm, @IdRes int containerId) {
        this.fm = fm;
        this.containerId = containerId;
    }

    public void register(Class<? extends Fragment> cls) {
        classes.add(cls);
    }

    public void restoreFragment(Bundle savedState) {
        if (savedState == null) return;
        String currentName = savedState.getString(KEY_CURRENT);
        for (Class<? extends Fragment> cls : classes) {
            // This tag matches the one showFragment adds with, cls.getName().
            Fragment fragment = fm.findFragmentByTag(cls.getName());
            if (fragment != null) {
                fragments.put(cls, fragment);
                added.add(fragment);
                if (cls.getName().equals(currentName)) current = fragment;
            }
        }
    }

    public void saveFragment(Bundle out) {
        if (current != null) out.putString(KEY_CURRENT, current.getClass().getName());
    }

    public Fragment getCurrentFragment() {
        return current;
    }

    public Fragment getFragment(Class<? extends Fragment> cls) {
        Fragment fragment = fragments.get(cls);
        if (fragment == null) {
            try {
                // Needs a public no-argument constructor; any reflection failure is rethrown as a
                // RuntimeException.
                fragment = cls.newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            fragments.put(cls, fragment);
        }
        return fragment;
    }

    public void showFragment(Class<? extends Fragment> cls) {
        Fragment fragment = getFragment(cls);
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment f : added) {
            if (f != fragment) ft.hide(f);
        }
        // Set.add returns true only the first time, so each fragment is added once and later calls
        // only unhide it.
        if (added.add(fragment)) {
            ft.add(containerId, fragment, cls.getName());
        }
        ft.show(fragment);
        ft.commit();
        current = fragment;
    }
}
