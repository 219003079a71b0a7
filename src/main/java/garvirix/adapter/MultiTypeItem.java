/*
 * Base for list items that each report their own view type number.
 */
package garvirix.adapter;

/**
 * A list item that tells the adapter which view type shows it.
 */
public abstract class MultiTypeItem {

    public abstract int getItemViewType();
}
