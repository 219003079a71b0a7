/*
 * Chooses once which environment model (release, qa or dev) the app uses, from a JSON asset and a
 * stored host override. The eager singleton is built when the class loads. WMApplication.onCreate
 * must therefore already have set the application instance and initialized PreferenceManager
 * before this class is first touched. setEnvironment can replace the chosen model. The three
 * host-URL getters call readAssetJson on each call instead of reading the selected model.
 */
package garvirix.app;

import android.text.TextUtils;

import garvirix.app.model.EnviromentModel;
import garvirix.app.model.EnviromentRootModel;
import garvirix.util.AssetUtil;
import garvirix.cache.PreferenceManager;

public class EnvironmentManager {
    private static EnvironmentManager instance = new EnvironmentManager();
    private EnviromentModel environment;

    public static EnvironmentManager getInstance() {
        return instance;
    }

    private EnvironmentManager() {
        EnviromentRootModel enviromentConfig = AssetUtil.readAssetJson(WMApplication.getInstance(), "enviroment_config.json", EnviromentRootModel.class);
        String newHostUrl = PreferenceManager.getInstance().getString("PF_KEY_HOST_DEBUG");
        // Example: a stored host that equals neither the release nor the qa URL selects the dev
        // model, with its hostUrl replaced by the stored value.
        if (!TextUtils.isEmpty(newHostUrl)) {
            if (newHostUrl.equals(enviromentConfig.release.hostUrl)) {
                this.environment = enviromentConfig.release;
            } else if (newHostUrl.equals(enviromentConfig.qa.hostUrl)) {
                this.environment = enviromentConfig.qa;
            } else {
                this.environment = enviromentConfig.dev;
                this.environment.hostUrl = newHostUrl;
            }
        } else {
            // With no stored override, the application's IS_DEBUG meta-data flag picks dev or
            // release.
            if (WMApplication.getInstance().isDebug()) {
                this.environment = enviromentConfig.dev;
            } else {
                this.environment = enviromentConfig.release;
            }

        }
    }

    public EnviromentModel getEnvironment() {
        return environment;
    }

    public void setEnvironment(EnviromentModel environment) {
        this.environment = environment;
    }

    public String getReleaseHostUrl() {
        EnviromentRootModel enviromentConfig = AssetUtil.readAssetJson(WMApplication.getInstance(), "enviroment_config.json", EnviromentRootModel.class);
        return enviromentConfig.release.hostUrl;
    }

    public String getQaHostUrl() {
        EnviromentRootModel enviromentConfig = AssetUtil.readAssetJson(WMApplication.getInstance(), "enviroment_config.json", EnviromentRootModel.class);
        return enviromentConfig.qa.hostUrl;
    }

    public String getDevHostUrl() {
        EnviromentRootModel enviromentConfig = AssetUtil.readAssetJson(WMApplication.getInstance(), "enviroment_config.json", EnviromentRootModel.class);
        return enviromentConfig.dev.hostUrl;
    }

}
