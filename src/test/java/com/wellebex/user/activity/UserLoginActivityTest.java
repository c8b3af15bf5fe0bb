/*
 * Checks that the login screen, once Robolectric has created, resumed and shown it, holds a
 * UserLoginFragment in its container, and that this fragment's view has inflated the login pager.
 */
package com.wellebex.user.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.wellebex.common.config.TestConfigs;
import com.wellebex.hs_person.R;
import com.wellebex.user.activity.login.UserLoginActivity;
import com.wellebex.user.activity.login.UserLoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class UserLoginActivityTest {

    @Test
    public void loginScreenHostsTheLoginFragmentWithItsPager() throws Exception {
        TestConfigs.installRuntimeConfig(RuntimeEnvironment.getApplication());
        UserLoginActivity activity = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        // The fragment is looked up by its container id, so a login fragment added under any other
        // container fails the instanceof check.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.user_login_container);
        assertTrue(fragment instanceof UserLoginFragment);
        assertNotNull(fragment.getView().findViewById(R.id.VP_login_view));
    }
}
