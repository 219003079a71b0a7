/*
 * Plain holder of public string fields describing the device and the app's name and versions; it
 * has no logic.
 */
package garvirix.statistics.model;

public class StatisticsAppInfoModel {
    public String deviceInfo;
    public String deviceType;
    public String deviceVersion;
    public String appName;
    public String buildVersion;
    public String appVersion;
}
