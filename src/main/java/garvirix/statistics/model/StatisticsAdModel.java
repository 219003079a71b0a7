/*
 * Plain data holder with public fields for device identifier strings, a spread channel, nested app
 * info and a list of action strings.
 */
package garvirix.statistics.model;

import java.util.List;

public class StatisticsAdModel {
    public String ip;
    public String mac;
    public String idfa;
    public String tele;
    public String vid;
    public String spreadChannel;
    public StatisticsAppInfoModel appinfo;
    public List<String> action;
}
