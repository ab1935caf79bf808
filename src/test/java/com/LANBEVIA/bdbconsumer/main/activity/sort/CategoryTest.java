/*
 * Walks the mall, auction and category tabs of the main screen and the category screens they open.
 * It checks that lists are filled from the test servers' categories, that filters narrow the
 * table, and that empty categories hide their parts. tab switches tabs and waits until the chosen
 * fragment has a view. next checks and takes the next started intent, so the following screen can
 * be built from it. Every list fills after a server answer, so adapters and counts are awaited
 * with TestServers.waitFor before items are clicked or read.
 */
package com.LANBEVIA.bdbconsumer.main.activity.sort;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.TestServers;
import com.LANBEVIA.bdbconsumer.base.entity.GoodesBean;
import com.LANBEVIA.bdbconsumer.base.entity.LotDetailBean;
import com.LANBEVIA.bdbconsumer.main.activity.function.CollectorDetailActivity;
import com.LANBEVIA.bdbconsumer.main.activity.function.GoodesListActivity;
import com.LANBEVIA.bdbconsumer.main.activity.function.ResultAcutionQueryActivity;
import com.LANBEVIA.bdbconsumer.main.activity.function.SortActivity;
import com.LANBEVIA.bdbconsumer.main.activity.primary.MainFragmentActivity;
import com.LANBEVIA.bdbconsumer.main.activity.theme.MoreSortActivity;
import com.LANBEVIA.bdbconsumer.main.fragment.AuctionFragment;
import com.LANBEVIA.bdbconsumer.main.fragment.MailFragment;
import com.LANBEVIA.bdbconsumer.main.fragment.SortFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The mall home and the category tab, and the category screens they lead to. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest extends TestServers {

    /**
     * Clicks a bottom tab and returns the view of the first fragment of the given type.
     */
    private static View tab(MainFragmentActivity main, int tabId, Class<? extends Fragment> type) throws Exception {
        main.findViewById(tabId).performClick();
        // The fragment is added after the click and its view is created later, so the wait
        // requires both an instance and a non-null getView.
        TestServers.waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    return true;
                }
            }
            return false;
        });
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    /**
     * Joins product names in list order, e.g. "[示例商品, 翡翠手镯]", so the order is part of each
     * assertion.
     */
    private static String names(List<LotDetailBean> items) {
        List<String> names = new ArrayList<String>();
        for (LotDetailBean item : items) {
            names.add(item.getProname());
        }
        return names.toString();
    }

    /**
     * Takes the next started intent and fails unless it targets the expected class; a missing
     * intent fails with a null dereference.
     */
    private static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void mallAndCategoryTabsLeadToTheServersCategories() throws Exception {
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();

        // 商城: the category grid (three and "more") and the "other" adverts; "more" opens the full grid.
        View mall = tab(main, R.id.tv_main, MailFragment.class);
        final AbsListView grid = (AbsListView) mall.findViewById(R.id.gv_four);
        final AbsListView other = (AbsListView) mall.findViewById(R.id.lv_boutique);
        TestServers.waitFor(() -> grid.getAdapter() != null && other.getAdapter() != null);
        // The grid holds three categories and a "more" cell, four items in all, with "more" at
        // position 3.
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals(1, other.getAdapter().getCount());
        // Position 3 is the "more" cell, which starts MoreSortActivity.
        grid.performItemClick(null, 3, 3);
        MoreSortActivity more = Robolectric.buildActivity(MoreSortActivity.class, next(main, MoreSortActivity.class))
                .setup().get();
        final AbsListView all = (AbsListView) more.findViewById(R.id.priority_list_gridview);
        TestServers.waitFor(() -> all.getAdapter() != null && all.getAdapter().getCount() == 3);
        all.performItemClick(null, 1, 1);
        // Position 1 of the full grid's three categories passes "2" as the category extra to
        // GoodesListActivity.
        assertEquals("2", next(more, GoodesListActivity.class).getStringExtra("category"));

        // 拍卖's 分类 button opens the category picker with the top categories.
        View auction = tab(main, R.id.tv_auction, AuctionFragment.class);
        ArrayList<View> buttons = new ArrayList<View>();
        // The 分类 button is found by its text rather than by an id.
        auction.findViewsWithText(buttons, "分类", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        SortActivity picker = Robolectric.buildActivity(SortActivity.class, next(main, SortActivity.class)).setup().get();
        final AbsListView first = (AbsListView) picker.findViewById(R.id.first_level);
        TestServers.waitFor(() -> first.getAdapter() != null && first.getAdapter().getCount() == 3);

        // 分类: the classify grid → 翡翠's page: its place adverts, sub-categories and products.
        View sort = tab(main, R.id.tv_sort, SortFragment.class);
        // The scene tab loads first; its answer fills whichever tab is selected when it comes.
        final AbsListView scenes = (AbsListView) sort.findViewById(R.id.sort_list);
        TestServers.waitFor(() -> scenes.getAdapter() != null);
        // Switching only after the scene adapter is set keeps the scene answer out of the classify
        // grid.
        sort.findViewById(R.id.classify_tab).performClick();
        final AbsListView classify = (AbsListView) sort.findViewById(R.id.classify_grid);
        TestServers.waitFor(() -> classify.getAdapter() != null && classify.getAdapter().getCount() == 3);
        // Position 0 of the classify grid is 翡翠, which starts EmeraldMainActivity.
        classify.performItemClick(null, 0, 0);
        final EmeraldMainActivity jade = Robolectric.buildActivity(EmeraldMainActivity.class,
                next(main, EmeraldMainActivity.class)).setup().get();
        // The page's parts come back in separate answers, so it is ready only when both adapters,
        // the visible tab bar, one product banner and the first tab's text are all present.
        TestServers.waitFor(() -> jade.goodsAdapter != null && jade.productAdapter != null
                && jade.tabBarLayout.getVisibility() == View.VISIBLE && jade.productBanners.size() == 1
                && jade.tabViews.get(0).getText().length() > 0);
        assertEquals("[示例商品, 翡翠手镯]", names(jade.lotDetails));
        // 翡翠 has two sub-categories, the 手镯 and 吊坠 tabs checked below.
        assertEquals(2, jade.sortListView.getAdapter().getCount());
        assertEquals("/files/jade_goods1.jpg", jade.productBanners.get(0));
        assertEquals("手镯", jade.tabViews.get(0).getText().toString());
        assertEquals("吊坠", jade.tabViews.get(1).getText().toString());

        // A sub-category opens its table: its products and the filters of it and of 翡翠.
        jade.sortListView.performItemClick(null, 0, 0);
        final EmeraldTableActivity table = Robolectric.buildActivity(EmeraldTableActivity.class,
                next(jade, EmeraldTableActivity.class)).setup().get();
        TestServers.waitFor(() -> table.lotAdapter != null && table.filterAdapter != null);
        assertEquals("[翡翠手镯]", names(table.lotDetails));
        assertEquals(2, table.filterAdapter.getCount());
        // The first product in the table passes its code, G0002, to CollectorDetailActivity.
        table.goodsGrid.performItemClick(null, 0, 0);
        assertEquals("G0002", next(table, CollectorDetailActivity.class)
                .getStringExtra("code"));
    }

    @Test
    public void filtersNarrowTheTableAndEmptyPlacesHideTheirParts() throws Exception {
        // The table is built directly for sub-category 11, 翡翠手镯, under first-level id 1, without
        // the screens before it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmeraldTableActivity.class);
        intent.putExtra("classfyId", "11");
        intent.putExtra("type", "翡翠手镯");
        intent.putExtra("firstId", "1");
        final EmeraldTableActivity table = Robolectric.buildActivity(EmeraldTableActivity.class, intent).setup().get();
        TestServers.waitFor(() -> table.lotAdapter != null && table.filterAdapter != null);

        // Choosing 圈口 56mm, which no bracelet lists, leaves nothing and shows the empty note.
        View section = table.filterAdapter.getView(1, null, table.filterListView);
        // Section 1 is rendered through filterAdapter.getView, and its value grid is taken from
        // the rendered view.
        AdapterView<?> values = (AdapterView<?>) section.findViewById(R.id.sort_item_grid);
        View cell = values.getAdapter().getView(0, null, (ViewGroup) values);
        // Value 0 is clicked with its rendered cell so the adapter gets a real view for the
        // choice.
        values.performItemClick(cell, 0, 0);
        // commitOption(null) applies the chosen values as the confirm control would, with no view.
        table.commitOption(null);
        // Both an empty lotDetails and a visible filterText are awaited, since the empty note
        // appears only after the filtered answer arrives.
        TestServers.waitFor(() -> table.lotDetails.isEmpty() && table.filterText.getVisibility() == View.VISIBLE);

        // 和田玉 has no place adverts and no sub-categories: its banner and sub-category list stay hidden.
        Intent jadeite = new Intent(RuntimeEnvironment.getApplication(), EmeraldMainActivity.class);
        // 和田玉 is opened with id "2" and advert code "A02".
        jadeite.putExtra("classfyId", "2");
        jadeite.putExtra("classfyName", "和田玉");
        jadeite.putExtra("advcode", "A02");
        final EmeraldMainActivity page = Robolectric.buildActivity(EmeraldMainActivity.class, jadeite).setup().get();
        // The sub-categories, the adverts and the lots come back apart; both parts start shown until their answer.
        TestServers.waitFor(() -> page.sortBean != null && page.sortBean.getData() != null && page.auctionAdapter != null
                && !page.loadingDialog.isShowing() && page.sortListView.getVisibility() == View.GONE
                && page.adContainer.getVisibility() == View.GONE);
        assertEquals(View.GONE, page.sortListView.getVisibility());
        assertEquals(View.GONE, page.adContainer.getVisibility());
    }

    @Test
    public void pickerAsksForTheChosenCategoryAndValues() throws Exception {
        // 翡翠, then its 材质 翡翠: the list holds only 翡翠 goods, not 和田玉吊坠.
        SortActivity picker = Robolectric.buildActivity(SortActivity.class).setup().get();
        final AbsListView first = (AbsListView) picker.findViewById(R.id.first_level);
        // The picker is ready once its first level holds the three top categories.
        TestServers.waitFor(() -> first.getAdapter() != null && first.getAdapter().getCount() == 3);
        // Picking 翡翠 at position 0 loads its second level.
        first.performItemClick(null, 0, 0);
        final AbsListView second = (AbsListView) picker.findViewById(R.id.second_level);
        TestServers.waitFor(() -> second.getAdapter() != null);
        View row = second.getAdapter().getView(0, null, second);
        AdapterView<?> values = (AdapterView<?>) row.findViewById(R.id.grid_sort_text);
        // The first value of the first second-level row is clicked through its rendered cell, as
        // in the table test.
        values.performItemClick(values.getAdapter().getView(0, null, (ViewGroup) values), 0, 0);
        ArrayList<View> confirm = new ArrayList<View>();
        // The confirm button is found by its text "确定".
        picker.getWindow().getDecorView().findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        confirm.get(0).performClick();
        Intent intent = next(picker, ResultAcutionQueryActivity.class);
        // For this pick the picker passes "1" both as type and as param.
        assertEquals("1", intent.getStringExtra("type"));
        assertEquals("1", intent.getStringExtra("param"));
        ResultAcutionQueryActivity result = Robolectric.buildActivity(ResultAcutionQueryActivity.class, intent).setup().get();
        final AbsListView list = (AbsListView) result.findViewById(R.id.content_gridView);
        TestServers.waitFor(() -> list.getAdapter() != null);
        List<String> names = new ArrayList<String>();
        // The adapter's items are GoodesBean, so their names are read to compare with the expected
        // list.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((GoodesBean) list.getAdapter().getItem(i)).getProname());
        }
        assertEquals("[示例商品, 翡翠手镯]", names.toString());
    }
}
