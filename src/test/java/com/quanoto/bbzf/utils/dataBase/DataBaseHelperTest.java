/*
 * Stores cities and search records through DataBaseHelper.INSTANCE, then reads them back with its
 * callback queries. Each query passes its list to a lambda that appends it to a box. await runs
 * the main looper until the box is filled, since the results are posted there. The first test
 * checks that one LIKE pattern can match a city's name, its pinyin or its initials. The second
 * repeats the search screen's re-pick of an older record and checks the order of the history
 * afterward.
 */
package com.quanoto.bbzf.utils.dataBase;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Looper;

import com.quanoto.bbzf.mvp.model.bean.CityData;
import com.quanoto.bbzf.mvp.model.bean.SearchResultBean;
import com.quanoto.bbzf.utils.dataBase.dao.CityListDao;
import com.quanoto.bbzf.utils.dataBase.dao.SearchDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** The work runs on the helper's thread and the answer is posted to the main looper. */
    private static <T> List<? extends T> await(List<List<? extends T>> box) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds; if nothing arrives, box.get(0) throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < 500 && box.isEmpty(); i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        return box.get(0);
    }

    private static List<String> names(List<? extends CityData> cities) {
        List<String> names = new ArrayList<>();
        for (CityData city : cities) names.add(city.getCityName());
        return names;
    }

    private static CityData city(String name, String pinyin, String jp) {
        // The second argument is the first initial in upper case, so "bj" gives "B".
        CityData city = new CityData(name, jp.substring(0, 1).toUpperCase());
        city.setCityPinyin(pinyin);
        city.setCityJp(jp);
        return city;
    }

    @Test
    public void cachedCitiesAreFoundByNamePinyinOrInitials() throws InterruptedException {
        DataBaseHelper.INSTANCE.update(app, CityListDao.class, Arrays.asList(
                city("北京", "beijing", "bj"), city("上海", "shanghai", "sh"), city("南京", "nanjing", "nj")));
        List<List<? extends CityData>> byPinyin = new ArrayList<>();
        // The patterns use SQL LIKE wildcards: "%jing%" is found in "beijing" and "nanjing" but
        // not in "shanghai", and the assertion expects the two cities in the order they were
        // stored.
        DataBaseHelper.INSTANCE.query(app, CityListDao.class, "%jing%", list -> { byPinyin.add(list); return Unit.INSTANCE; },
                () -> Unit.INSTANCE);
        assertEquals(Arrays.asList("北京", "南京"), names(await(byPinyin)));
        List<List<? extends CityData>> byName = new ArrayList<>();
        // No pinyin or initials contain 上, so this pattern can only match a name.
        DataBaseHelper.INSTANCE.query(app, CityListDao.class, "%上%", list -> { byName.add(list); return Unit.INSTANCE; },
                () -> Unit.INSTANCE);
        assertEquals(Arrays.asList("上海"), names(await(byName)));
        List<List<? extends CityData>> byInitials = new ArrayList<>();
        // "nj" occurs in both "nanjing" and "nj", but in none of beijing, bj, shanghai or sh, so
        // only 南京 comes back.
        DataBaseHelper.INSTANCE.query(app, CityListDao.class, "%nj%", list -> { byInitials.add(list); return Unit.INSTANCE; },
                () -> Unit.INSTANCE);
        assertEquals(Arrays.asList("南京"), names(await(byInitials)));
    }

    @Test
    public void searchHistoryKeepsAPickedRecordOnceAndNewestFirst() throws InterruptedException {
        for (String name : new String[]{"望京", "中关村"}) {
            SearchResultBean record = new SearchResultBean();
            record.setName(name);
            record.setId(name);
            DataBaseHelper.INSTANCE.update(app, SearchDao.class, record);
        }
        // Picking an older record again, as the search screen does: delete by name, store it anew.
        List<List<? extends SearchResultBean>> before = new ArrayList<>();
        DataBaseHelper.INSTANCE.query(app, SearchDao.class, list -> { before.add(list); return Unit.INSTANCE; });
        // The history comes back newest first, so index 1 is 望京, which was stored before 中关村.
        SearchResultBean picked = await(before).get(1);
        assertEquals("望京", picked.getName());
        // The record is deleted by name before it is stored again, and the test expects each name
        // to appear once afterward.
        DataBaseHelper.INSTANCE.delete(app, SearchDao.class, picked.getName());
        picked.setNumber(0);
        DataBaseHelper.INSTANCE.update(app, SearchDao.class, picked);

        List<List<? extends SearchResultBean>> after = new ArrayList<>();
        DataBaseHelper.INSTANCE.query(app, SearchDao.class, list -> { after.add(list); return Unit.INSTANCE; });
        List<String> names = new ArrayList<>();
        for (SearchResultBean record : await(after)) names.add(record.getName());
        // The re-stored 望京 now comes first, and the list still holds two entries.
        assertEquals(Arrays.asList("望京", "中关村"), names);
    }
}
