package pelroza.www.buscomputers.com.popis.Database.dto;

/**
 * A department the worker may count. Its id is compared with the article group (GRUPA), and no
 * other field is used, so other keys in the server JSON are ignored.
 */
public class OdelenjaDto {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
