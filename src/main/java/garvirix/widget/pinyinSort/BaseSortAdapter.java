/*
 * Base adapter for a list already sorted by sort letter that also answers section lookups, so a
 * row can tell whether it starts a letter group. A subclass binds the rows through setItemView. A
 * section is the plain char code of an entry's first sort letter, and the entry for a section is
 * found by scanning the list from the top. The list is kept as given rather than copied, so
 * changes to it appear after notifyDataSetChanged.
 */
package garvirix.widget.pinyinSort;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import java.util.List;

import garvirix.image.ImageLoader;

/**
 * 拼音排序列表的Adapter基类. The list must already be sorted by sort letter (BaseSortViewManager
 * does that); a section is the first character of an entry's sort letters, so a subclass shows
 * the letter header on the row where getPositionForSection(getSectionForPosition(position)) ==
 * position.
 */
public abstract class BaseSortAdapter extends BaseAdapter implements SectionIndexer {

    protected Activity mContext;
    protected List<BasePinyinComparatorEntity> list;
    protected CharacterParser characterParser;
    /**
     * Optional image loader a subclass may use when binding rows; null until setLoadImageListener
     * is called.
     */
    protected ImageLoader loadImageListener;

    public BaseSortAdapter(Activity context, List<BasePinyinComparatorEntity> list) {
        this.mContext = context;
        this.list = list;
        this.characterParser = CharacterParser.getInstance();
    }

    public void setLoadImageListener(ImageLoader loadImageListener) {
        this.loadImageListener = loadImageListener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be built before its data arrives.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return setItemView(position, convertView, parent);
    }

    /**
     * 绑定一行的视图
     */
    public abstract View setItemView(int position, View convertView, ViewGroup parent);

    /**
     * The first character of the entry's sort letters, e.g. 'B' for "B".
     */
    @Override
    public int getSectionForPosition(int position) {
        // The char is returned as its int code, e.g. 'B' gives 66, which is the value
        // getPositionForSection compares against.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * Position of the first entry whose sort letters start with section, or -1.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            // The letter is upper-cased before the comparison, so an entry sorted under "b" still
            // matches section 'B'. The first match wins, and each lookup takes time linear in the
            // list size.
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
