/*
 * Starts an AsyncHost task with a listener whose two callbacks have empty bodies, then returns
 * null at once without waiting for the task. The Host the task may produce is therefore not passed
 * back through getHost.
 */
package pelroza.www.buscomputers.com.popis.threadresult;

import android.content.Context;

import pelroza.www.buscomputers.com.popis.Database.entity.Host;
import pelroza.www.buscomputers.com.popis.async.AsyncHost;
import pelroza.www.buscomputers.com.popis.i.AsyncTaskCompleteListener;

public class GetFromThread {

    public Host getHost(Context context){
        Host hostrez;
        AsyncHost asyncHost= new AsyncHost(context,
                new AsyncTaskCompleteListener<Host>() {
                    @Override
                    public void onTaskComplete(Host result) {

                    }

                    @Override
                    public void onQuantityExist(String result) {

                    }
                });
        asyncHost.execute();
        hostrez=null;
        return hostrez;
    }
}
