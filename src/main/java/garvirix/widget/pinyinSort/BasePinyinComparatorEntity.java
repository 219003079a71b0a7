/*
 * Plain holder that pinyin-sorted list entries extend: it keeps the sort letter the adapter reads
 * to form sections, plus a first character that stays out of JSON.
 */
package garvirix.widget.pinyinSort;

/**
 * 拼音排序实体：the letter (A-Z, "#" or "@") a list entry is sorted and grouped under.
 */
public class BasePinyinComparatorEntity {
    /**
     * Null until set. The adapter calls charAt(0) on it, so every entry in a shown list needs a
     * non-empty value.
     */
    private String sortLetters;

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    /**
     * The first character of the entry's name, as a subclass keeps it. Transient: a subclass that
     * keeps its own firstChar field (TagInfo) would otherwise declare the JSON field twice.
     */
    private transient String firstChar;

    public String getFirstChar() {
        return firstChar;
    }

    public void setFirstChar(String firstChar) {
        this.firstChar = firstChar;
    }
}
