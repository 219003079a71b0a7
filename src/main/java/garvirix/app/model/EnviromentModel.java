/*
 * Plain holder for one environment's endpoint and URL strings.
 */
package garvirix.app.model;

public class EnviromentModel {

    public String origin;
    public String cdn;
    public String oss;
    public String hostUrl;
    public String statisticsUrl;
    public String statisticsAdUrl;

}
