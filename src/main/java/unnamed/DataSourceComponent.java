package unnamed;

/**
 * Dependency injection component that exposes the local data source
 */
public interface DataSourceComponent extends AppComponent {

    /**
     * Returns the local data source
     */
    LocalDao getDataSource();

}
