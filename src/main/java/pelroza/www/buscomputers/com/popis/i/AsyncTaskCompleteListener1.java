/*
 * Callback for asynchronous work on inventory items: a typed result with status, a preview of
 * items joined with articles, the last added item with its article, and two totals.
 */
package pelroza.www.buscomputers.com.popis.i;

import pelroza.www.buscomputers.com.popis.Database.entity.Artikli;
import pelroza.www.buscomputers.com.popis.Database.entity.PopisStavke;
import pelroza.www.buscomputers.com.popis.Database.entity.PopisStavkeSaArtiklima;

import java.util.List;

public interface AsyncTaskCompleteListener1<T> {

    void onTaskComplete(T result, String status);

    void getPreview(List<PopisStavkeSaArtiklima> result);

    void getLastAddedPopisStavka(PopisStavke popisS, Artikli artikli);

    void onTaskCompletePopis(double last, double sum);
}
