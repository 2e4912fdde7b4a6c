package com.alvatix.xxgj.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchGoodsHistoryMgrTest {

    @Test
    public void repeatedKeywordMovesToTopAndClearEmpties() throws Exception {
        SearchGoodsHistoryMgr mgr = new SearchGoodsHistoryMgr(RuntimeEnvironment.getApplication());
        mgr.updateGoodsHistory("bolt");
        Thread.sleep(5);
        mgr.updateGoodsHistory("nut");
        Thread.sleep(5);
        mgr.updateGoodsHistory("bolt");
        assertEquals(Arrays.asList("bolt", "nut"), mgr.queryGoodsHistory());

        mgr.clearGoodsHistory();
        assertTrue(mgr.queryGoodsHistory().isEmpty());
    }
}
