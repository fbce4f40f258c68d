/*
 * Supplies fragments as pager pages. Every add, attach and detach between updates goes into one
 * transaction, which finishUpdate commits and executes. A page is found again by a tag built from
 * the container id and item id, so an existing fragment is reattached instead of being created
 * again. Only the primary page gets g(true) and h(true); other pages get false.
 */
package unnamed;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerFragmentAdapter
  extends BasePagerAdapter
{
  private static final String TAG = "FragmentPagerAdapter";
  private static final boolean DEBUG = false;
  private final PageFragmentManager fragmentManager;
  private PageFragmentTransaction currentTransaction = null;
  private Fragment currentPrimaryItem = null;
  
  public PagerFragmentAdapter(PageFragmentManager fragmentManager)
  {
    this.fragmentManager = fragmentManager;
  }
  
  public abstract Fragment getItem(int position);
  
  @Override
  public void startUpdate(ViewGroup container) {}
  
  @Override
  public Object instantiateItem(ViewGroup container, int position)
  {
    // The transaction is opened on the first change in an update and reused until finishUpdate.
    if (this.currentTransaction == null) {
      this.currentTransaction = this.fragmentManager.beginTransaction();
    }
    long itemId = getItemId(position);
    // E.g. container id 5 and item id 2 give the tag android:switcher:5:2.
    String name = makeFragmentName(container.getId(), itemId);
    Fragment fragment = this.fragmentManager.findFragmentByTag(name);
    if (fragment != null)
    {
      // A fragment already held under this tag is attached again, not added a second time.
      this.currentTransaction.attach(fragment);
    }
    else
    {
      fragment = getItem(position);
      this.currentTransaction.add(container.getId(), fragment, makeFragmentName(container.getId(), itemId));
    }
    if (fragment != this.currentPrimaryItem)
    {
      fragment.g(false);
      fragment.h(false);
    }
    return fragment;
  }
  
  @Override
  public void destroyItem(ViewGroup container, int position, Object object)
  {
    if (this.currentTransaction == null) {
      this.currentTransaction = this.fragmentManager.beginTransaction();
    }
    // The page is detached rather than removed, and the change waits for finishUpdate.
    this.currentTransaction.detach((Fragment)object);
  }
  
  @Override
  public void setPrimaryItem(ViewGroup container, int position, Object object)
  {
    Fragment fragment = (Fragment)object;
    if (fragment != this.currentPrimaryItem)
    {
      // The old primary is switched off before the new one is switched on; a null object only
      // clears the current primary.
      if (this.currentPrimaryItem != null)
      {
        this.currentPrimaryItem.g(false);
        this.currentPrimaryItem.h(false);
      }
      if (fragment != null)
      {
        fragment.g(true);
        fragment.h(true);
      }
      this.currentPrimaryItem = fragment;
    }
  }
  
  @Override
  public void finishUpdate(ViewGroup container)
  {
    if (this.currentTransaction != null)
    {
      // Clearing the field makes the next update open a fresh transaction; the pending work is
      // then executed at once.
      this.currentTransaction.commitAllowingStateLoss();
      this.currentTransaction = null;
      this.fragmentManager.executePendingTransactions();
    }
  }
  
  @Override
  public boolean isViewFromObject(View view, Object object)
  {
    return ((Fragment)object).E() == view;
  }
  
  @Override
  public android.os.Parcelable saveState()
  {
    return null;
  }
  
  @Override
  public void restoreState(android.os.Parcelable state, ClassLoader loader) {}
  
  public long getItemId(int position)
  {
    // By default the item id is the position, so tags follow positions unless this is overridden.
    return position;
  }
  
  private static String makeFragmentName(int viewId, long itemId)
  {
    return "android:switcher:" + viewId + ":" + itemId;
  }
  
}
