package unnamed;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base class for adapters that supply pages to a pager.
 */
public abstract class PagerAdapterBase
    {
    /**
     * Holds the observers registered through registerDataSetObserver.
     */
    private DataSetObservable observable = new DataSetObservable();

    /**
     * Called before the pager starts changing its pages. Forwards to the View overload.
     */
    public void startUpdate(ViewGroup container)
        {
        startUpdate((View) container);
        }

    /**
     * Creates the page for the given position. Forwards to the View overload.
     */
    public Object instantiateItem(ViewGroup container, int position)
        {
        return instantiateItem((View) container, position);
        }

    /**
     * Removes the page for the given position. Forwards to the View overload.
     */
    public void destroyItem(ViewGroup container, int position, Object object)
        {
        destroyItem((View) container, position, object);
        }

    /**
     * Marks the given page as the current one. Forwards to the View overload.
     */
    public void setPrimaryItem(ViewGroup container, int position, Object object)
        {
        setPrimaryItem((View) container, position, object);
        }

    /**
     * Called after the pager has finished changing its pages. Forwards to the View overload.
     */
    public void finishUpdate(ViewGroup container)
        {
        finishUpdate((View) container);
        }

    /**
     * No-op by default; subclasses override only the hooks they need.
     */
    public void startUpdate(View pager)
        {
        }

    /**
     * Must be overridden by subclasses that create pages.
     */
    public Object instantiateItem(View pager, int position)
        {
        // Throws so a subclass that forgets to create pages fails loudly instead of returning null
        // to the pager.
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
        }

    /**
     * Must be overridden by subclasses that remove pages.
     */
    public void destroyItem(View pager, int position, Object object)
        {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
        }

    /**
     * No-op by default.
     */
    public void setPrimaryItem(View pager, int position, Object object)
        {
        }

    public void finishUpdate(View pager)
        {
        }

    /**
     * Determines whether a page View is associated with the given key object.
     */
    public abstract boolean isViewFromObject(View view, Object jadapterObject);

    /**
     * Number of pages the pager may show.
     */
    public abstract int getCount();

    /**
     * Returns the adapter's state to save, or null if there is nothing to save.
     */
    public Parcelable saveState()
        {
        return null;
        }

    /**
     * No-op by default; pairs with saveState, which saves nothing here.
     */
    public void restoreState(Parcelable state, ClassLoader loader)
        {
        }

    /**
     * Always -1 here unless overridden.
     */
    public int getItemPosition(Object object)
        {
        return -1;
        }

    /**
     * Observers added here stay registered until unregisterDataSetObserver is called with the same
     * instance.
     */
    public void registerDataSetObserver(DataSetObserver observer)
        {
        observable.registerObserver(observer);
        }

    public void unregisterDataSetObserver(DataSetObserver observer)
        {
        observable.unregisterObserver(observer);
        }

    /**
     * Fraction of the pager width a page takes; 1 means a full-width page.
     */
    public float getPageWidth(int position)
        {
        return 1.f;
        }

    /**
     * Default weight of 1 for every page.
     */
    public float getPageWeight(int position)
        {
        return 1.f;
        }
    }
