/*
 * Wires a pinyin-sorted list to an alphabet side bar. The constructor finds the SideBar, the
 * letter dialog and the SortListView in the given root view, then sorts the entity list with
 * PinyinComparator. setAdapter attaches the adapter and builds the side bar's letters from the
 * sorted entities. Touching a letter scrolls the list to the first entity with that letter, and
 * touching the list highlights the letter of its top visible item. Item clicks go to an optional
 * SortItemClickListener, and subclasses supply the side bar's text color.
 */
package garvirix.widget.pinyinSort;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.wellatra.itgirlhoc.R;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

/**
 * 拼音排序集成基础
 */
public abstract class BaseSortViewManager implements AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener, SortListView.HeaderChangeListener {
    /**
     * This is the caller's own list, sorted in place by the constructor; both listeners index into
     * it, so it must stay in the adapter's order.
     */
    protected List<BasePinyinComparatorEntity> dataList;

    private Activity activity;
    private View rootView;
    private SortListView sortListView;
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    private SideBar sideBar;
    private TextView dialog;

    private SortItemClickListener onSortItemClickListener;

    public BaseSortViewManager(Activity activity, View view,
                               List<BasePinyinComparatorEntity> list) {
        this.rootView = view;
        this.activity = activity;
        // initViews must run before the sort because it creates pinyinComparator. It also calls
        // getTextColor before the subclass constructor has run, so that method must not rely on
        // subclass fields.
        initViews(view);
        dataList = list;
        dataList = filledData(dataList);
        Collections.sort(dataList, pinyinComparator);

    }

    public List<BasePinyinComparatorEntity> getSortedDataList() {
        return dataList;
    }


    public static interface SortItemClickListener {
        public void onSortItemClick(AdapterView<?> parent, View view,
                                    int position, long id);
    }

    public void setOnSortItemClickListener(
            SortItemClickListener sortItemClickListener) {
        this.onSortItemClickListener = sortItemClickListener;
    }

    /**
     * 为ListView填充数据
     *
     * @param toSortedList 待排序数据集合
     */
    private List<BasePinyinComparatorEntity> filledData(
            List<BasePinyinComparatorEntity> toSortedList) {

        // Returns the same list object unchanged.
        return toSortedList;
    }

    public SortListView getSortListView() {
        return sortListView;
    }

    /**
     * 为视图设置adapter
     */
    public void setAdapter(BaseSortAdapter adapter) {
        sortListView.setAdapter(adapter);

        // The side bar letters are built here rather than in the constructor, so the bar has no
        // letters until an adapter is set.
        initSideBar();
    }


    private String[] lettersArr;

    void initSideBar() {
        // The HashSet drops duplicate letters; for example, entities with letters B, A, #, B give
        // the set {A, B, #}.
        HashSet<String> sections = new HashSet<String>();
        for (int i = 0; i < dataList.size(); i++) {
            sections.add(dataList.get(i).getSortLetters());
        }
        lettersArr = new String[sections.size()];
        sections.toArray(lettersArr);
        LinkedList<String> letters = new LinkedList<String>();

        Collections.addAll(letters, lettersArr);

        // Natural string order puts "#" before "@" and the capitals, so "#" is moved to the end to
        // match PinyinComparator, which sorts it last: {#, A, B} becomes {A, B, #}.
        Collections.sort(letters);
        for (int i = 0; i < letters.size(); i++) {
            if (letters.get(0).equals("#")) {
                letters.removeFirst();
                letters.add("#");
                break;
            }
        }
        // The list holds exactly the set's elements, so it refills lettersArr without changing its
        // size.
        for (int i = 0; i < letters.size(); i++) {
            lettersArr[i] = letters.get(i);
        }

        sideBar.setSideBarValues(lettersArr);
        sideBar.postInvalidate();
        sideBar.setVisibility(View.VISIBLE);
    }

    private void initViews(View view) {
        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator();
        sideBar = (SideBar) view.findViewById(R.id.sidrbar);
        dialog = (TextView) view.findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        sideBar.setTextColor(getTextColor());

        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.TouchingLetterListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = -1;
                for (int i = 0; i < dataList.size(); i++) {
                    String sortLetters = dataList.get(i).getSortLetters();
                    // Any sort letter that is not a single capital A to Z is matched as "#", so
                    // touching "#" jumps to the first such entity.
                    if (!sortLetters.matches("[A-Z]")) {
                        sortLetters = "#";
                    }

                    if (s.equals(sortLetters)) {
                        position = i;
                        break;
                    }
                }

                // A letter with no entity leaves the list where it is.
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });

        sortListView = (SortListView) view.findViewById(R.id.countryLvcountry);
        sortListView.setOnScrollListener(this);
        sortListView.setOnItemClickListener(this);
        sortListView.setOnChangeHeaderListener(this);

    }

    @Override
    public void onTouchEventForListView(MotionEvent ev) {

    }

    @Override
    public void getFirstItemVisible(int firstItem) {
        // Highlights the side bar entry for the top visible item, using firstItem directly as an
        // index into dataList.
        BasePinyinComparatorEntity sortEntity = dataList.get(firstItem);
        sideBar.setSideBarSelectIndex(sortEntity.getSortLetters());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Clicks are dropped while no listener has been set.
        if (onSortItemClickListener != null) {
            onSortItemClickListener.onSortItemClick(parent, view, position, id);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * 要显示的字段
     */
    public abstract String sortField(int position);


    /**
     * 右边SideBar文本颜色
     */
    public abstract String getTextColor();


}
