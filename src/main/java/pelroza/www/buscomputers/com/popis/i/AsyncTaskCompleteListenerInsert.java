/*
 * Callback for insert work, reporting inserted objects or a string result.
 */
package pelroza.www.buscomputers.com.popis.i;

public interface AsyncTaskCompleteListenerInsert<T> {

    void onInsertCompleteList(T objects);

    void onInsertComplete(String result);
}
