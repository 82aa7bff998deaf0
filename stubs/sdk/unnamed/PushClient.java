// Stand-in for the push SDK's client (unnamed.PushClient). It reaches no push service: it keeps
// whether it was started and the alias (the auth headers) the device is bound to; messages come in
// only as the broadcast AlsatiaPushReceiver handles (extra "alsatia_push_entity", a PushEntity).
package unnamed;

import android.content.Context;

import java.util.HashMap;

public class PushClient {
    private static PushClient instance;

    private boolean started;
    private HashMap<String, String> alias;

    private PushClient(Context context) {
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context);
        }
        return instance;
    }

    public void init() {
        started = true;
    }

    public void setAlias(HashMap<String, String> headers) {
        alias = headers == null ? null : new HashMap<>(headers);
    }

    public void stop() {
        started = false;
        alias = null;
    }

    public boolean isStarted() {
        return started;
    }

    public HashMap<String, String> getAlias() {
        return alias;
    }
}
