/*
 * Checks MainPagerAdapter on a bare ViewPager placed in a SliderActivity. Views added before
 * setAdapter become the pages in the order they were added. removeView(pager, view) drops a page
 * while the pager keeps the same adapter.
 */
package com.callano.learngermanfree;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class MainPagerAdapterTest extends AppHost {

    @Test
    public void pagesAreTheViewsAddedAndRemovingOneResetsThePager() {
        Activity screen = Robolectric.setupActivity(SliderActivity.class);
        ViewPager pager = new ViewPager(screen);
        screen.setContentView(pager);
        View first = new View(screen);
        View second = new View(screen);
        MainPagerAdapter adapter = new MainPagerAdapter();
        adapter.addView(first);
        adapter.addView(second);
        pager.setAdapter(adapter);
        idle();
        assertEquals(2, pager.getChildCount());
        assertSame(first, pager.getChildAt(0));

        // After removal only the second view is left, and it is now child 0.
        adapter.removeView(pager, first);
        idle();
        assertSame(adapter, pager.getAdapter());
        assertEquals(1, pager.getChildCount());
        assertSame(second, pager.getChildAt(0));
    }
}
