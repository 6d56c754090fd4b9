package business.backup;

public abstract class DataBackUpManager {

    protected String home;
    protected String backupDirectory;

    public DataBackUpManager(String home) {
        this.home = home;
        backupDirectory();
    }

    // Sets backupDirectory from home and creates that folder
    protected abstract void backupDirectory();
}
