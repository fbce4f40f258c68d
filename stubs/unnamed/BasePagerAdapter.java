// Stand-in for the support library's PagerAdapter (not served): the hooks PagerFragmentAdapter overrides.
package unnamed;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the pages of a pager: an update starts, items are created, destroyed and one is made
 * primary, then the update finishes.
 */
public abstract class BasePagerAdapter {

    public abstract void startUpdate(ViewGroup container);

    /**
     * Creates the page at position in container and returns the object that stands for it.
     */
    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    /**
     * The page the user sees now.
     */
    public abstract void setPrimaryItem(ViewGroup container, int position, Object object);

    public abstract void finishUpdate(ViewGroup container);

    /**
     * Whether view is the view of the page object returned by instantiateItem.
     */
    public abstract boolean isViewFromObject(View view, Object object);

    public abstract Parcelable saveState();

    public abstract void restoreState(Parcelable state, ClassLoader loader);
}
