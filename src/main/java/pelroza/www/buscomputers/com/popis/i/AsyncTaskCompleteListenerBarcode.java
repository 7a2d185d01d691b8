/*
 * Single-method callback that receives a typed result when asynchronous work finishes.
 */
package pelroza.www.buscomputers.com.popis.i;

public interface AsyncTaskCompleteListenerBarcode<T> {

    void onTaskComplete(T result);



}
