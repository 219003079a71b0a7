/*
 * Groups the dev, qa and release environment settings into one object.
 */
package garvirix.app.model;

public class EnviromentRootModel {

    public EnviromentModel dev;
    public EnviromentModel qa;
    public EnviromentModel release;

}
