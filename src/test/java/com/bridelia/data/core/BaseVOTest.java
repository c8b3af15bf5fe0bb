package com.bridelia.data.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bridelia.stockscontest.data.deal.EntrustContentVO;
import com.bridelia.stockscontest.data.user.UserVO;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class BaseVOTest {

    @Test
    public void parsesJsonFieldsByNameAndMessageCode() throws Exception {
        JSONObject jo = new JSONObject("{\"stock_name\":\"浦发银行\",\"entrust_amount\":\"300\","
                + "\"entrust_price_data\":1050,\"entrust_status\":null}");
        EntrustContentVO vo = new EntrustContentVO(jo);
        assertEquals("浦发银行", vo.stock_name);
        assertEquals("300", vo.entrust_amount);
        assertEquals("1050", vo.entrust_price_data);
        assertNull(vo.entrust_status);

        UserVO user = new UserVO(new JSONObject("{\"userId\":\"u1\",\"tabId\":\"42\",\"inGame\":true,\"update\":false}"));
        assertEquals("u1", user.userId);
        assertEquals(42L, user.tabId);
        assertTrue(user.isInGame);

        assertEquals(0, BaseVO.getMessageCode(new JSONObject("{\"message\":{\"code\":\"0\"}}")));
        assertEquals(-1, BaseVO.getMessageCode(new JSONObject("{\"result\":1}")));
    }
}
