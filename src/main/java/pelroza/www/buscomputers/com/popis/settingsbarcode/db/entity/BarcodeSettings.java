package pelroza.www.buscomputers.com.popis.settingsbarcode.db.entity;

/**
 * One barcode scanner profile: the broadcast action, category and extra key its scans arrive
 * with. active is 1 for the profile in use and 0 otherwise. id and active are boxed because their
 * columns are nullable; a null id lets the database assign the key on insert.
 */
public class BarcodeSettings {

    private Long id;
    private String name;
    private String actionName;
    private String category;
    private String dataKey;
    private Integer active;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDataKey() {
        return dataKey;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public Integer getActive() {
        return active;
    }

    public void setActive(Integer active) {
        this.active = active;
    }
}
