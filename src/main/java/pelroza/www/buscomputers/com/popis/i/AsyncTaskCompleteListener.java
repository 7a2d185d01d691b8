/*
 * Callback for an asynchronous task's typed result and a quantity-exists status string.
 */
package pelroza.www.buscomputers.com.popis.i;

public interface AsyncTaskCompleteListener<T> {

    void onTaskComplete(T result);

    void onQuantityExist(String status);


}
