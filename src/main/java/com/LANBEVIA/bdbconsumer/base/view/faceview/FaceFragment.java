package com.LANBEVIA.bdbconsumer.base.view.faceview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Emoji picker. Two tabs share one ViewPager and one indicator, and every page is a 6 × 3 grid
 * whose last cell deletes.
 */
public class FaceFragment extends Fragment implements View.OnClickListener {
    ViewPager pager;
    EmojiIndicatorView indicator;
    TextView recentTab;
    TextView emojiTab;
    List<Emoji> emojiList;
    List<Emoji> recentList;
    /**
     * Reused by populatePages; it is cleared and refilled each time the tab changes.
     */
    ArrayList<View> pageViews = new ArrayList();
    EmojiInputListener listener;
    /**
     * Each page holds columns * rows - 1 = 17 emojis plus the delete cell.
     */
    int columns = 6;
    int rows = 3;

    /**
     * 缓存处理 list
     */
    private ObjectCache cache;

    /**
     * 利用 GridView，生成一页表情选择面板。
     * @param page
     * @param data
     * @return
     */
    private View createPageView(int page, List<Emoji> data) {
        View view =
                ((LayoutInflater) getActivity().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE)).inflate(
                        R.layout.emoji_grid_view, null);
        GridView gridView = (GridView) view.findViewById(R.id.emoji_grid_view);

        List<Emoji> emojis = new ArrayList<Emoji>();
        // Page p takes items 17p up to min(17(p+1), size); with 24 items, page 1 gets items 17 to
        // 23.
        emojis.addAll(data.subList(page * (columns * rows - 1),
                (columns * rows - 1) * (page + 1) > data.size() ? data.size()
                        : (columns * rows - 1) * (page + 1)));
        // Null padding keeps the delete button in the last cell, index 17, even on a short final
        // page.
        if (emojis.size() < (columns * rows - 1)) {
            for (int i = emojis.size(); i < columns * rows - 1; i++) {
                emojis.add(null);
            }
        }
        // The delete cell has only an image; its content stays null.
        Emoji object = new Emoji();
        object.setImageUri(R.drawable.ic_face_delete);
        emojis.add(object);

        EmojiGridAdapter adapter = new EmojiGridAdapter(this, emojis,
                getActivity());
        gridView.setAdapter(adapter);
        gridView.setNumColumns(columns);
        gridView.setOnItemClickListener(new EmojiClickListener(this, emojis));
        // Returns the GridView, not the inflated root view.
        return gridView;
    }

    private void setupViews() {
        populatePages(emojiList);

        emojiTab.setSelected(true);

        emojiTab.setOnClickListener(this);
        recentTab.setOnClickListener(this);
    }

    /**
     * 利用媒介数据，生成一个总的页面集合list，提供给 Viewpager 加载。
     * @param data
     */
    private void populatePages(List<Emoji> data) {
        // Rebuilds the dots first, so their count matches the pages built next.
        updateIndicator(data);

        pageViews.clear();
        for (int i = 0; i < countPages(data); i++) {
            pageViews.add(createPageView(i, data));
        }
        EmojiPagerAdapter pagerAdapter = new EmojiPagerAdapter(this,
                pageViews);
        pager.setAdapter(pagerAdapter);
        // A fresh listener starts again at page 0, the same page the new dots mark as selected.
        pager.setOnPageChangeListener(new PageChangeListener(this));
    }

    private void updateIndicator(List<Emoji> data) {
        indicator.createDots(countPages(data));

    }

    private int countPages(List data) {
        int size = data.size();
        // Ceiling division by 17: 24 items give 2 pages, 17 give 1, and an empty list gives 0.
        int page = size % (columns * rows - 1) == 0 ? size / (columns * rows - 1) : size / (columns * rows - 1) + 1;
        return page;
    }

    public void onAttach(Activity activity) {
        // The listener stays null unless the activity implements EmojiInputListener; clicks are
        // then ignored.
        if(activity instanceof EmojiInputListener) {
            this.listener = (EmojiInputListener) activity;
        }
        // Set before super.onAttach, so the cache is ready before onDestroyView saves into it.
        cache = ObjectCache.get(activity);
        super.onAttach(activity);
    }

    /**
     * 点击"表情",或者"最近使用"
     *
     * @param v
     */
    public void onClick(View v) {
        if (v.getId() == R.id.emoji_fragment_text_tab) {
            // The dots are shown only on the emoji tab.
            if (indicator.getVisibility() == View.GONE) {
                indicator.setVisibility(View.VISIBLE);
            }
            // Pages are rebuilt only when switching, not when the active tab is tapped again.
            if (!emojiTab.isSelected()) {
                emojiTab.setSelected(true);
                populatePages(emojiList);
            }
            recentTab.setSelected(false);
        } else if (v.getId() == R.id.emoji_fragment_image_tab) {
            if (indicator.getVisibility() == View.VISIBLE) {
                indicator.setVisibility(View.GONE);
            }
            if (!recentTab.isSelected()) {
                recentTab.setSelected(true);
                populatePages(recentList);
            }
            emojiTab.setSelected(false);
        }

    }

    public void onCreate(Bundle savedInstanceState) {
        // The 48 emojis are split in half: the first 24 go to the emoji tab and the last 24 to the
        // recent tab.
        emojiList = EmojiUtils.getEmojis().subList(0, EmojiUtils.emojiIcons.length /2);
        // Both lists are subList views of the shared static list from getEmojis, not copies.
        recentList = EmojiUtils.getEmojis().subList(EmojiUtils.emojiIcons.length /2, EmojiUtils.emojiIcons.length);
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_face, container, false);
        pager = (ViewPager) v.findViewById(R.id.emoji_fragment_view_pager);
        indicator = (EmojiIndicatorView) v.findViewById(R.id.emoji_fragment_indicator);
        recentTab = (TextView) v.findViewById(R.id.emoji_fragment_image_tab);
        emojiTab = (TextView) v.findViewById(R.id.emoji_fragment_text_tab);

        // Runs after all four views are found, because setupViews uses them.
        setupViews();
        return v;
    }

    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Saved under the key "recentFace"; an IOException is only printed and the view still
            // closes.
            cache.put("recentFace", recentList);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
