/*
 * Orders pinyin entities by sort letter only: "@" comes first, "#" comes last, and other letters
 * follow String.compareTo. The raw compare casts both arguments and delegates to compareEntities.
 */
package garvirix.widget.pinyinSort;

import java.util.Comparator;

public class PinyinComparator implements Comparator {
	@Override
	public int compare(Object o1, Object o2) {
		BasePinyinComparatorEntity entity1 = (BasePinyinComparatorEntity) o1;
		BasePinyinComparatorEntity entity2 = (BasePinyinComparatorEntity) o2;
		return compareEntities(entity1, entity2);
	}

	/**
	 * 
	 * @return <br>
	 *         ret==1 表示entity1比entity2的顺序在后，entity1排在2后面<br>
	 *         ret==0 表示entity1和entity2在同一位<br>
	 *         ret==-1 表示entity1比entity2的顺序在前，entity1排在2前面<br>
	 */
	public int compareEntities(BasePinyinComparatorEntity entity1, BasePinyinComparatorEntity entity2) {
		if (entity1.getSortLetters().equals(entity2.getSortLetters())) {
			return 0;
		} else if (entity1.getSortLetters().equals("@") || entity2.getSortLetters().equals("#")) {
			return -1;
		} else if (entity1.getSortLetters().equals("#") || entity2.getSortLetters().equals("@")) {
			return 1;
		} else {
			return entity1.getSortLetters().compareTo(entity2.getSortLetters());
		}
	}
}
