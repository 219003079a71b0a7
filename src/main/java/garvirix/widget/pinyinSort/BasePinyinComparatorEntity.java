package garvirix.widget.pinyinSort;

/**
 * 拼音排序实体：the letter (A-Z, "#" or "@") a list entry is sorted and grouped under.
 */
public class BasePinyinComparatorEntity {
    private String sortLetters;

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
