/*
 * Checks that Tools' broker predicates follow whatever app_type value the installed ParamConfig
 * holds at the moment of the call.
 */
package com.wellebex.common.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wellebex.common.utils.Tools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class ToolsAppTypeTest {

    @Test
    public void brokerChecksCompareTheConfiguredAppTypeValue() {
        // The returned object is the one installed in HsConfiguration, so each setConfig below
        // changes what Tools reads.
        ParamConfig config = TestConfigs.installParamConfig(RuntimeEnvironment.getApplication());
        config.setConfig("app_type", ParamConfig.APP_TYPE_XSD);
        assertTrue(Tools.isXSD());
        assertFalse(Tools.isSXZQ());
        // With "zlxg", both isHCZL and isHCZLED return true, so one value can satisfy more than
        // one predicate.
        config.setConfig("app_type", "zlxg");
        assertTrue(Tools.isHCZL());
        assertTrue(Tools.isHCZLED());
        assertFalse(Tools.isHCZQ());
    }
}
