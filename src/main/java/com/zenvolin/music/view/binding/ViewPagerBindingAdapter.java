/*
 * Two-way binding for a ViewPager's page, plus an optional page-change listener, joined in one
 * pager listener. The binding writes the page through setPage, reads it through getPage, and
 * learns of a new page from the inverse listener fired on page selection.
 */
package com.zenvolin.music.view.binding;

import android.databinding.InverseBindingListener;
import android.support.v4.view.ViewPager;

/**
 * Binds a ViewPager's page both ways.
 */
public class ViewPagerBindingAdapter {

    public static void setPage(ViewPager pager, int page) {
        if (pager.getCurrentItem() != page) {
            // Sets only a different page, so writing back the page just chosen doesn't call
            // setCurrentItem again.
            pager.setCurrentItem(page);
        }
    }

    public static int getPage(ViewPager pager) {
        return pager.getCurrentItem();
    }

    /**
     * Forwards page changes to the listener, and tells the binding when the page changed so that
     * it writes the page back.
     */
    public static void setPageListeners(ViewPager pager, final ViewPager.OnPageChangeListener listener,
            final InverseBindingListener pageAttrChanged) {
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                // Either listener may be null, and each callback checks before forwarding.
                if (listener != null) {
                    listener.onPageScrolled(position, offset, offsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The caller's listener hears about the selection first; only then is the binding
                // told to read the page.
                if (listener != null) {
                    listener.onPageSelected(position);
                }
                if (pageAttrChanged != null) {
                    pageAttrChanged.onChange();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (listener != null) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
    }
}
