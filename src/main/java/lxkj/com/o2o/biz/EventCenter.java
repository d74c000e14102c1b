/*
 * Lets screens exchange app events without holding each other. registEvent and unregistEvent keep
 * a listener list per type under this object's lock. sendType delivers an event to a snapshot of
 * that list on the main thread. Listeners are held strongly, so a screen must unregister the types
 * it registered or it stays referenced here.
 */
package lxkj.com.o2o.biz;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The app's own events between screens. Listeners are called on the main thread, in the order
 * they registered.
 */
public class EventCenter {

    public enum EventType {
        EVT_DOORDER,
        EVT_LOGOUT,
        EVT_LOGIN,
        EVT_UPDATAINFO,
        EVT_TOHOME,
        EVT_TOHD,
        EVT_TOZX,
        EVT_TOORDER,
        EVT_PUSHSUCCESS,
        EVT_TO_ZX,
        EVT_TO_HD,
        EVT_TO_HD_CY,
        EVT_REPLY,
        EVT_XIAJIA,
        EVT_CHANGECITY,
        EVT_PAYSUCCESS
    }

    public static class HcbEvent {
        public EventType type;
    }

    public interface EventListener {
        void onEvent(HcbEvent event);
    }

    /**
     * An EnumMap keyed by type; a type gets its list only when a listener first registers for it.
     */
    private final Map<EventType, List<EventListener>> listeners = new EnumMap<>(EventType.class);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public synchronized void registEvent(EventListener listener, EventType type) {
        List<EventListener> list = listeners.get(type);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(type, list);
        }
        // Registering the same listener twice for a type is ignored, so it is called once per
        // event.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void unregistEvent(EventListener listener, EventType type) {
        List<EventListener> list = listeners.get(type);
        if (list != null) {
            list.remove(listener);
        }
    }

    /**
     * Calls the listeners at once on the main thread; from another thread it posts the call there.
     */
    public void sendType(final EventType type) {
        // Off the main thread the call re-posts itself, so listeners that touch views run on the
        // thread Android requires for that.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    sendType(type);
                }
            });
            return;
        }
        List<EventListener> copy;
        synchronized (this) {
            List<EventListener> list = listeners.get(type);
            if (list == null) {
                return;
            }
            // Copied under the lock and called outside it, so a listener may register or
            // unregister while the loop runs without changing this delivery.
            copy = new ArrayList<>(list);
        }
        HcbEvent event = new HcbEvent();
        event.type = type;
        for (EventListener l : copy) {
            l.onEvent(event);
        }
    }
}
