/*
 * Holds a pricelistId and a sifraRobe as boxed Longs, so either can be left null. The class has
 * only getters and setters.
 */
package pelroza.www.buscomputers.com.popis.Database.dto;

public class ProductPricelistRequestDTO {

    private Long pricelistId;

    private Long sifraRobe;

    public Long getPricelistId() {
        return pricelistId;
    }

    public void setPricelistId(Long pricelistId) {
        this.pricelistId = pricelistId;
    }

    public Long getSifraRobe() {
        return sifraRobe;
    }

    public void setSifraRobe(Long sifraRobe) {
        this.sifraRobe = sifraRobe;
    }
}
