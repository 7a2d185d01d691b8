/*
 * Callbacks for reporting inserted keys, an update count, or a typed result to the implementer.
 */
package pelroza.www.buscomputers.com.popis.settingsbarcode.db.inter;

public interface AsyncTCL<T>
{
    public void onInsertComplete(Long lKey, Long[] lKeys);

    public void onUpdateComplete(int iCount);

    public void onTaskComplete(T result);
}
