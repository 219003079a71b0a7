package com.wellatra.itgirlhoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import garvirix.util.AssetUtil;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildSmokeTest {

    @Test
    public void resourcesAndAssetsReachTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.wellatra.itgirlhoc", app.getPackageName());
        assertEquals("ItGirl", app.getString(R.string.app_name));
        assertTrue(AssetUtil.readAssetText(app, "enviroment_config.json").contains("hostUrl"));
    }
}
