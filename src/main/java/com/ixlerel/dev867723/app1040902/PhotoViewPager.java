package com.ixlerel.dev867723.app1040902;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The pager of the photo viewers.
 */
public class PhotoViewPager extends ViewPager {

    /**
     * The view of the page in use; the viewers clear it whenever another page is selected.
     */
    public View currentPageView;

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
