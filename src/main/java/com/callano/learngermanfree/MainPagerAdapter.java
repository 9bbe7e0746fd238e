package com.callano.learngermanfree;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pager adapter over views kept in a list. The page object is the View itself, so isViewFromObject
 * compares by identity.
 */
public class MainPagerAdapter extends PagerAdapter {

    private ArrayList<View> views = new ArrayList<View>();

    /**
     * Views no longer in the list return POSITION_NONE, so the pager drops them on
     * notifyDataSetChanged.
     */
    public int getItemPosition(Object object) {

        int index = views.indexOf(object);

        if (index == -1)

            return POSITION_NONE;

        else

            return index;


    }

    // called when a view in the pager is first activated

    @Override

    public Object instantiateItem(ViewGroup container, int position) {

        View v = views.get(position);

        container.addView(v);

        return v;


    }

    // called when a view in the pager is no longer active

    @Override

    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView(views.get(position));


    }

    // called to determine how many pages (views) to show in the pager

    @Override

    public int getCount() {

        return views.size();


    }

    public int addView(View v) {

        return addView(v, views.size());


    }

    /**
     * Inserting shifts later views. This method does not notify the pager; callers must call
     * notifyDataSetChanged.
     */
    public int addView(View v, int position) {

        views.add(position, v);

        return position;


    }

    public int removeView(ViewPager pager, View v) {

        return removeView(pager, views.indexOf(v));


    }

    /**
     * Removing and re-setting the adapter rebuilds all pages. A view not in the list gives -1,
     * which views.remove rejects with an exception.
     */
    public int removeView(ViewPager pager, int position) {

    // ViewPager doesn't have a delete method; the closest is to set the adapter
    // again.  When doing so, it deletes all its views.  Then we can delete the view
    // from the adaptor and then set the adaptor to the pager again.


        pager.setAdapter(null);

        views.remove(position);

        pager.setAdapter(this);

        return position;


    }

    public View getView(int position) {

        return views.get(position);


    }

    @Override

    public boolean isViewFromObject(View arg0, Object arg1) {

        return arg0 == arg1;


    }



}
