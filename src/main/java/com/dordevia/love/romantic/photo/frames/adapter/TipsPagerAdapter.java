/*
 * Supplies the three pages of a tips ViewPager, each inflated from its own layout. instantiateItem
 * inflates the page for the position, adds it to the container and returns the view itself as the
 * page key. isViewFromObject compares that key by identity, and destroyItem removes it.
 */
package com.dordevia.love.romantic.photo.frames.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.dordevia.love.romantic.photo.frames.R;

public class TipsPagerAdapter extends PagerAdapter {

    /**
     * Last layout chosen by instantiateItem. getCount keeps positions within 0 to 2, the cases the
     * switch covers.
     */
    int resId = 0;
    Context mContext;


    public TipsPagerAdapter(Context context) {
        mContext = context;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        switch (position) {
            case 0:
                resId = R.layout.fragment_tip1;
                break;
            case 1:
                resId = R.layout.fragment_tip2;
                break;
            case 2:
                resId = R.layout.fragment_tip3;
                break;
        }
        // Inflated with attachToRoot false, so the explicit addView below is the only attach.
        ViewGroup layout = (ViewGroup) inflater.inflate(resId, collection, false);
        collection.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }
}
