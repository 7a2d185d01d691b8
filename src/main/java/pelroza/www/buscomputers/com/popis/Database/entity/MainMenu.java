package pelroza.www.buscomputers.com.popis.Database.entity;

/**
 * One card of the main menu. It is not stored in the database. image is a drawable resource id.
 */
public class MainMenu {

    private String name;
    private String description;
    private int image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
